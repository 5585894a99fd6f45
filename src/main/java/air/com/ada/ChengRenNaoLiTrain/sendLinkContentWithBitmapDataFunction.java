/*
 * Shares a web link through the WeChat SDK like the file-based sender, but takes the thumbnail
 * from an AIR BitmapData instead of a path. call reads six arguments, copies the BitmapData pixels
 * into an Android Bitmap, scales that to 80x80 for the thumbnail, then builds and sends the
 * request and returns the sendReq result. The fields bm and bitmapData are shared between call and
 * cleardata, which recycles and releases them when the pixel copy fails. Argument failures only
 * dispatch argumentErrorN events, and processing goes on.
 */
package air.com.ada.ChengRenNaoLiTrain;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.ByteBuffer;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class sendLinkContentWithBitmapDataFunction implements FREFunction
{
	private static String TAG = "WxChat_sendLinkContentWithBitmapData";
	private static FREContext _context;
	
	public static IWXAPI api;
	public String appId;
	public String title;
	public String description;
	public String webpageUrl;
	public FREBitmapData bitmapData;
	public Bitmap bm ;
	public int scene;
	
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
			// An argument that is not a BitmapData throws ClassCastException here and is reported
			// as argumentError4; bitmapData then keeps its previous value.
			bitmapData=(FREBitmapData)args[4];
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
		
		try{
			// acquire has to come before getWidth, getHeight and getBits, with release after the
			// copy. A null bitmapData throws here, and the exception lands in the bitmapError
			// path.
			bitmapData.acquire();
			// ARGB_8888 takes 4 bytes per pixel, so a 100x100 source needs a 40000-byte buffer
			// from getBits. AIR's bytes run blue, green, red, alpha; the bitmap's run red, green,
			// blue, alpha, so red and blue swap places in a copy.
			bm = Bitmap.createBitmap(bitmapData.getWidth(), bitmapData.getHeight(),Bitmap.Config.ARGB_8888); 
			ByteBuffer bits = bitmapData.getBits();
			byte[] rgba = new byte[bits.remaining()];
			bits.get(rgba);
			// Swaps bytes 0 and 2 of each 4-byte pixel, so 10,20,30,255 becomes 30,20,10,255; the
			// i + 2 bound skips a trailing group shorter than three bytes.
			for (int i = 0; i + 2 < rgba.length; i += 4) {
				byte blue = rgba[i];
				rgba[i] = rgba[i + 2];
				rgba[i + 2] = blue;
			}
			bm.copyPixelsFromBuffer(ByteBuffer.wrap(rgba));
			bitmapData.release();
		}  
		catch(Exception e)
		{
			cleardata();
			e.printStackTrace();
			_context.dispatchStatusEventAsync(TAG, "bitmapError");
		}
		catch (Error e) {
 
			cleardata();
			e.printStackTrace();

			_context.dispatchStatusEventAsync(TAG, "bitmapError");
		}
		
		Log.d(TAG,"appId:"+appId);
		Log.d(TAG,"title:"+title);
		Log.d(TAG,"webpageUrl:"+webpageUrl);
		Log.d(TAG,"description:"+description);
		Log.d(TAG,"scene:"+scene);
		/*1.初始化API*/
		api = WXAPIFactory.createWXAPI(_context.getActivity(),appId,true);
		
		/*2,初始化一个WXWebpageObject对象*/
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl=webpageUrl;
		/*3,用WXWebpageObject对象初始化一个WXMediaMessage对象*/
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title=title;
		msg.description=description;
		
		// After a bitmapError bm is null and the message goes without a thumbnail.
		if (bm != null) {
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, 80, 80, true);
			bm.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
			Log.d(TAG,"thumbBmp:"+thumbBmp.getWidth()+":"+thumbBmp.getHeight());
		}
		Log.d(TAG,"msg.thumbData:"+msg.thumbData);
		/*4,构造一个Req*/
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Same inversion as the other senders: scene 0 is sent as 1, and anything else as 0.
		int scenereq=(scene==0?1:0);
		req.scene =scenereq;
		Log.d(TAG,"scenereq:"+scenereq);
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

	/**
	 * Recycles bm and releases bitmapData, each in its own try so that a failure in one still lets
	 * the other run. It then nulls both, so the thumbnail step in call sees bm as null and skips
	 * it.
	 */
	public void cleardata(){
		
		if( bm != null ){
			
			try{
				bm.recycle();
			}catch(Exception e){
				e.printStackTrace();
			}catch(Error e){
				e.printStackTrace();
			}
			
		}
		
		if( bitmapData != null ){
			try{
				bitmapData.release();
			}catch(IllegalStateException e){
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}catch(Error e){
				e.printStackTrace();
			}
			
		}
		
		bm=null;
		bitmapData=null;
	}
}
