/*
 * Holds an item id plus a Hashtable of string attributes. getAttribute treats "item_id" as a
 * reserved key that returns the id, and toString lists each attribute in the table's enumeration
 * order.
 */
package com.solsatra.android.GAND.GloftF3HP;

import java.util.Enumeration;
import java.util.Hashtable;

final class ItemInfo
{
	private String mItemId = "";
	private Hashtable mAttributes = new Hashtable();

	public final String getItemId()
	{
		return mItemId;
	}

	public final void setItemId(String itemId)
	{
		mItemId = itemId;
	}

	public final void putAttribute(String key, String value)
	{
		// Null keys or values are dropped silently, since Hashtable throws NullPointerException on
		// either.
		if (key == null || value == null)
			return;
		mAttributes.put(key, value);
	}

	public final String getAttribute(String key)
	{
		// The id takes precedence over any stored attribute that is also named "item_id".
		if (key.equals("item_id"))
			return mItemId;
		// A key that is not in the table yields null.
		if (!mAttributes.isEmpty())
			return (String) mAttributes.get(key);
		return null;
	}

	@Override
	public final String toString()
	{
		String result = "cItem (mItemId='" + mItemId + "'";
		if (!mAttributes.isEmpty())
		{
			int count = 0;

			Enumeration enumKey = mAttributes.keys();
			while (enumKey.hasMoreElements())
			{
				String key = (String) enumKey.nextElement();
				count++;
				// Example: id "a" with one attribute ("k", "v") gives cItem (mItemId='a',
				// mAttributes1 ('k', 'v')).
				result += ", mAttributes" + count + " ('" + key + "', '" + (String) mAttributes.get(key) + "')";
			}
			result += ")";
		}
		else
		{
			result += ", mAttributes is empty)";
		}
		return result;
	}
}
