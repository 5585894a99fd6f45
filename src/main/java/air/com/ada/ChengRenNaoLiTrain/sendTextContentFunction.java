/*
 * Shares plain text through the WeChat SDK. call reads the app id, the text, a boolean and a scene
 * from AIR, wraps the text in a text media object, and sends it through a new IWXAPI stored in the
 * static api field. It returns the sendReq result to AIR. Bad arguments dispatch argumentError
 * status events without stopping the send.
 */
package air.com.ada.ChengRenNaoLiTrain;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

public class sendTextContentFunction implements FREFunction
{
	
	private static String TAG = "WxChat_SendTextContent";
	private static FREContext _context;
	
	public static IWXAPI api;
	public String appId;
	public String text;
	public Boolean bText;
	public int scene;
	
	
	private String buildTransaction(final String type) {
		  return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] objects)
	{
		Log.d(TAG,"SendTextContent");
		_context=context;
		try
		{
			appId=objects[0].getAsString();
		}
		catch(Exception e)
		{
			_context.dispatchStatusEventAsync(TAG, "argumentError0");
		}
		
		try
		{
			text=objects[1].getAsString();
		}
		catch(Exception e)
		{
			_context.dispatchStatusEventAsync(TAG, "argumentError1");
		}
		

		try
		{
			bText=objects[2].getAsBool();
		}
		catch(Exception e)
		{
			// A failure reading the boolean is reported as argumentError1, the same code as the
			// text, and a bad scene is reported as argumentError2.
			_context.dispatchStatusEventAsync(TAG, "argumentError1");
		}

		
		try
		{
			scene=objects[3].getAsInt();
		}
		catch(Exception e)
		{
			_context.dispatchStatusEventAsync(TAG, "argumentError2");
		}
		
		
		
		Log.d(TAG,"SendTextContent:"+appId);
		Log.d(TAG,"SendTextContent:"+text);
		Log.d(TAG,"SendTextContent:"+scene);
		/*1.初始化API*/
		api = WXAPIFactory.createWXAPI(_context.getActivity(),appId,true);
		
		/*2,初始化一个WXTextObject对象*/
		WXTextObject textObj = new WXTextObject();
		textObj.text=text;
		/*3,用WXTextObject对象初始化一个WXMediaMessage对象*/
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject=textObj;
		// The text goes into both the media object and the message description.
		msg.description=text;
		
		/*4,构造一个Req*/
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is "text" followed by the current milliseconds.
		req.transaction = buildTransaction("text");
		req.message = msg;
		// A scene of 0 is sent as 1, and any other scene as 0.
		req.scene = scene==0?1:0;
		/*5,发送请求*/
		boolean rst=api.sendReq(req);
		Log.d(TAG,"rst:"+rst);
		FREObject retObj=null;
		try
		{
			retObj=FREObject.newObject(rst);
		}	
		catch(Exception e){
			
		}
		return retObj;
	}

}
