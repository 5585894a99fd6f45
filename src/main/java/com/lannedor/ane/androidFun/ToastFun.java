/*
 * Shows the first ActionScript argument as a short toast on the host activity; if it cannot be
 * read as a string, nothing is shown.
 */
package com.lannedor.ane.androidFun;

import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ToastFun implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String info = "";
		try {
			info = args[0].getAsString();
		} catch (Exception e1) {
			return null;
		}

		Toast.makeText(context.getActivity(), info, Toast.LENGTH_SHORT).show();
		return null;
	}
}
