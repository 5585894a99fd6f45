// Stand-in for the WeChat SDK's WXAPIFactory. Its IWXAPI hands off to the WeChat app (package
// com.tencent.mm) through the package manager and intents: a share is an ACTION_SEND intent
// addressed to that package, carrying the request in the extras named below.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * createWXAPI ignores checkSignature in this stub, while the WeChat SDK uses it to decide whether
 * to verify the WeChat app's signature.
 */
public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String EXTRA_APP_ID = "wx_app_id";
	public static final String EXTRA_TRANSACTION = "wx_transaction";
	public static final String EXTRA_SCENE = "wx_scene";
	public static final String EXTRA_TITLE = "wx_title";
	public static final String EXTRA_DESCRIPTION = "wx_description";
	public static final String EXTRA_THUMB = "wx_thumb";
	public static final String EXTRA_TEXT = "wx_text";
	public static final String EXTRA_WEBPAGE_URL = "wx_webpage_url";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WeChatApi(context, appId);
	}

	private static class WeChatApi implements IWXAPI {
		private static final String TAG = "WXAPI";
		private final Context context;
		private String appId;

		WeChatApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean registerApp(String appId) {
			if (appId == null || appId.length() == 0 || !isWXAppInstalled()) {
				return false;
			}
			this.appId = appId;
			return true;
		}

		@Override
		public boolean openWXApp() {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
			return intent != null && start(intent);
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			if (req == null || req.message == null || req.message.mediaObject == null || !isWXAppInstalled()) {
				return false;
			}
			WXMediaMessage msg = req.message;
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(WECHAT_PACKAGE);
			intent.setType("text/plain");
			intent.putExtra(EXTRA_APP_ID, appId);
			intent.putExtra(EXTRA_TRANSACTION, req.transaction);
			intent.putExtra(EXTRA_SCENE, req.scene);
			intent.putExtra(EXTRA_TITLE, msg.title);
			intent.putExtra(EXTRA_DESCRIPTION, msg.description);
			intent.putExtra(EXTRA_THUMB, msg.thumbData);
			if (msg.mediaObject instanceof WXTextObject) {
				intent.putExtra(EXTRA_TEXT, ((WXTextObject) msg.mediaObject).text);
			} else if (msg.mediaObject instanceof WXWebpageObject) {
				intent.putExtra(EXTRA_WEBPAGE_URL, ((WXWebpageObject) msg.mediaObject).webpageUrl);
			} else {
				return false;
			}
			return start(intent);
		}

		private boolean start(Intent intent) {
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try {
				context.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
				Log.e(TAG, "WeChat did not take " + intent);
				return false;
			}
		}
	}
}
