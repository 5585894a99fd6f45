/*
 * Reads a whole file named by the caller into memory in chunks and logs how long the read took.
 * Argument 0 is the path and argument 1 is the chunk size in bytes. Both exits return null, so the
 * bytes are not passed back.
 */
package com.lannedor.ane.adapubfun.fun;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;

public class adaLoadFile implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] objects)
	{
		Log.i("LITTLE","adaLoadFile");
		try
		{
			Date starttime = new Date();
			String path = objects[0].getAsString();
			int bufferSize = objects[1].getAsInt();
			Log.i("LITTLE",path);
			File file = new File(path);
			Log.i("LITTLE",file.exists()?"true":"false");
			InputStream is = new FileInputStream(file);
			// A negative bufferSize throws here, and the outer catch turns that into a null
			// result.
			byte[] data = new byte[bufferSize];
			int len = 0;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try
			{
				// Each read fills at most bufferSize bytes: a 10,000-byte file read in 4096-byte
				// chunks gives reads of 4096, 4096 and 1808, then -1.
				while ((len = is.read(data)) != -1)
				{
					bos.write(data, 0, len);
				}
			}
			finally
			{
				// The finally block closes the stream even when a read throws.
				is.close();
			}
						
			data = bos.toByteArray();
			Date endtime =  new Date();
			long elapsed = endtime.getTime() - starttime.getTime();
			Log.i("LITTLE","OK");
			System.out.println(elapsed);
			System.out.println(data);
		}
		catch(Exception e)
		{
			Log.i("LITTLE-ERROR",e.getMessage());
			e.printStackTrace();
			return null;
		}
		return null;
	}
}
