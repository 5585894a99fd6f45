/*
 * Extension function that creates a WeChat SDK API object for the app ID passed as the first
 * argument and asks it to open the WeChat app, returning that boolean to the caller. If the
 * argument cannot be read, it sends an "argumentError" status event, yet still creates the API
 * object with whatever appId holds.
 */
package air.com.ada.ChengRenNaoLiTrain;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class RunWxFunction  implements FREFunction {

	private static String TAG = "WxChat_Run";
	private static FREContext _context; 
	public String appId;
	public IWXAPI api;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "WxChatOpen");
		 
		_context = context;
		try {  
			appId = args[0].getAsString();
			
		} catch (Exception e) {
			 _context.dispatchStatusEventAsync(TAG,"argumentError");
		}

		api = WXAPIFactory.createWXAPI(_context.getActivity(), appId, true);
		
		Log.d(TAG, "createWXAPI");
		Log.d(TAG, "registerApp:"+appId);
        boolean res = api.openWXApp();
		
		FREObject freResult = null;
		
		try  {
			freResult = FREObject.newObject(res);
		} catch (Exception e) {
			
		} 
		
		// Null when the boolean could not be wrapped.
		return freResult; 
	}

}
