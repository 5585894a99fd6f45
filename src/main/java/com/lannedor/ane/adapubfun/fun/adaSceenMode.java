package com.lannedor.ane.adapubfun.fun;

import android.content.pm.ActivityInfo;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class adaSceenMode implements FREFunction
{
	private String TAG = "adaSceenMode";
	private FREContext context;

	@Override
	public FREObject call(FREContext freContext, FREObject[] args)
	{
		context = freContext;
		// Because the default is "0", a missing or unreadable argument falls through to the
		// fullscreen branch.
		String screenMode = "0";
		try
		{
			screenMode = args[0].getAsString();
		}
		catch(Exception e)
		{
			Log.i(TAG,e.getMessage());
		}
		// "1" means landscape and "2" means portrait. Anything else hides the title bar and sets
		// fullscreen, leaving orientation unchanged. Once the activity shows content the title bar
		// can no longer be hidden, and only fullscreen is set.
		if ("1".equals(screenMode))
		{
			context.getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if ("2".equals(screenMode))
		{
			context.getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}
		else
		{
			try
			{
				context.getActivity().requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			catch(AndroidRuntimeException e)
			{
				Log.i(TAG,e.getMessage());
			}
			context.getActivity()
					.getWindow()
					.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		return null;
	}
}
