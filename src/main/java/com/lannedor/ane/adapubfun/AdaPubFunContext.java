/*
 * Exposes ten native functions to the AIR runtime. getFunctions maps each name the ActionScript
 * side calls to a fresh FREFunction, and the runtime then calls each one with this context and its
 * own argument array. The context keeps no fields, so each function gets what it needs from the
 * context and arguments it is called with.
 */
package com.lannedor.ane.adapubfun;

import com.lannedor.ane.adapubfun.fun.adaGetSystemMemory;
import com.lannedor.ane.adapubfun.fun.adaLoadFile;
import com.lannedor.ane.adapubfun.fun.adaMoveToBack;
import com.lannedor.ane.adapubfun.fun.adaNetworkChange;
import com.lannedor.ane.adapubfun.fun.adaNotification;
import com.lannedor.ane.adapubfun.fun.adaSceenMode;
import com.lannedor.ane.adapubfun.fun.adaShowGame;
import com.lannedor.ane.adapubfun.fun.getAndroidID;
import com.lannedor.ane.adapubfun.fun.gotoGooglePlay;
import com.lannedor.ane.adapubfun.fun.uMengUpdate;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; the function map is the whole of what a context provides.
 */
public class AdaPubFunContext extends FREContext
{
	/**
	 * Nothing to release, since the context keeps no resources.
	 */
	@Override
	public void dispose()
	{
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// Each key is the function's class name. Each call builds a new map and new function
		// objects.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		// Each key is matched exactly against the name the ActionScript side calls, so renaming a
		// key breaks every caller that uses the old name.
		functionMap.put("adaGetSystemMemory", new adaGetSystemMemory());
		functionMap.put("adaLoadFile", new adaLoadFile());
		functionMap.put("adaMoveToBack", new adaMoveToBack());
		functionMap.put("adaNetworkChange", new adaNetworkChange());
		functionMap.put("adaNotification", new adaNotification());
		functionMap.put("adaSceenMode", new adaSceenMode());
		functionMap.put("adaShowGame", new adaShowGame());
		functionMap.put("getAndroidID", new getAndroidID());
		functionMap.put("gotoGooglePlay", new gotoGooglePlay());
		functionMap.put("uMengUpdate", new uMengUpdate());
		return functionMap;
	}
}
