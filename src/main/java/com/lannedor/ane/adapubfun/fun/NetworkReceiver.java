package com.lannedor.ane.adapubfun.fun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.adobe.fre.FREContext;

/**
 * Registered in the manifest for CONNECTIVITY_CHANGE. Once adaNetworkChange has handed it a
 * context, each change is sent there as code "adaNetworkChange" with the active network's type
 * name ("WIFI", "MOBILE") as the level, or "NONE" when no network is active.
 */
public class NetworkReceiver extends BroadcastReceiver
{
	public static FREContext mmContext;
	public String TAG = "little";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i(TAG, "NetworkReceiver");
		if (mmContext == null)
		{
			return;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		String level = info == null ? "NONE" : info.getTypeName();
		Log.i(TAG, "network " + level);
		mmContext.dispatchStatusEventAsync("adaNetworkChange", level);
	}
}
