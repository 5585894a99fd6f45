/*
 * Runs four extension initializers in turn against one shared Robolectric activity, which must
 * exist before start hands it to each context. Each extension is loaded reflectively, given a few
 * keyed calls, then drained of its status events. Results are printed, not asserted, so the test
 * fails only if a step throws.
 */
package example;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeSet;

import host.AirHost;

/**
 * Plays the AIR runtime's part, with Robolectric as the Android host: loads each extension's
 * initializer by name, takes a context, hands it the activity and calls functions by key.
 * Run: mvn -q test -Dtest=AirHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	private Activity activity;

	@Test
	public void run() throws Exception {
		// setup() takes the activity through create, start and resume, so each extension receives
		// a running activity.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREContext wx = start("air.com.ada.ChengRenNaoLiTrain.WxChatExtension");
		call(wx, "wxChat_hello_world", FREObject.newObject(" AIR"));
		call(wx, "isWXAppInstalled", FREObject.newObject("wx0123456789"));
		call(wx, "wxChatInit", FREObject.newObject(1));
		events(wx);

		FREContext ganga = start("com.belsanex.cn.ganga.ane.GangaExtension");
		call(ganga, "charge", FREObject.newObject(6), FREObject.newObject("60 coins"), FREObject.newObject("001"));
		call(ganga, "musicEnable");
		call(ganga, "getMetaData", FREObject.newObject("CHANNEL"));
		events(ganga);

		FREContext ada = start("com.lannedor.ane.adapubfun.AdaPubFunExtension");
		call(ada, "adaGetSystemMemory");
		call(ada, "getAndroidID", FREObject.newObject(2));
		call(ada, "adaNetworkChange");
		events(ada);

		FREContext action = start("com.lannedor.ane.androideAction.ActionExtension");
		call(action, "androidDisplayMetricsParam");
		call(action, "androidCheckApkExist", FREObject.newObject(activity.getPackageName()));
		events(action);
	}

	private FREContext start(String initializer) throws Exception {
		// The named class needs an accessible no-argument constructor. An unknown name throws
		// ClassNotFoundException, and a class that is not an FREExtension throws
		// ClassCastException.
		FREContext context = AirHost.start(
				(FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance(), activity);
		// TreeSet sorts the keys, so the printed list does not depend on the map's iteration
		// order.
		System.out.println("== " + initializer + " functions: " + new TreeSet<String>(context.getFunctions().keySet()));
		return context;
	}

	private void call(FREContext context, String key, FREObject... args) {
		// A key missing from the map gives null here, so the call throws NullPointerException.
		FREObject result = context.getFunctions().get(key).call(context, args);
		System.out.println(key + Arrays.toString(args) + " -> " + result);
	}

	private void events(FREContext context) {
		// AirHost.events works from a copy taken now, so an event dispatched later is not printed.
		for (String event : AirHost.events(context)) {
			System.out.println("status event: " + event);
		}
	}
}
