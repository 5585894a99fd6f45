/*
 * Looks up a manifest meta-data entry named by the first ActionScript argument and delivers it as
 * a getMetaData status event rather than as the return value. call first tries the entry as a
 * string and, if that gives null, as an int converted to text, so the dispatched data is always a
 * string. The two static helpers read the application's meta-data bundle and swallow every
 * failure, yielding null or 0.
 */
package com.belsanex.cn.ganga.ane;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaGetMetaData implements FREFunction {
	private static final String TAG = "ganga";

	public static int getMetaDataInt(Context context, String key) {
		int metaValue = 0;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getInt gives 0 for an absent key or a non-int value; a missing metaData
			// bundle throws and is caught, also giving 0.
			metaValue = info.metaData.getInt(key);
		} catch (Throwable e) {
		}
		return metaValue;
	}

	public static String getMetaDataString(Context context, String key) {
		String metaValue = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// getString gives null both for an absent key and for a non-string value, which is
			// what makes call fall back to the int lookup.
			metaValue = info.metaData.getString(key);
		} catch (Throwable e) {
		}
		return metaValue;
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "GangaGetMetaData calling...");
		String keyString = null;
		try {
			keyString = args[0].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		if (keyString != null) {
			String metaValue = getMetaDataString(context.getActivity(), keyString);
			if (metaValue == null) {
				// String.valueOf never yields null here, so a key that is neither string nor int
				// is reported as "0"; for example a missing key dispatches data "0".
				metaValue = String.valueOf(getMetaDataInt(context.getActivity(), keyString));
			}
			if (metaValue != null) {
				JSONObject obj = new JSONObject();
				try {
					Log.d(TAG, "dispatchStatusEventAsync metaValue = "
							+ metaValue);
					obj.put("callbackType", "getMetaData");
					obj.put("data", metaValue);
					if (context != null) {
						context.dispatchStatusEventAsync(obj.toString(), "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// The value reaches ActionScript only through the event; the return is null.
		return null;
	}
}
