/*
 * Forwards an ActionScript viewMoreGame call to SFCommonSDKInterface.viewMoreGames with the host
 * activity; arguments are ignored and null is returned.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.offline.helper.SFCommonSDKInterface;

public class GangaViewMoreGame implements FREFunction {
	private static final String TAG = "ganga";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaViewMoreGame");
		SFCommonSDKInterface.viewMoreGames(context.getActivity());
		return null;
	}

}
