/*
 * Extension context whose function map links the names the AIR side calls to their Java handlers.
 * Calls are looked up by these keys, so renaming a key breaks callers that still use the old name.
 * Each call to getFunctions builds new handler instances, and dispose releases nothing.
 */
package air.com.ada.ChengRenNaoLiTrain;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class WxChatContext extends FREContext {
	public static IWXAPI api; 
	@Override  public void dispose() {
		
	}
 
	@Override
	public Map<String, FREFunction> getFunctions() {
		//注册方法
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>(); 
		functionMap.put("wxChat_hello_world", new HelloWorldFunction());
		functionMap.put("wxChatInit", new WxChatInit()); 
		functionMap.put("isWXAppInstalled", new isWXAppInstalledFunction());
		functionMap.put("sendTextContent", new sendTextContentFunction());
		functionMap.put("sendLinkContent", new sendLinkContentFunction());
		functionMap.put("openWx", new RunWxFunction());
		functionMap.put("sendLinkContentWithBitmapData", new sendLinkContentWithBitmapDataFunction());
		return functionMap;
	}
}
