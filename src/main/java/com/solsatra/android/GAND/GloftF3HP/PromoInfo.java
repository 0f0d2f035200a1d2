/*
 * Holds a promo id and a Hashtable of string attributes, shaped like ItemInfo. In the private
 * getAttribute, "promo_id" is the reserved key that returns the id.
 */
package com.solsatra.android.GAND.GloftF3HP;

import java.util.Enumeration;
import java.util.Hashtable;

final class PromoInfo
{
	/**
	 * This field is public, so callers can change the id without going through setPromoId.
	 */
	public String mPromosId;
	private Hashtable mAttributes;

	public PromoInfo()
	{
		mPromosId = "";
		mAttributes = new Hashtable();
	}

	private String getAttribute(String key)
	{
		// The reserved key returns the id even if an attribute with the same name is stored; a
		// missing key yields null.
		if (key.equals("promo_id"))
			return mPromosId;
		if (!mAttributes.isEmpty())
			return (String) mAttributes.get(key);
		return null;
	}

	public final String getPromoId()
	{
		return mPromosId;
	}

	public final void setPromoId(String promosId)
	{
		mPromosId = promosId;
	}

	public final void putAttribute(String key, String value)
	{
		// Null keys or values are ignored because Hashtable rejects both.
		if (key == null || value == null)
			return;
		mAttributes.put(key, value);
	}

	@Override
	public final String toString()
	{
		String result = "cPromo (mPromosId='" + mPromosId + "'";
		if (!mAttributes.isEmpty())
		{
			int count = 0;

			Enumeration enumKey = mAttributes.keys();
			while (enumKey.hasMoreElements())
			{
				String key = (String) enumKey.nextElement();
				count++;
				result += ", mAttributes" + count + " ('" + key + "', '" + (String) mAttributes.get(key) + "')";
			}
			result += ")";
		}
		else
		{
			// Example: id "p" with no attributes gives cPromo (mPromosId='p', mAttributes is
			// empty).
			result += ", mAttributes is empty)";
		}
		return result;
	}
}
