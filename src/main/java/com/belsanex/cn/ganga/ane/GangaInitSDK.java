/*
 * Forwards an ActionScript initSDK call to SFCommonSDKInterface.onInit with the host activity,
 * ignoring any arguments and returning null.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.offline.helper.SFCommonSDKInterface;

public class GangaInitSDK implements FREFunction {

	private static final String TAG = "ganga";
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaInitSDK calling...");
		SFCommonSDKInterface.onInit(context.getActivity());
		return null;
	}

}
