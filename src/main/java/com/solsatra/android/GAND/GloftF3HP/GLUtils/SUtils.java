/*
 * Keeps one app Context in a static field and offers helpers around it: reading and writing whole
 * files as UTF-8 text, looking up a string in a named private preferences file, and returning the
 * device id as the billing key. getPreferenceString uses the stored context, so setContext must
 * run first; until then the field is null and the lookup throws NullPointerException.
 */
package com.solsatra.android.GAND.GloftF3HP.GLUtils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SUtils
{
	private static Context context;

	public static native void nativeInit();

	/**
	 * Only stores the context; activities call it from their constructors, before they are attached.
	 */
	public static void setContext(Context c)
	{
		context = c;
	}

	public static Context getContext()
	{
		return context;
	}

	/**
	 * The whole file as UTF-8 text, or null when it cannot be read.
	 */
	public static String ReadFile(String path)
	{
		try
		{
			FileInputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			// read fills at most 1024 bytes per call and returns -1 at end of file, so a 2500-byte
			// file is copied as 1024, 1024 and 452 bytes.
			while ((count = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toString("UTF-8");
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * Replaces the file's content with text.
	 */
	public static void WriteFile(String path, String text)
	{
		try
		{
			// Opening the stream truncates an existing file at once, so a write that fails
			// afterwards can leave it empty or partial; the failure is only logged.
			FileOutputStream out = new FileOutputStream(path);
			out.write(text.getBytes("UTF-8"));
			out.close();
		}
		catch (IOException e)
		{
			Log.w("SUtils", "WriteFile " + path + ": " + e);
		}
	}

	/**
	 * The string stored under key in the preferences file prefsName, or null.
	 */
	public static String getPreferenceString(String key, String prefsName)
	{
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
	}

	/**
	 * The device's key for the billing request: its device id.
	 */
	public static String GetSerialKey()
	{
		return Device.getDeviceId();
	}
}
