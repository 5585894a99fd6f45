package com.lannedor.ane.adapubfun.fun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Launches the AIR app with package "air." + appId and activity "<package>.AppEntry". For example,
 * appId "com.x.game" gives "air.com.x.game". Exceptions are swallowed.
 */
public class showGameReceiver extends BroadcastReceiver

{
	public Context context;
	public String TAG = "little";
	public String ERRORTAG = "little-error";

	@Override
	public void onReceive(Context arg0, Intent arg1)
	{
		try
		{
			Log.i(TAG, "showGameReceiver");
			context = arg0;
			String appId = arg1.getStringExtra("appId");
			Intent intent_a = new Intent();
			intent_a.addCategory(Intent.CATEGORY_LAUNCHER);
			intent_a.setAction(Intent.ACTION_MAIN);
			// NEW_TASK is required because a receiver's context is not an activity.
			intent_a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String rigth = "air."+appId;
			String test = "air."+appId+".AppEntry";
			Log.i(TAG, "notify  "+rigth+"  "+test);
			intent_a.setClassName(rigth, test);
			Log.i(TAG, "startActivity");
			context.startActivity(intent_a);
			Log.i(TAG, "END");
		}
		catch (Exception e)
		{
		}
	}
}
