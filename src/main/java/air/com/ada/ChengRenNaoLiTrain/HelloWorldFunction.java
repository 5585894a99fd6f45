/*
 * Extension function that puts "hello" in front of its first string argument and returns the
 * result; any failure, such as a missing argument, returns null.
 */
package air.com.ada.ChengRenNaoLiTrain;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class HelloWorldFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			String text = args[0].getAsString();
			text = "hello" + text;
			result = FREObject.newObject(text);
		} catch (Exception e) {

		}
		return result;
	}
}
