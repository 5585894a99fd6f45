package com.lannedor.ane.adapubfun.fun;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Arguments in order are ticker, title, content, notification id, flag string and icon resource
 * id. Any failure is only logged, and null is returned.
 */
public class adaNotification implements FREFunction
{
	public FREContext context;
	public String TAG = "little";
	public String ERRORTAG = "little-error";

	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1)
	{
		Log.i(TAG, "adaNotification");
		context = arg0;
		try
		{
			String ticker = arg1[0].getAsString();
			String mTitle = arg1[1].getAsString();
			String mContent = arg1[2].getAsString();
			int id = arg1[3].getAsInt();
			String flag = arg1[4].getAsString();
			int pic = arg1[5].getAsInt();
			Log.i(TAG, mTitle + "  " + mContent + "  " + id + "  " + flag + "  " + pic);
			showNotification(ticker, mTitle, mContent, id, flag, pic);
		}
		catch (Exception e)
		{
			Log.i(ERRORTAG, e.getMessage());
		}
		return null;
	}

	/**
	 * Posting with an id already in use replaces that notification rather than adding a second
	 * one.
	 */
	public void showNotification(String ticker, String mTitle, String mContent, int id, String flag, int pic)
	{
		NotificationManager manager;
		Notification myNotification;
		manager = (NotificationManager)context.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

		myNotification = new Notification(pic, ticker, System.currentTimeMillis());
		// Only the exact string "FLAG_NO_CLEAR" gives an ongoing, non-dismissable notification.
		// Any other value, including null, auto-cancels on tap.
		if ("FLAG_NO_CLEAR".equals(flag))
		{
			Log.i(TAG, "FLAG_NO_CLEAR");
			myNotification.flags |= Notification.FLAG_ONGOING_EVENT;
			myNotification.flags |= Notification.FLAG_NO_CLEAR;
		}
		else
		{
			Log.i(TAG, "FLAG_AUTO_CANCEL");
			myNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		myNotification.flags |= Notification.FLAG_SHOW_LIGHTS;

		myNotification.defaults = 5;
		myNotification.ledARGB = 0xff0000ff;
		myNotification.ledOnMS = 5000;
		myNotification.when = 10000L + System.currentTimeMillis();
		Log.i(TAG, mTitle + ":" + mContent);

		// Request code 0 with flags 0 means every call matches the same PendingIntent, which
		// reopens this activity with its launch intent.
		Intent intent = context.getActivity().getIntent();
		PendingIntent pendingIntent = PendingIntent.getActivity(context.getActivity(), 0, intent, 0);
		myNotification.setLatestEventInfo(context.getActivity(), mTitle, mContent, pendingIntent);
		manager.notify(id, myNotification);
		Log.i(TAG, "notify");
	}

}
