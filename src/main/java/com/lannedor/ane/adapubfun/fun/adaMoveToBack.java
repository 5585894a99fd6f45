/*
 * Sends the extension's activity task to the background without finishing it. It takes no
 * arguments and returns null.
 */
package com.lannedor.ane.adapubfun.fun;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class adaMoveToBack implements FREFunction
{
	public FREContext context;
	public String TAG = "little";
	public String ERRORTAG = "little-error";

	@Override
	public FREObject call(FREContext freContext, FREObject[] args)
	{
		Log.i(TAG, "adaMoveToBack");
		context = freContext;
		// Passing true moves the task back even when this activity is not the root of its task.
		context.getActivity().moveTaskToBack(true);
		return null;
	}
}
