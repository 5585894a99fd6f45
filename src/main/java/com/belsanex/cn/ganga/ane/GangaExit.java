/*
 * Asks the SDK to run its exit flow for the host activity and, when the SDK reports back through
 * SFGameExitListener, finishes that activity.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public class GangaExit implements FREFunction {
	private static final String TAG = "ganga";

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaExit");
		SFCommonSDKInterface.onExit(context.getActivity() , new SFGameExitListener(){
			// The exit flag is not checked: the activity is finished whatever value arrives.
			@Override
			public void onGameExit(boolean exit) {
				// 退出
				context.getActivity().finish();
			}

		});
		return null;
	}

}
