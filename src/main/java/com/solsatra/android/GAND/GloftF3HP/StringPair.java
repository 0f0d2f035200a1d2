/*
 * A mutable pair of strings. The no-argument constructor starts both the key and the value empty.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class StringPair
{
	public String key;	
	public String value;	
	
	public StringPair()
	{
		key = "";	
		value = "";	
	}
	
	public StringPair(String keyValue, String valueValue)
	{		
		key = keyValue;
		value = valueValue;		
	}	
}
