/*
 * Extension function that stores the calling context in Constants, with the first argument as app
 * ID, then creates a WeChat API object for that ID and registers the app with WeChat, returning
 * registerApp's boolean. Code that reads Constants depends on this call having run first.
 */
package air.com.ada.ChengRenNaoLiTrain;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxChatInit implements FREFunction {

	private static String TAG = "WxChat_Init";
	private static FREContext _context;
	public String appId;
	public IWXAPI api;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "WxChatInit");

		_context = context;

		try {
			appId = args[0].getAsString();
			Log.d(TAG, "init_2");

		} catch (Exception e) {
			Log.d(TAG, "error");
			// After an argumentError event the steps below still run, using the previous appId.
			_context.dispatchStatusEventAsync(TAG, "argumentError");
		}

		Constants.context = _context;
		Constants.APP_ID = appId;
		api = WXAPIFactory.createWXAPI(_context.getActivity(), appId, true);

		Log.d(TAG, "createWXAPI");
		// 将该app注册到微信
		Log.d(TAG, "registerApp:" + appId);
		boolean res = api.registerApp(appId);

		FREObject freResult = null;

		try {
			freResult = FREObject.newObject(res);
		} catch (Exception e) {

		}

		// Null when the boolean could not be wrapped.
		return freResult;
	}

}
