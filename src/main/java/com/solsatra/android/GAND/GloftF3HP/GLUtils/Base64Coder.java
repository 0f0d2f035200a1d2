/*
 * Thin wrapper over Android's Base64 for strings: UTF-8 bytes in, one padded line out.
 */
package com.solsatra.android.GAND.GloftF3HP.GLUtils;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Coder
{
	/**
	 * Standard Base64 (padded, no line breaks) of the string's UTF-8 bytes.
	 */
	public static String encodeString(String text)
	{
		return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}
}
