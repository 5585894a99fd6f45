/*
 * Stores the FRE context in NetworkReceiver's static mmContext field and then immediately
 * dispatches a status event.
 */
package com.lannedor.ane.adapubfun.fun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class adaNetworkChange implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		NetworkReceiver.mmContext =context;
		// The status event's code is adaNetworkChange and its level is NetworkReceiver.
		context.dispatchStatusEventAsync("adaNetworkChange","NetworkReceiver");
		return null;
	}
}
