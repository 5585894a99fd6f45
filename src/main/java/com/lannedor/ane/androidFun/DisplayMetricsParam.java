/*
 * Returns the activity's display metrics to ActionScript as one string of seven values joined by
 * "@parm", in the order density, densityDpi, heightPixels, scaledDensity, widthPixels, xdpi, ydpi.
 */
package com.lannedor.ane.androidFun;

import android.util.DisplayMetrics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class DisplayMetricsParam  implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		DisplayMetrics dm;
		 dm = context.getActivity().getResources().getDisplayMetrics();
		 String parm = "";
		 parm+=dm.density+"@parm";
		 parm+=dm.densityDpi+"@parm";
		 parm+=dm.heightPixels+"@parm";
		 parm+=dm.scaledDensity+"@parm";
		 parm+=dm.widthPixels+"@parm";
		 parm+=dm.xdpi+"@parm";
		 parm+=dm.ydpi;
		FREObject result = null;
		try {
			result = FREObject.newObject(parm);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}
}
