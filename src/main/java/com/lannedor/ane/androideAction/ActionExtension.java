/*
 * Entry point of the extension: createContext returns a new ActionContext for any context type
 * label, while initialize and dispose do nothing.
 */
package com.lannedor.ane.androideAction;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ActionExtension implements FREExtension
	{
		@Override
		public void initialize()
		{
		}

		@Override
		public FREContext createContext(String classLabel)
		{
			return new ActionContext();
		}

		@Override
		public void dispose()
		{

		}
	}
