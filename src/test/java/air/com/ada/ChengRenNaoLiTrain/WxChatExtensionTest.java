/*
 * Drives WxChatExtension's functions through AirHost against a Robolectric activity, with the
 * WeChat package either absent or registered in the shadow package manager. Each request sent is
 * read back as the next started activity and checked through the extras named by the WXAPIFactory
 * constants. events returns the dispatched status events as code|level strings. The tests fix how
 * error codes number the bad arguments, how the scene value is inverted on its way into the
 * intent, and the thumbnail sizes.
 */
package air.com.ada.ChengRenNaoLiTrain;

import static com.tencent.mm.sdk.openapi.WXAPIFactory.*;
import static host.AirHost.call;
import static host.AirHost.events;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import host.AirHost;

@RunWith(RobolectricTestRunner.class)
public class WxChatExtensionTest {
	private Activity activity;
	private FREContext context;

	/**
	 * A fresh activity and extension context for each test keep the started-activity queues and
	 * recorded events apart.
	 */
	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = AirHost.start(new WxChatExtension(), activity);
	}

	/**
	 * Registers a package under WECHAT_PACKAGE along with a launcher activity and a MAIN/LAUNCHER
	 * filter. The installed check and openWx's launch intent depend on this, and without it those
	 * functions report false.
	 */
	private void installWeChat() {
		PackageInfo info = new PackageInfo();
		info.packageName = WECHAT_PACKAGE;
		shadowOf(activity.getPackageManager()).installPackage(info);
		ComponentName launcher = new ComponentName(WECHAT_PACKAGE, WECHAT_PACKAGE + ".ui.LauncherUI");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
	}

	/**
	 * Takes the next started activity and requires it to target the WeChat package, so a request
	 * sent anywhere else fails here.
	 */
	private Intent sentToWeChat() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WECHAT_PACKAGE, intent.getPackage());
		return intent;
	}

	/**
	 * The thumbnail extra must be PNG-encoded: its first four bytes are checked against the PNG
	 * signature before it is decoded.
	 */
	private static Bitmap decodeThumb(Intent intent) {
		byte[] png = intent.getByteArrayExtra(EXTRA_THUMB);
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	@Test
	public void helloWorldPrefixesTheText() throws Exception {
		// The result is "hello" followed by the argument. With no argument the call returns null.
		assertEquals("hellox", call(context, "wxChat_hello_world", "x").getAsString());
		assertNull(call(context, "wxChat_hello_world"));
	}

	@Test
	public void initRegistersWithWeChatAndPublishesContextAndAppId() throws Exception {
		installWeChat();
		// A successful init also stores the calling context and the app id in Constants' static
		// fields.
		assertTrue(call(context, "wxChatInit", "wx42").getAsBool());
		assertSame(context, Constants.context);
		assertEquals("wx42", Constants.APP_ID);
	}

	@Test
	public void isWXAppInstalledAsksThePackageManager() throws Exception {
		// The result follows the package manager: false before the package is registered, true
		// after.
		assertFalse(call(context, "isWXAppInstalled", "wx42").getAsBool());
		installWeChat();
		assertTrue(call(context, "isWXAppInstalled", "wx42").getAsBool());
	}

	@Test
	public void openWxStartsWeChatsLaunchIntentOnlyWhenInstalled() throws Exception {
		// openWx returns false until the package is installed; after that it starts an activity in
		// WeChat's package.
		assertFalse(call(context, "openWx", "wx42").getAsBool());
		installWeChat();
		assertTrue(call(context, "openWx", "wx42").getAsBool());
		assertEquals(WECHAT_PACKAGE, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void sendTextContentHandsTheTextToWeChatWithSceneInverted() throws Exception {
		installWeChat();
		// Arguments are app id, text, a boolean and a scene. A scene of 0 from the caller arrives
		// as 1 in the intent, and the transaction id is "text" followed by digits.
		assertTrue(call(context, "sendTextContent", "wx42", "hi there", true, 0).getAsBool());
		Intent intent = sentToWeChat();
		assertEquals("hi there", intent.getStringExtra(EXTRA_TEXT));
		assertEquals("wx42", intent.getStringExtra(EXTRA_APP_ID));
		assertTrue(intent.getStringExtra(EXTRA_TRANSACTION).matches("text\\d+"));
		assertEquals(1, intent.getIntExtra(EXTRA_SCENE, -1));
	}

	@Test
	public void sendLinkContentSendsTheUrlWithA50PixelThumbnail() throws Exception {
		installWeChat();
		// A 120x90 PNG on disk is the thumbnail source. It comes back 50 by 50 even though the
		// source is 4:3, and the caller's scene 1 arrives as 0.
		File image = new File(activity.getCacheDir(), "icon.png");
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		assertTrue(call(context, "sendLinkContent", "wx42", "Title", "http://example.com/a", "About", image.getPath(), 1)
				.getAsBool());
		Intent intent = sentToWeChat();
		assertEquals("http://example.com/a", intent.getStringExtra(EXTRA_WEBPAGE_URL));
		assertEquals("Title", intent.getStringExtra(EXTRA_TITLE));
		assertEquals("About", intent.getStringExtra(EXTRA_DESCRIPTION));
		assertEquals(0, intent.getIntExtra(EXTRA_SCENE, -1));
		Bitmap thumb = decodeThumb(intent);
		assertEquals(50, thumb.getWidth());
		assertEquals(50, thumb.getHeight());
	}

	@Test
	public void sendLinkContentWithBitmapDataMakesAn80PixelThumbnailFromThePixels() throws Exception {
		installWeChat();
		// 100x60 pixels at four bytes each, all 0xff, which is opaque white. The centre pixel of
		// the 80x80 thumbnail must still be white, which shows the thumbnail is built from these
		// pixels.
		byte[] pixels = new byte[100 * 60 * 4];
		Arrays.fill(pixels, (byte) 0xff);
		assertTrue(call(context, "sendLinkContentWithBitmapData", "wx42", "Title", "http://example.com/b", "About",
				new FREBitmapData(100, 60, pixels), 0).getAsBool());
		Intent intent = sentToWeChat();
		assertEquals("http://example.com/b", intent.getStringExtra(EXTRA_WEBPAGE_URL));
		assertEquals(1, intent.getIntExtra(EXTRA_SCENE, -1));
		Bitmap thumb = decodeThumb(intent);
		assertEquals(80, thumb.getWidth());
		assertEquals(80, thumb.getHeight());
		assertEquals(Color.WHITE, thumb.getPixel(40, 40));
	}

	@Test
	public void linkImagesThatCannotBeReadAreSentWithoutAThumbnail() throws Exception {
		installWeChat();
		// Invalid image data is disallowed, so the missing file can't be decoded. The link is
		// still sent, the call returns true, and no thumbnail is attached. sendLinkContent
		// dispatches no event for this.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		assertTrue(call(context, "sendLinkContent", "wx42", "T", "http://example.com/a", "D",
				new File(activity.getCacheDir(), "missing.png").getPath(), 1).getAsBool());
		assertNull(sentToWeChat().getByteArrayExtra(EXTRA_THUMB));
		// A string where bitmap data belongs reports argumentError4 and then bitmapError. The link
		// still goes out, without a thumbnail.
		assertTrue(call(context, "sendLinkContentWithBitmapData", "wx42", "T", "http://example.com/b", "D", "x", 1)
				.getAsBool());
		assertNull(sentToWeChat().getByteArrayExtra(EXTRA_THUMB));
		assertEquals(Arrays.asList("WxChat_sendLinkContentWithBitmapData|argumentError4",
				"WxChat_sendLinkContentWithBitmapData|bitmapError"), events(context));
	}

	@Test
	public void withoutWeChatNothingIsSent() throws Exception {
		// Without WeChat, init and sendTextContent both return false and no activity is started.
		assertFalse(call(context, "wxChatInit", "wx42").getAsBool());
		assertFalse(call(context, "sendTextContent", "wx42", "hi", true, 0).getAsBool());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unreadableArgumentsAreReportedAsTheCodeNumbersThem() throws Exception {
		installWeChat();
		// Each error code names the function. For functions with several arguments, the code also
		// ends in the index of the argument that could not be read.
		call(context, "wxChatInit", 1);
		call(context, "openWx", 1);
		call(context, "isWXAppInstalled", 1);
		assertEquals(Arrays.asList("WxChat_Init|argumentError", "WxChat_Run|argumentError",
				"WxChat_isWXAppInstalled|argumentError"), events(context));

		// A new context starts with an empty event list, so the next check sees only this call's
		// codes.
		FREContext text = AirHost.start(new WxChatExtension(), activity);
		// The expected codes must match in count and order as dispatched: 0, 1, 1, 2 for these
		// four arguments.
		call(text, "sendTextContent", 1, 2, "no", "no");
		assertEquals(Arrays.asList("WxChat_SendTextContent|argumentError0", "WxChat_SendTextContent|argumentError1",
				"WxChat_SendTextContent|argumentError1", "WxChat_SendTextContent|argumentError2"), events(text));

		FREContext bitmap = AirHost.start(new WxChatExtension(), activity);
		// The non-string title, url and description (indexes 1 to 3) and the non-number scene
		// (index 5) each report their index, yet the call still returns true. Index 4 is valid
		// bitmap data, so it reports nothing.
		assertTrue(call(bitmap, "sendLinkContentWithBitmapData", "wx42", 1, 2, 3,
				new FREBitmapData(1, 1, new byte[4]), "x").getAsBool());
		assertEquals(Arrays.asList("WxChat_sendLinkContentWithBitmapData|argumentError1",
				"WxChat_sendLinkContentWithBitmapData|argumentError2",
				"WxChat_sendLinkContentWithBitmapData|argumentError3",
				"WxChat_sendLinkContentWithBitmapData|argumentError5"), events(bitmap));
	}
}
