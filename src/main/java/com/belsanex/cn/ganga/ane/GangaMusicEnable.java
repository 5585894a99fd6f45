/*
 * Queries the SDK for whether music is enabled and reports the boolean back to ActionScript as an
 * isMusicenable status event, not as the return value.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.offline.helper.SFCommonSDKInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaMusicEnable implements FREFunction {
	private static final String TAG = "ganga";

	@Override
public FREObject call(FREContext context, FREObject[] args)
    {
            Log.d(TAG,"GangaMusicEnable");

        boolean musicEnabled = SFCommonSDKInterface.isMusicEnabled(context.getActivity());
        JSONObject obj = new JSONObject();
            try
            {
                obj.put("callbackType", "isMusicenable");
                // The data is a JSON boolean, so the event string looks like
                // {"callbackType":"isMusicenable","data":true}.
                obj.put("data", musicEnabled);
                if (context != null)
                {
                    Log.d(TAG, "dispatchStatusEventAsync isMusicenable");
                    context.dispatchStatusEventAsync(obj.toString(), "");
                }
                else
                {        
                		Log.d(TAG, "dispatchStatusEventAsync isMusicenable canceled: context is null");
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
    // The caller learns the result only from the event.
    return null;
    }

}
