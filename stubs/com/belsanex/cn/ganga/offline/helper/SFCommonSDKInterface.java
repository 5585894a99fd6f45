// Stand-in for the billing SDK's SFCommonSDKInterface. No billing service is here: every payment
// answers unpaid (onFailed with its code), and there is no switch to paid.
package com.belsanex.cn.ganga.offline.helper;

import android.app.Activity;
import android.util.Log;

public class SFCommonSDKInterface {
	private static final String TAG = "SFCommonSDK";

	public static void onInit(Activity activity) {
		Log.d(TAG, "onInit " + activity);
	}

	public static void pay(Activity activity, String paymentId, SFIPayResultListener listener) {
		Log.d(TAG, "pay " + paymentId + ": unpaid");
		listener.onFailed(paymentId);
	}

	public static void recharge(Activity activity, int amount, String productName, String billingIndex,
			SFIPayResultListener listener) {
		Log.d(TAG, "recharge " + amount + " " + productName + " " + billingIndex + ": unpaid");
		listener.onFailed(billingIndex);
	}

	public static void onExit(Activity activity, SFGameExitListener listener) {
		listener.onGameExit(true);
	}

	public static boolean isMusicEnabled(Activity activity) {
		return true;
	}

	public static void viewMoreGames(Activity activity) {
		Log.d(TAG, "viewMoreGames " + activity);
	}
}
