/*
 * Receives the alarm broadcast set up by adaShowGame and launches another app's entry activity
 * from the appId extra. The package name is air. followed by the id, and the class is that package
 * followed by .AppEntry. For example, an id of org.example.game starts
 * air.org.example.game.AppEntry in package air.org.example.game.
 */
package com.lannedor.ane.adapubfun.fun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class showGameReceiver extends BroadcastReceiver

{
	public Context context;
	public String TAG = "little";
	public String ERRORTAG = "little-error";

	@Override
	public void onReceive(Context receiverContext, Intent intent)
	{
		try
		{
			Log.i(TAG, "showGameReceiver");
			context = receiverContext;
			String appId = intent.getStringExtra("appId");
			Intent launchIntent = new Intent();
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.setAction(Intent.ACTION_MAIN);
			// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String packageName = "air."+appId;
			String className = "air."+appId+".AppEntry";
			Log.i(TAG, "notify  "+packageName+"  "+className);
			launchIntent.setClassName(packageName, className);
			Log.i(TAG, "startActivity");
			// If the target app is not installed this throws, and the empty catch swallows the
			// failure.
			context.startActivity(launchIntent);
			Log.i(TAG, "END");
		}
		catch (Exception e)
		{
		}
	}
}
