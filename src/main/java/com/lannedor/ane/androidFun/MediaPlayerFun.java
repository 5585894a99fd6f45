/*
 * Launches MediaActivity to play the media path given as the first ActionScript argument, passing
 * it as the mediaPath intent extra.
 */
package com.lannedor.ane.androidFun;

import android.content.Intent;

import com.lannedor.ane.androideAction.MediaActivity;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class MediaPlayerFun implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String mediaPath;
		try {
			mediaPath = args[0].getAsString();
		} catch (Exception e1) {
			// Without a readable path no activity is started.
			return null;
		}

		Intent intent = new Intent(context.getActivity(),MediaActivity.class );
		intent.putExtra("mediaPath", mediaPath);
		context.getActivity().startActivity(intent);
		

		return null;
	}
}
