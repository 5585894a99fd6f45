/*
 * Schedules a one-shot alarm that, after a delay chosen by the caller, broadcasts to
 * showGameReceiver with an app id. Argument 0 is the delay in milliseconds and argument 1 is the
 * app id. The id is carried in the intent extras under the key appId, the same key that
 * showGameReceiver reads to pick the app it launches.
 */
package com.lannedor.ane.adapubfun.fun;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class adaShowGame implements FREFunction
{
	public FREContext context;
	public String TAG = "little";
	public String ERRORTAG = "little-error";

	@Override
	public FREObject call(FREContext freContext, FREObject[] args)
	{
		Log.i(TAG, "adaShowGame");
		context = freContext;
		try
		{
			int time = args[0].getAsInt();
			Log.i(TAG + "time", time + "");
			String appId = args[1].getAsString();
			Log.i(TAG + "appId", appId);
			Intent intent = new Intent(context.getActivity(),
					showGameReceiver.class);
			Bundle bundleRet = new Bundle();
			bundleRet.putString("appId", appId);
			Log.i(TAG, "adaceshigamecenter");
			intent.putExtras(bundleRet);
			// Request code 0 means repeated calls match one PendingIntent, so setting the alarm
			// again replaces the earlier one; FLAG_UPDATE_CURRENT gives it the new app id.
			PendingIntent sender = PendingIntent.getBroadcast(
					context.getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) context.getActivity()
					.getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP counts wall-clock time and wakes the device, so a time of 60000 fires
			// about one minute after this call.
			am.set(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + time, sender);
			Log.i(TAG, "setRepeating");
		}
		catch (Exception e)
		{
			// Failures such as a missing or mistyped argument are only logged; null is returned
			// either way.
			Log.i(ERRORTAG, e.getMessage());
		}
		return null;
	}
}
