/*
 * Posts a status-bar notification built from six caller arguments: ticker, title, body, id, a flag
 * string and an icon resource id. call reads the arguments in that order, stores the context and
 * passes them to showNotification. showNotification builds the notification with the older
 * constructor and setLatestEventInfo, then posts it under the given id. Any failure, such as a
 * missing argument, is logged and null is still returned.
 */
package com.lannedor.ane.adapubfun.fun;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class adaNotification implements FREFunction
{
	public FREContext context;
	public String TAG = "little";
	public String ERRORTAG = "little-error";

	@Override
	public FREObject call(FREContext freContext, FREObject[] args)
	{
		Log.i(TAG, "adaNotification");
		context = freContext;
		try
		{
			String ticker = args[0].getAsString();
			String title = args[1].getAsString();
			String content = args[2].getAsString();
			// Posting again with the same id replaces the earlier notification instead of adding
			// another one.
			int id = args[3].getAsInt();
			String flag = args[4].getAsString();
			int iconId = args[5].getAsInt();
			Log.i(TAG, title + "  " + content + "  " + id + "  " + flag + "  " + iconId);
			showNotification(ticker, title, content, id, flag, iconId);
		}
		catch (Exception e)
		{
			Log.i(ERRORTAG, e.getMessage());
		}
		return null;
	}

	public void showNotification(String ticker, String title, String content, int id, String flag, int iconId)
	{
		NotificationManager manager;
		Notification notification;
		manager = (NotificationManager)context.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification(iconId, ticker, System.currentTimeMillis());
		// Only the exact string FLAG_NO_CLEAR makes the notification ongoing and not clearable;
		// any other value, null included, makes it clear itself when tapped.
		if ("FLAG_NO_CLEAR".equals(flag))
		{
			Log.i(TAG, "FLAG_NO_CLEAR");
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			notification.flags |= Notification.FLAG_NO_CLEAR;
		}
		else
		{
			Log.i(TAG, "FLAG_AUTO_CANCEL");
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;

		// This assignment replaces, rather than adds to, any earlier defaults value.
		notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
		notification.ledARGB = Color.BLUE;
		notification.ledOnMS = 5000;
		// The displayed time is set 10,000 ms after now, overriding the timestamp passed to the
		// constructor.
		notification.when = 10000L + System.currentTimeMillis();
		Log.i(TAG, title + ":" + content);

		Intent intent = context.getActivity().getIntent();
		// Tapping the notification starts the activity's current intent; request code 0 and flags
		// 0 mean a matching existing PendingIntent is reused.
		PendingIntent pendingIntent = PendingIntent.getActivity(context.getActivity(), 0, intent, 0);
		notification.setLatestEventInfo(context.getActivity(), title, content, pendingIntent);
		manager.notify(id, notification);
		Log.i(TAG, "notify");
	}

}
