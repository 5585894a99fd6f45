/*
 * Tells ActionScript whether a package is installed: call reads the package name, asks
 * checkApkExist, and returns the boolean wrapped in an FREObject.
 */
package com.lannedor.ane.androidFun;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * check the app exist or not
 *
 */
public class CheckApkExistFun implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String packageName = "";
		try {
			// If reading the argument fails for any reason the name stays empty, and checkApkExist
			// answers false.
			packageName = args[0].getAsString();
		} catch (Exception e1) {
		}

		Activity activity = context.getActivity();
		boolean exist = checkApkExist(activity, packageName);
		FREObject result = null;
		try {
			// If wrapping fails on the wrong thread the function returns null instead of a
			// Boolean.
			result = FREObject.newObject(exist);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * check the app exist or not
	 * 
	 * @param activity
	 * @param packageName
	 * @return true if packageName is exist
	 */
	boolean checkApkExist(Context activity, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// GET_UNINSTALLED_PACKAGES also finds apps uninstalled with their data kept; only
			// NameNotFoundException signals absence, so an unknown name returns false.
			activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
