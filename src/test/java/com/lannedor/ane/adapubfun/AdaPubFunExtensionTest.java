/*
 * Exercises each of the ten functions AdaPubFunContext registers, through AirHost against a
 * Robolectric activity. The checks read shadow system services: memory figures, file-loading logs,
 * task moves, connectivity broadcasts, notifications, screen orientation, alarms, device ids and
 * store intents. NetworkReceiver.mmContext is static and is set through adaNetworkChange, so
 * tearDown clears it to stop one test's context from receiving another test's broadcasts.
 */
package com.lannedor.ane.adapubfun;

import static host.AirHost.call;
import static host.AirHost.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.lannedor.ane.adapubfun.fun.NetworkReceiver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import host.AirHost;

@RunWith(RobolectricTestRunner.class)
public class AdaPubFunExtensionTest {
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = AirHost.start(new AdaPubFunExtension(), activity);
	}

	@After
	public void tearDown() {
		// mmContext outlives the test, and leaving it set would send later broadcasts to this
		// test's context.
		NetworkReceiver.mmContext = null;
	}

	@Test
	public void getSystemMemoryReportsEveryFigure() throws Exception {
		// The result is a JSON string with six keys, each of which must be non-empty. totalMemory
		// must also parse as a positive int.
		JSONObject json = new JSONObject(call(context, "adaGetSystemMemory").getAsString());
		for (String key : new String[] { "availMemory", "totalMemory", "left_Memory", "total_Memory",
				"left_SDMemory", "total_SDMemory" }) {
			assertTrue(key, json.getString(key).length() > 0);
		}
		assertTrue(Integer.parseInt(json.getString("totalMemory")) > 0);
	}

	@Test
	public void loadFileReadsTheWholeFileOrLogsTheError() throws Exception {
		File file = new File(activity.getCacheDir(), "data.bin");
		FileOutputStream out = new FileOutputStream(file);
		// A 1000-byte file of zeros. On success adaLoadFile returns null and its last log line
		// under LITTLE is "OK".
		out.write(new byte[1000]);
		out.close();
		assertNull(call(context, "adaLoadFile", file.getPath(), 64));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LITTLE");
		assertEquals("OK", logs.get(logs.size() - 1).msg);
		// Looks through this process's open descriptors in /proc/self/fd for one that links to the
		// file, which would mean the stream was left open. This needs a host that has /proc.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			assertFalse("the file is left open", fds.anyMatch(fd -> {
				try {
					// A descriptor can close between being listed and having its link read; that
					// IOException counts as no match.
					return Files.readSymbolicLink(fd).equals(file.toPath().toAbsolutePath());
				} catch (IOException gone) {
					return false;
				}
			}));
		}
		// A missing file also returns null, and logs exactly one line under LITTLE-ERROR.
		assertNull(call(context, "adaLoadFile", file.getPath() + ".missing", 64));
		assertEquals(1, ShadowLog.getLogsForTag("LITTLE-ERROR").size());
	}

	@Test
	public void moveToBackMovesTheTaskBack() throws Exception {
		call(context, "adaMoveToBack");
		assertTrue(shadowOf(activity).isTaskMovedToBack());
	}

	@Test
	public void networkChangesReachTheContextThroughNetworkReceiver() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The call hands this context to NetworkReceiver and also dispatches an event with level
		// NetworkReceiver, which is why that event comes first in the expected list.
		call(context, "adaNetworkChange");
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The receiver reports getTypeName(), so the type name is set by reflection to give it
		// "WIFI".
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Broadcasts are delivered on the main looper, so the looper is idled after each send,
		// before the active network is changed again.
		shadowOf(Looper.getMainLooper()).idle();
		// With no active network the receiver reports NONE.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("adaNetworkChange|NetworkReceiver", "adaNetworkChange|WIFI",
				"adaNetworkChange|NONE"), events(context));
	}

	@Test
	public void notificationIsPostedUnderItsIdOngoingOnlyForNoClear() throws Exception {
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Arguments are ticker, title, body, id, a flag name and an icon resource. "FLAG_NO_CLEAR"
		// gives an ongoing notification that can't be cleared, while "other" gives one that
		// cancels itself when tapped.
		call(context, "adaNotification", "tick", "Title", "Body", 7, "FLAG_NO_CLEAR", android.R.drawable.ic_dialog_info);
		call(context, "adaNotification", "tick", "Title", "Body", 8, "other", android.R.drawable.ic_dialog_info);
		Notification ongoing = shadowOf(nm).getNotification(7);
		assertEquals("tick", ongoing.tickerText.toString());
		// Masking to the three flags checks both that the wanted ones are set and that the other
		// two are not.
		assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR,
				ongoing.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL));
		assertEquals(Notification.FLAG_AUTO_CANCEL, shadowOf(nm).getNotification(8).flags
				& (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL));
	}

	@Test
	public void sceenModeSetsLandscapePortraitOrFullscreen() throws Exception {
		activity.setContentView(new View(activity));
		// "1" requests landscape, and "2" portrait without fullscreen. "0" gives portrait and also
		// sets FLAG_FULLSCREEN.
		call(context, "adaSceenMode", "1");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		call(context, "adaSceenMode", "2");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		call(context, "adaSceenMode", "0");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void showGameSetsOneAlarmWhoseReceiverStartsTheGame() throws Exception {
		// The time is taken before the calls so the trigger time can be bounded from below.
		long before = System.currentTimeMillis();
		call(context, "adaShowGame", 1000, "com.x.old");
		// The second call replaces the first: only one alarm stays scheduled, using the 60000 ms
		// delay and the later package.
		call(context, "adaShowGame", 60000, "com.x.game");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNull(alarms.getNextScheduledAlarm());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(alarm.getTriggerAtMs() >= before + 60000);
		// Firing the alarm's PendingIntent and idling the looper lets its receiver start the game.
		// Package com.x.game becomes the component air.com.x.game/air.com.x.game.AppEntry, started
		// with the LAUNCHER category.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(new ComponentName("air.com.x.game", "air.com.x.game.AppEntry"), started.getComponent());
		assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
	}

	@Test
	public void getAndroidIDGivesEachTypeAndNullForOthers() throws Exception {
		// Each id source is seeded: the secure ANDROID_ID, the wifi MAC address, and the telephony
		// device id, which needs READ_PHONE_STATE.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi.getConnectionInfo()).setMacAddress("00:11:22:33:44:55");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// Type 0 is ANDROID_ID, 1 the MAC, 2 some non-null value and 3 the device id. Type 4
		// yields an object whose string is null, and a string argument returns no object at all.
		assertEquals("a1b2c3", call(context, "getAndroidID", 0).getAsString());
		assertEquals("00:11:22:33:44:55", call(context, "getAndroidID", 1).getAsString());
		assertNotNull(call(context, "getAndroidID", 2).getAsString());
		assertEquals("356938035643809", call(context, "getAndroidID", 3).getAsString());
		assertNull(call(context, "getAndroidID", 4).getAsString());
		assertNull(call(context, "getAndroidID", "0"));
	}

	@Test
	public void gotoGooglePlayUsesThePlayStoreOnlyWhenInstalled() throws Exception {
		String uri = "market://details?id=com.x.game";
		// Without the Play Store package, the intent is a plain ACTION_VIEW on the uri with no
		// component, so any handler may take it.
		call(context, "gotoGooglePlay", uri);
		Intent any = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, any.getAction());
		assertEquals(uri, any.getDataString());
		assertNull(any.getComponent());

		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(activity.getPackageManager()).installPackage(store);
		// Once com.android.vending is installed, the intent names the store's AssetBrowserActivity
		// directly.
		call(context, "gotoGooglePlay", uri);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(uri, play.getDataString());
		assertEquals("com.android.vending.AssetBrowserActivity", play.getComponent().getClassName());

		// checkActivities makes starting an unresolvable activity throw. The call still returns
		// null instead of throwing, and nothing is started.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertNull(call(context, "gotoGooglePlay", uri));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void uMengUpdateDoesNothing() throws Exception {
		// uMengUpdate returns null, starts no activity and dispatches no event.
		assertNull(call(context, "uMengUpdate"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(events(context).isEmpty());
	}
}
