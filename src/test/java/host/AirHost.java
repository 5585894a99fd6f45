package host;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

/** Does the AIR runtime's part in the tests: starts an extension and calls its functions by key. */
public final class AirHost {
	private AirHost() {
	}

	public static FREContext start(FREExtension extension, Activity activity) {
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		return context;
	}

	/** String, Integer and Boolean arguments become FREObjects; FREObjects pass as they are. */
	public static FREObject call(FREContext context, String key, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			if (arg instanceof FREObject) {
				objects[i] = (FREObject) arg;
			} else if (arg instanceof Integer) {
				objects[i] = FREObject.newObject((Integer) arg);
			} else if (arg instanceof Boolean) {
				objects[i] = FREObject.newObject((Boolean) arg);
			} else {
				objects[i] = FREObject.newObject((String) arg);
			}
		}
		return context.getFunctions().get(key).call(context, objects);
	}

	/** The status events dispatched so far, oldest first, each as "code|level". */
	public static List<String> events(FREContext context) {
		List<String> events = new ArrayList<String>();
		for (String[] event : context.getStatusEvents()) {
			events.add(event[0] + "|" + event[1]);
		}
		return events;
	}
}
