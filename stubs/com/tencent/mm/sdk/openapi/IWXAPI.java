// Stand-in for the WeChat SDK's IWXAPI, which no registry serves: the calls this project makes on
// the WeChat app (package com.tencent.mm). WXAPIFactory makes one.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean registerApp(String appId);

	boolean openWXApp();

	boolean sendReq(SendMessageToWX.Req req);
}
