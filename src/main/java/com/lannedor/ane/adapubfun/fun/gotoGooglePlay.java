package com.lannedor.ane.adapubfun.fun;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Opens the URI from argument 0. If com.android.vending is installed, the intent is pinned to its
 * AssetBrowserActivity; otherwise any ACTION_VIEW handler may take it.
 */
public class gotoGooglePlay implements FREFunction 
{
	public FREContext context;
	public String TAG = "little";
	public String ERRORTAG = "little-error";
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		Log.i(TAG, "gotoGooglePlay");
		context = freContext;

		String path = "";
		try
		{
			path = args[0].getAsString();
			}
		catch(Exception e)
		{
			Log.i(ERRORTAG,e.getMessage());
		}
		try {
				// getPackageInfo throws NameNotFoundException when the package is absent, so the
				// catch block is the normal fallback. It also covers a failure to start the pinned
				// activity, and opens nothing when no app handles the uri.
				PackageInfo pi = context.getActivity().getPackageManager().getPackageInfo("com.android.vending", 0);  
				if(pi == null){  
					Log.i(TAG, "\u03b4\ufffd\ufffd\u05f0");
		            Uri uri = Uri.parse(path);  
		            Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		            context.getActivity().startActivity(intent);  
		  
		        }else{  
		        	Log.i(TAG, "\ufffd\u0470\ufffd\u05f0");
		        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
					intent.setClassName("com.android.vending","com.android.vending.AssetBrowserActivity");
		        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		            context.getActivity().startActivity(intent);  
		        }  
		} catch (Exception e) {
			Log.i(TAG, "\u03b4\ufffd\ufffd\u05f0");
            Uri uri = Uri.parse(path);  
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
            try {
            	context.getActivity().startActivity(intent);
            } catch (ActivityNotFoundException notFound) {
            	// No app opens the uri, so nothing is opened.
            	Log.i(ERRORTAG, notFound.getMessage());
            }
		}
		
		Log.i(TAG, path);
		Log.i(TAG, "gotoGooglePlay111");
		return null;
	}

}
