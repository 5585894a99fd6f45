/*
 * Gathers RAM and storage figures and returns them to the extension caller as one JSON string.
 * call first stores the FRE context in a field, because every helper reaches the activity through
 * it, and then builds the JSON from six helpers in a fixed order. RAM figures come from
 * ActivityManager and from the first line of /proc/meminfo. Storage figures come from StatFs for
 * the data directory and the external storage directory.
 */
package com.lannedor.ane.adapubfun.fun;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class adaGetSystemMemory implements FREFunction
{
	/**
	 * Set at the start of each call and read by every helper, so the helpers must only run after
	 * call has assigned it.
	 */
	public FREContext context;
	public String TAG = "little";
	public String ERRORTAG = "little-error";

	private String getAvailMemory()
	{
		ActivityManager ac = (ActivityManager)context.getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		ac.getMemoryInfo(info);
		// formatFileSize turns the byte count into text with a unit, unlike the whole-megabyte
		// variant below.
		return Formatter.formatFileSize(context.getActivity().getBaseContext(),
				info.availMem);
	}

	private String getAvailMemoryZhangGao()
	{
		ActivityManager ac = (ActivityManager)context.getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		ac.getMemoryInfo(info);
		// Integer division truncates, so 1,610,612,736 available bytes gives 1536 and
		// 1,610,612,735 gives 1535.
		return String.valueOf((int)(info.availMem / 1024 / 1024));
	}

	private String getRomAvailableSize()
	{
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Free bytes are block size times available blocks: 4096-byte blocks with 250,000
		// available give 1,024,000,000 bytes.
		return Formatter.formatFileSize(context.getActivity(), blockSize * availableBlocks);
	}

	private String getRomTotalSize()
	{
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		// getBlockCount counts every block, not only the free ones, so this total is never below
		// the available figure.
		long blockCount = stat.getBlockCount();

		return Formatter.formatFileSize(context.getActivity(), blockSize * blockCount);
	}

	private String getSDAvailableSize()
	{
		// Same block arithmetic as the internal storage helpers, applied to the external storage
		// directory.
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return Formatter.formatFileSize(context.getActivity(), blockSize * availableBlocks);
	}

	private String getSDTotalSize()
	{
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long blockSize = stat.getBlockSize();
		long blockCount = stat.getBlockCount();

		return Formatter.formatFileSize(context.getActivity(), blockSize * blockCount);
	}

	private String getTotalMemory()
	{
		long initial_memory = 0;
		try
		{
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			String firstLine = reader.readLine();
			// The first line of /proc/meminfo holds a label, a number and a unit, so splitting on
			// whitespace leaves the kilobyte count in fields[1].
			String[] fields = firstLine.split("\\s+");
			for (String num : fields)
			{
				Log.i(firstLine, num + "\t");
			}

			// Kilobytes times 1024 gives the byte count that formatFileSize expects.
			initial_memory = Integer.parseInt(fields[1]) * 1024;
			reader.close();

		}
		catch (IOException e)
		{
		}
		// If the read fails, initial_memory stays 0 and a zero size is reported.
		return Formatter.formatFileSize(context.getActivity().getBaseContext(),
				initial_memory);
	}

	private String getTotalMemoryZhangGao()
	{
		long initial_memory = 0;
		try
		{
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			String firstLine = reader.readLine();
			String[] fields = firstLine.split("\\s+");
			for (String num : fields)
			{
				Log.i(firstLine, num + "\t");
			}

			initial_memory = Integer.parseInt(fields[1]);
			reader.close();
		}
		catch (IOException e)
		{
		}
		// The value is still in kilobytes, so dividing by 1024.0 and truncating gives megabytes:
		// 3,891,240 kB gives 3800.
		return String.valueOf((int)(initial_memory / 1024.0));
	}

	@Override
	public FREObject call(FREContext freContext, FREObject[] args)
	{
		context = freContext;
		Log.i(TAG, "adaGetSystemMemory");
		// The values are inserted without escaping, each as a JSON string; availMemory and
		// totalMemory are whole megabytes and the other four are formatted sizes.
		String jsonObj = "{\"availMemory\":\"" + getAvailMemoryZhangGao()
				+ "\"" + ",\"totalMemory\":\"" + getTotalMemoryZhangGao()
				+ "\"" + ",\"left_Memory\":\"" + getRomAvailableSize() + "\""
				+ ",\"total_Memory\":\"" + getRomTotalSize() + "\""
				+ ",\"left_SDMemory\":\"" + getSDAvailableSize() + "\""
				+ ",\"total_SDMemory\":\"" + getSDTotalSize() + "\"" + "}";
		Log.i(TAG, jsonObj);
		FREObject nativeObj = null;
		try
		{
			// On FREWrongThreadException the stack trace is printed and null is returned.
			nativeObj = FREObject.newObject(jsonObj);
		}
		catch (FREWrongThreadException e)
		{
			e.printStackTrace();
		}
		return nativeObj;
	}
}
