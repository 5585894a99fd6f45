/*
 * Exposes seven Android helper functions to ActionScript under names prefixed with android, each
 * mapped to a new instance of its FREFunction. The map is rebuilt on every getFunctions call and
 * the context keeps no state, so dispose has nothing to release.
 */
package com.lannedor.ane.androideAction;

import com.lannedor.ane.androidFun.AlertDialogFun;
import com.lannedor.ane.androidFun.CheckApkExistFun;
import com.lannedor.ane.androidFun.DisplayMetricsParam;
import com.lannedor.ane.androidFun.EvaluateFun;
import com.lannedor.ane.androidFun.MediaPlayerFun;
import com.lannedor.ane.androidFun.ShareTextFun;
import com.lannedor.ane.androidFun.ToastFun;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ActionContext extends FREContext {

	public ActionContext() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("androidEvaluate", new EvaluateFun());
		functionMap.put("androidShareText", new ShareTextFun());
		functionMap.put("androidCheckApkExist", new CheckApkExistFun());
		functionMap.put("androidToast", new ToastFun());
		functionMap.put("androidAlertDialog", new AlertDialogFun());
		functionMap.put("androidDisplayMetricsParam", new DisplayMetricsParam());
		functionMap.put("androidMediaPlayerFun", new MediaPlayerFun());
		// The keys are the names ActionScript passes when calling into the context, so renaming
		// one changes what callers must use.
		return functionMap;
	}

}
