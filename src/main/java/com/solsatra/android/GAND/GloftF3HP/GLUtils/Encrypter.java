/*
 * Reversible XOR-and-Base64 scrambling of short strings; crypt and decrypt are exact inverses.
 */
package com.solsatra.android.GAND.GloftF3HP.GLUtils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Scrambles the udid put in URLs and the GLLive user name and password kept in the preferences:
 * the UTF-8 bytes XORed with a fixed key, as URL-safe Base64 without padding or line breaks.
 * decrypt reverses crypt. It is not encryption.
 */
public class Encrypter
{
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final byte[] key = "F3HP-udid-key".getBytes(UTF8);
	private static final int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

	public static String crypt(String text)
	{
		// URL-safe Base64 uses - and _ in place of + and /, so the result can sit in a URL
		// unescaped.
		return Base64.encodeToString(xor(text.getBytes(UTF8)), flags);
	}

	public static String decrypt(String text)
	{
		return new String(xor(Base64.decode(text, flags)), UTF8);
	}

	private static byte[] xor(byte[] data)
	{
		for (int i = 0; i < data.length; i++)
		{
			// Byte i uses key byte i modulo the key length, so the key repeats over longer input;
			// XORing twice restores the bytes, which is why decrypt reuses this. The array is
			// changed in place.
			data[i] ^= key[i % key.length];
		}
		return data;
	}
}
