/*
 * Shares a web link through the WeChat SDK for an AIR native extension call. call reads six
 * arguments (app id, title, link, description, image file path, scene), builds a webpage message
 * with an optional 50x50 thumbnail, and sends it. Each argument is read in its own try, so a bad
 * one only dispatches a status event and the rest still run. A new IWXAPI is created on every call
 * and kept in the static api field, and the boolean result of sendReq goes back to AIR.
 */
package air.com.ada.ChengRenNaoLiTrain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class sendLinkContentFunction implements FREFunction
{
	private static String TAG = "WxChat_sendLinkContent";
	private static FREContext _context;
	
	public static IWXAPI api;
	public String appId;
	public String title;
	public String webpageUrl;
	public String description;
	public String imageName;
	public int scene;
	
	/**
	 * Makes a per-request id from the type and the current time in milliseconds: "webpage" and
	 * 12345 give "webpage12345", and a null type gives the digits alone.
	 */
	private String buildTransaction(final String type) {
		  return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.d(TAG,"WxChatInit");
		_context=context;
		try
		{
			// On failure the field keeps the value it held before (null on first use) and AIR gets
			// a status event coded argumentError0; each read below works the same way with its own
			// index.
			appId=args[0].getAsString();
		}
		catch(Exception e)
		{
			_context.dispatchStatusEventAsync(TAG, "argumentError0");
		}
		
		try
		{
			title=args[1].getAsString();
		}
		catch(Exception e)
		{
			_context.dispatchStatusEventAsync(TAG, "argumentError1");
		}
		
		try
		{
			webpageUrl=args[2].getAsString();
		}
		catch(Exception e)
		{
			_context.dispatchStatusEventAsync(TAG, "argumentError2");
		}
		
		try
		{
			description=args[3].getAsString();
		}
		catch(Exception e)
		{
			_context.dispatchStatusEventAsync(TAG, "argumentError3");
		}
		try
		{
			imageName=args[4].getAsString();
		}
		catch(Exception e)
		{
			_context.dispatchStatusEventAsync(TAG, "argumentError4");
		}
		
		try
		{
			scene=args[5].getAsInt();
		}
		catch(Exception e)
		{
			_context.dispatchStatusEventAsync(TAG, "argumentError5");
		}
		
		Log.d(TAG,"sendLinkContent:"+appId);
		Log.d(TAG,"sendLinkContent:"+title);
		Log.d(TAG,"sendLinkContent:"+webpageUrl);
		Log.d(TAG,"sendLinkContent:"+description);
		Log.d(TAG,"sendLinkContent:"+imageName);
		Log.d(TAG,"sendLinkContent:"+scene);
		/*1.初始化API*/
		api = WXAPIFactory.createWXAPI(_context.getActivity(),appId,true);
		
		/*2,初始化一个WXWebpageObject对象*/
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl=webpageUrl;
		/*3,用WXWebpageObject对象初始化一个WXMediaMessage对象*/
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title=title;
		msg.description=description;
		// A file BitmapFactory can't decode leaves the message without a thumbnail.
		Bitmap thumb = BitmapFactory.decodeFile(imageName);
		if (thumb != null) {
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 50, 50, true);
			// An image that is already 50x50 comes back as the same bitmap.
			if (thumbBmp != thumb) {
				thumb.recycle();
			}
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		}
		/*4,构造一个Req*/
		Log.d(TAG,"sendLinkContent:"+scene);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Inverts the caller's scene: 0 is sent as 1, and any other value, such as 1 or 2, is sent
		// as 0.
		req.scene = scene==0?1:0;
		/*5,发送请求*/
		boolean rst=api.sendReq(req);
		Log.d(TAG,"rst:"+rst);
		FREObject retObj=null;
		try
		{
			// If wrapping the result fails, the exception is swallowed and null is returned to
			// AIR.
			retObj=FREObject.newObject(rst);
		}	
		catch(Exception e){
			
		}
		return retObj;
	}

}
