package com.lannedor.ane.androidFun;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Opens the market page of this app so the user can rate it
 *
 */
public class EvaluateFun implements FREFunction {
	private FREContext fContext;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		this.fContext = context;
		// get context and package name
		Activity activity = this.fContext.getActivity();

		// Only an installed store app handles the market: scheme. Without one, startActivity
		// throws and the exception is ignored, so the call does nothing.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		// NO_HISTORY keeps the store page off the back stack once the user leaves it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
		
		
		return null;
	}
}
