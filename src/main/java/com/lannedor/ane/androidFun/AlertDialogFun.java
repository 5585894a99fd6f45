package com.lannedor.ane.androidFun;

import android.app.AlertDialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Shows an alert dialog with the title and message of arguments 0 and 1 and an OK button
 *
 */
public class AlertDialogFun implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String title = "";
		String message = "";
		try {
			// A missing or non-string argument returns null and shows no dialog.
			title = args[0].getAsString();
			message = args[1].getAsString();
		} catch (Exception e1) {
			return null;
		}

		// A null listener lets the button just close the dialog.
		new AlertDialog.Builder(context.getActivity()).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
		return null;
	}
}
