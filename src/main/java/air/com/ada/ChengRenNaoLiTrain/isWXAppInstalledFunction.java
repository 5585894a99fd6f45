/*
 * Extension function that creates a WeChat API object for the app ID given as the first argument
 * and returns whether the WeChat app is installed. The API object goes into a static field that
 * all instances share. If the argument cannot be read, it sends an argumentError status event, yet
 * the check still runs.
 */
package air.com.ada.ChengRenNaoLiTrain;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class isWXAppInstalledFunction  implements FREFunction {

	private static String TAG = "WxChat_isWXAppInstalled";
	private static FREContext _context; 
	public static IWXAPI api;
	public String appId;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "WxChatInit");
		 
		_context = context;
		try {  
			Log.d(TAG, "init_2");
			appId = args[0].getAsString();
			
		} catch (Exception e) {
			Log.d(TAG, "error");
			 _context.dispatchStatusEventAsync(TAG,"argumentError");
		}
		
		api = WXAPIFactory.createWXAPI(_context.getActivity(), appId, true);

		boolean res = api.isWXAppInstalled() ;

		FREObject freResult = null;
		
		try  {
			freResult = FREObject.newObject(res);
		} catch (Exception e) {
			
		} 
		
		// Null when the boolean could not be wrapped.
		return freResult; 
	}

}
