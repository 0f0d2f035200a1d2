package com.solsatra.android.GAND.GloftF3HP;

import android.os.Build;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;

import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Stand-in for the Tapjoy SDK's connection core (the SDK is not rebuilt): the query parameters
 * that name this device, the user id (the device id) and the verifier sent with an award.
 */
public class TapjoyConnectCore
{
	public static String getUserID()
	{
		return Device.getDeviceId();
	}

	public static String getURLParams()
	{
		try
		{
			return "udid=" + URLEncoder.encode(String.valueOf(getUserID()), "UTF-8")
					+ "&device_name=" + URLEncoder.encode(Build.MODEL, "UTF-8")
					+ "&os_version=" + URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8");
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * SHA-256, in hex, of the user id, timestamp, points and guid joined with ':'.
	 */
	public static String getAwardPointsVerifier(long timestamp, int points, String guid)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(
					(getUserID() + ":" + timestamp + ":" + points + ":" + guid).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
