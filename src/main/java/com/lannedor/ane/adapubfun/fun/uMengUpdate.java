/*
 * Returns null for every call and does nothing else with the context or the arguments.
 */
package com.lannedor.ane.adapubfun.fun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class uMengUpdate implements FREFunction
{

	private FREContext _context;
	private String TAG = "uMengUpdate";
	
	@Override
	public  FREObject call(FREContext context, FREObject[] args)
	{
		
		return null;
	}
}
