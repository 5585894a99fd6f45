/*
 * Lets the AIR runtime start this extension and get contexts from it; initialize and dispose do
 * nothing.
 */
package com.lannedor.ane.adapubfun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AdaPubFunExtension implements FREExtension
{
	@Override
	public void initialize()
	{
	}

	@Override
	public FREContext createContext(String classLabel)
	{
		// Each call builds a fresh context, and classLabel is never read.
		return new AdaPubFunContext();
	}

	@Override
	public void dispose()
	{
	}
}
