/*
 * Starts an SDK payment for a payment id passed from ActionScript and reports its outcome back as
 * JSON status events. call reads the id from the first argument and hands it, with the host
 * activity and a fresh listener, to SFCommonSDKInterface.pay. The nested PayResultListener keeps
 * the FREContext so its callbacks, which may fire after call returns, can dispatch paySuccess,
 * payFailed or payCanceled with the pay code as data. Argument conversion errors are printed and
 * the call returns null without starting a payment.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.belsanex.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaPay implements FREFunction {
	private static final String TAG = "ganga";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaPay calling...");
		try {
			String paymentIdString = args[0].getAsString();
			Log.d(TAG, " pay paymentIdString =" + paymentIdString);
			// Each call builds its own listener bound to the context that invoked it.
			SFCommonSDKInterface.pay(context.getActivity(), paymentIdString, new PayResultListener(context).payResultListener);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}

/**
 * A separate class from GangaCharge's PayResultListener; this one also reports cancellation.
 */
static class PayResultListener {
	FREContext context;
	public PayResultListener(FREContext context) {
		this.context = context;
	}
	
		/**
		 * This initializer runs before the constructor body, but context is read only when a
		 * callback runs, after the constructor has set it.
		 */
		private SFIPayResultListener payResultListener = new SFIPayResultListener() {

			@Override
			public void onSuccess(String paycode) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("callbackType", "paySuccess");
					obj.put("data", paycode);
					// Without a context the event is dropped and only logged.
					if (context != null) {
						Log.d(TAG, "dispatchStatusEventAsync PaySuccess");
						context.dispatchStatusEventAsync(obj.toString(), "");
					} else {
						Log.d(TAG, "dispatchStatusEventAsync PaySuccess canceled: context is null");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(String paycode) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("callbackType", "payFailed");
					obj.put("data", paycode);
					if (context != null) {
						Log.d(TAG, "dispatchStatusEventAsync payFailed");
						context.dispatchStatusEventAsync(obj.toString(), "");
					} else {
						Log.d(TAG, "dispatchStatusEventAsync payFailed canceled: context is null");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCanceled(String paycode) {
				
				JSONObject obj = new JSONObject();
				try {
					// Gives ActionScript a payCanceled event distinct from payFailed, carrying the
					// same pay code as data.
					obj.put("callbackType", "payCanceled");
					obj.put("data", paycode);
					if (context != null) {
						Log.d(TAG, "dispatchStatusEventAsync payCanceled");
						context.dispatchStatusEventAsync(obj.toString(), "");
					} else {
						Log.d(TAG, "dispatchStatusEventAsync payCanceled canceled: context is null");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

	}
}
