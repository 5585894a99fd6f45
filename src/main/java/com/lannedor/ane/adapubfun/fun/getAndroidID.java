/*
 * Returns one device identifier string, chosen by an integer code from the caller. Code 0 gives
 * the ANDROID_ID setting, 1 the Wi-Fi MAC address, 2 the ro.serialno system property and 3 the
 * telephony device id. call stores the context in _context before dispatching, because each helper
 * reaches the activity through it. Any other code yields a null string, and any exception leaves
 * the returned object null.
 */
package com.lannedor.ane.adapubfun.fun;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.lang.reflect.Method;

public class getAndroidID implements FREFunction
{

	/**
	 * Assigned on every call and read by each helper, so the helpers only run after call sets it.
	 */
	private FREContext _context;
	private String TAG = "getAndroidID";
	
	
	private String getLocalMacAddress()
	{
		WifiManager wifi = (WifiManager) _context.getActivity().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		Log.i("ADAgetMacAddress", info.getMacAddress());
		return info.getMacAddress();
	}
	private String getID()
	{	

		String androidId = Settings.Secure.getString(_context.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.i("ADAandroidId", androidId);
		return androidId;
	}
	
	private String getDeviceId()
	{	

		TelephonyManager telephonyManager = (TelephonyManager) _context.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
		return imei;
	}
	
	
	private String getSerialNum()
	{	

		String serial = null;   
        try {  
            // SystemProperties is not part of the public SDK, so it is reached by reflection; get
            // with a default returns unknown when the property is unset.
            Class<?> c =Class.forName("android.os.SystemProperties");   
            Method get =c.getMethod("get", String.class, String.class );   
            serial = (String)get.invoke(c, "ro.serialno", "unknown" );   
        } catch (Exception ignored) {  
        }  
		// If the reflection fails, serial stays null.
		Log.i("ADAserialnum", serial);
		return serial;
	}
	
	@Override
	public  FREObject call(FREContext context, FREObject[] args)
	{
		FREObject object = null;
		_context = context;
		try
		{
			String terminalNum;
			int type = args[0].getAsInt();
			switch(type)
			{
				case 0:
					terminalNum = getID();
					break;
				case 1:
					terminalNum = getLocalMacAddress();
					break;
				case 2:
					terminalNum = getSerialNum();
					break;
				case 3:
					terminalNum = getDeviceId();
					break;
				default:
					// An unknown code leaves terminalNum null, and that null is passed on to
					// newObject.
					terminalNum = null;
					break;
			}
	
			object = FREObject.newObject(terminalNum);
			
		}
		catch(Exception e)
		{
			
			// Exceptions, including those from reading the argument, are printed and the object
			// stays null.
			e.printStackTrace();
		}
		
		return object;
	}
}
