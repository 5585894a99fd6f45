/*
 * Bridges an ActionScript recharge request into SFCommonSDKInterface.recharge. call reads an int
 * amount, a product name and a billing index from the first three arguments and passes them, with
 * the host activity, to recharge. The nested PayResultListener holds the FREContext so its
 * SFIPayResultListener can report the outcome back as a JSON status event whose callbackType is
 * paySuccess or payFailed and whose data is the pay code. Cancellation produces no event here.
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

public class GangaCharge implements FREFunction {
	private static final String TAG = "ganga";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaCharge calling...");
		try {
			// If any argument conversion throws, recharge is never reached and the function still
			// returns null, so ActionScript gets no event for that call.
			int amount = args[0].getAsInt();
			String productName = args[1].getAsString();
			String billingIndex = args[2].getAsString();
			// A fresh listener is built per call, so each payment reports to the context that
			// started it.
			SFCommonSDKInterface.recharge(context.getActivity(), amount,
					productName, billingIndex, new PayResultListener(context).payResultListener);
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
 * Keeps the context in a field so the anonymous listener below can dispatch events after call has
 * returned.
 */
static class PayResultListener {
	FREContext context;
	public PayResultListener(FREContext context) {
		this.context = context;
	}
	
		/**
		 * This initializer runs before the constructor body, but context is read only when a
		 * callback fires, so it sees the value the constructor set.
		 */
		private SFIPayResultListener payResultListener = new SFIPayResultListener() {

			@Override
			public void onSuccess(String paycode) {
				
				JSONObject obj = new JSONObject();
				try {
					obj.put("callbackType", "paySuccess");
					obj.put("data", paycode);
					// Without a context the event is dropped and only logged; otherwise the
					// payload looks like {"callbackType":"paySuccess","data":<paycode>}.
					if (context != null) {
						Log.d(TAG, "dispatchStatusEventAsync PaySuccess");
						context.dispatchStatusEventAsync(obj.toString(), "");
					} else {
						Log.d(TAG,
								"dispatchStatusEventAsync PaySuccess canceled: context is null");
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
						Log.d(TAG,
								"dispatchStatusEventAsync payFailed canceled: context is null");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Cancellation is ignored, so ActionScript hears nothing for a cancelled recharge,
			// unlike GangaPay's listener.
			@Override
			public void onCanceled(String paycode) {
			}
		};

	}

}
