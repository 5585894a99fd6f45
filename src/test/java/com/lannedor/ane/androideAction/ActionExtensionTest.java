/*
 * Tests ActionExtension's android functions through AirHost against a Robolectric activity: store
 * rating, text sharing, package checks, toasts, alert dialogs, display metrics and video playback
 * through MediaActivity. Results are read from shadow state, such as the next started activity,
 * the latest toast or dialog, and the shadow media player.
 */
package com.lannedor.ane.androideAction;

import static host.AirHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import host.AirHost;

@RunWith(RobolectricTestRunner.class)
public class ActionExtensionTest {
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = AirHost.start(new ActionExtension(), activity);
	}

	@Test
	public void evaluateOpensTheStorePageOfThisApp() throws Exception {
		call(context, "androidEvaluate");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

		shadowOf(activity.getApplication()).checkActivities(true);
		call(context, "androidEvaluate");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareTextOpensTheChooserOverPlainText() throws Exception {
		// The started intent is the chooser, and the ACTION_SEND intent it wraps is read back from
		// EXTRA_INTENT.
		call(context, "androidShareText", "look at this");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("look at this", send.getStringExtra(Intent.EXTRA_TEXT));

		// A number instead of text returns null and shares nothing.
		assertNull(call(context, "androidShareText", 5));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void checkApkExistAsksThePackageManager() throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.x.other";
		shadowOf(activity.getPackageManager()).installPackage(info);
		// An installed package gives true. An absent one, an empty name and a non-string argument
		// all give false.
		assertTrue(call(context, "androidCheckApkExist", "com.x.other").getAsBool());
		assertFalse(call(context, "androidCheckApkExist", "com.x.absent").getAsBool());
		assertFalse(call(context, "androidCheckApkExist", "").getAsBool());
		assertFalse(call(context, "androidCheckApkExist", 1).getAsBool());
	}

	@Test
	public void toastShowsTheText() throws Exception {
		call(context, "androidToast", "saved");
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alertDialogShowsTitleMessageAndAnOkButtonThatClosesIt() throws Exception {
		// A non-string message shows no dialog. With two strings the dialog shows the title, the
		// message and the platform's OK label, and clicking OK closes it once the looper runs.
		assertNull(call(context, "androidAlertDialog", "Title", 2));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		call(context, "androidAlertDialog", "Title", "Message");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(android.R.string.ok),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void displayMetricsParamJoinsTheSevenFigures() throws Exception {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// The result is compared as one string, so the seven fields must appear in exactly this
		// order, separated by "@parm".
		String expected = dm.density + "@parm" + dm.densityDpi + "@parm" + dm.heightPixels + "@parm" + dm.scaledDensity
				+ "@parm" + dm.widthPixels + "@parm" + dm.xdpi + "@parm" + dm.ydpi;
		assertEquals(expected, call(context, "androidDisplayMetricsParam").getAsString());
	}

	@Test
	public void mediaPlayerFunStartsMediaActivityWhichPlaysThePath() throws Exception {
		String path = "/sdcard/intro.mp4";
		// The function only starts MediaActivity. Playback is then checked by building that
		// activity from the same intent.
		call(context, "androidMediaPlayerFun", path);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, MediaActivity.class), intent.getComponent());

		// Registers a 5000 ms media entry for the path so the shadow player accepts the path as a
		// data source and can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
		ActivityController<MediaActivity> controller = Robolectric.buildActivity(MediaActivity.class, intent).setup();
		MediaActivity media = controller.get();
		SurfaceHolder holder = shadowOf(media.surfaceView).getFakeSurfaceHolder();
		// The fake surface holder doesn't create a surface by itself, so each registered callback
		// is called by hand. The test expects playback to have started after this.
		for (SurfaceHolder.Callback callback : shadowOf(media.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertTrue(media.mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource(path), shadowOf(media.mediaPlayer).getDataSource());
		// Taking the activity through pause, stop and destroy must leave the player in END, the
		// state a MediaPlayer enters once released.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(media.mediaPlayer).getState());
	}
}
