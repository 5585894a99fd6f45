package com.lannedor.ane.androidFun;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Shares the text of argument 0 through the system chooser
 *
 */
public class ShareTextFun implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String text = "";
		try {
			// A missing or non-string argument returns null and shares nothing.
			text = args[0].getAsString();
		} catch (Exception e1) {
			return null;
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.getActivity().startActivity(Intent.createChooser(intent, null));
		return null;
	}
}
