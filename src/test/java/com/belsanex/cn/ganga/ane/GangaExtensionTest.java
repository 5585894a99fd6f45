/*
 * Checks GangaExtension's functions through AirHost against a Robolectric activity. SDK calls are
 * seen through log lines under the tag SFCommonSDK that end with the activity's string form.
 * Payment and setting results arrive as status events whose code is a JSON string with
 * callbackType and data fields and whose level is empty. In this environment both payment paths
 * report payFailed, echoing the id they were given.
 */
package com.belsanex.cn.ganga.ane;

import static host.AirHost.call;
import static host.AirHost.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

import host.AirHost;

@RunWith(RobolectricTestRunner.class)
public class GangaExtensionTest {
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = AirHost.start(new GangaExtension(), activity);
	}

	/**
	 * True if any SFCommonSDK log line equals the message, a space and the activity's string form,
	 * which shows the SDK received this exact activity.
	 */
	private boolean sdkLogged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SFCommonSDK")) {
			if (item.msg.equals(message + " " + activity)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void initSDKHandsTheActivityToTheSdk() throws Exception {
		call(context, "initSDK");
		assertTrue(sdkLogged("onInit"));
	}

	@Test
	public void viewMoreGameHandsTheActivityToTheSdk() throws Exception {
		call(context, "viewMoreGame");
		assertTrue(sdkLogged("viewMoreGames"));
	}

	@Test
	public void chargeReportsPayFailedWithTheBillingIndex() throws Exception {
		// charge takes a number, a description and a billing index. The failure event carries the
		// index as the string "007", so its leading zeros are kept.
		call(context, "charge", 6, "60 coins", "007");
		assertEquals(Collections.singletonList("{\"callbackType\":\"payFailed\",\"data\":\"007\"}|"), events(context));
	}

	@Test
	public void payReportsPayFailedWithThePaymentId() throws Exception {
		call(context, "pay", "p-3");
		assertEquals(Collections.singletonList("{\"callbackType\":\"payFailed\",\"data\":\"p-3\"}|"), events(context));
	}

	@Test
	public void wronglyTypedPaymentArgumentsStartNoPayment() throws Exception {
		// A string where charge expects a number, and a number where pay expects a string, each
		// dispatch no event at all.
		call(context, "charge", "6", "60 coins", "007");
		call(context, "pay", 3);
		assertEquals(Collections.emptyList(), events(context));
	}

	@Test
	public void exitFinishesTheActivity() throws Exception {
		call(context, "exit");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void musicEnableReportsTheSdksSetting() throws Exception {
		call(context, "musicEnable");
		// Here data is a JSON boolean, not a string as in the other callbacks.
		assertEquals(Collections.singletonList("{\"callbackType\":\"isMusicenable\",\"data\":true}|"), events(context));
	}

	@Test
	public void getMetaDataReportsStringsNumbersAsDigitsAndMissingKeysAsZero() throws Exception {
		// The metadata is placed on the shadow package info so the function reads it from the
		// application info. A string comes back unchanged, an int as its digits, and an absent key
		// as "0".
		Bundle metaData = new Bundle();
		metaData.putString("CHANNEL", "store-a");
		metaData.putInt("GAME_ID", 1234);
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = metaData;
		call(context, "getMetaData", "CHANNEL");
		call(context, "getMetaData", "GAME_ID");
		call(context, "getMetaData", "NONE");
		assertEquals(Arrays.asList("{\"callbackType\":\"getMetaData\",\"data\":\"store-a\"}|",
				"{\"callbackType\":\"getMetaData\",\"data\":\"1234\"}|",
				"{\"callbackType\":\"getMetaData\",\"data\":\"0\"}|"), events(context));
	}
}
