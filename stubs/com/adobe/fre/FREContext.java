// Stand-in for the Adobe AIR runtime's FREContext. The host hands it the activity with setActivity
// and reads the status events, in the order they were dispatched, with getStatusEvents.
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	private static final String TAG = "FREContext";
	private final List<String[]> statusEvents = new ArrayList<String[]>();
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** Host side: the activity the runtime runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		Log.d(TAG, "status event: " + code + " / " + level);
		synchronized (statusEvents) {
			statusEvents.add(new String[] { code, level });
		}
	}

	/** Host side: a copy of the {code, level} pairs dispatched so far, oldest first. */
	public List<String[]> getStatusEvents() {
		synchronized (statusEvents) {
			return new ArrayList<String[]>(statusEvents);
		}
	}
}
