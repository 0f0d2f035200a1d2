package com.solsatra.android.GAND.GloftF3HP;

import android.text.InputFilter;
import android.text.Spanned;

final class MaxLengthFilter implements InputFilter
{
	private int maxLength;

	public MaxLengthFilter(int length)
	{
		maxLength = length;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dst, int dstart, int dend)
	{
		// keep is the room left once the replaced range is removed: with max 10, current length 8
		// and 2 characters replaced, keep is 10-(8-2)=4.
		int keep = maxLength - (dst.length() - (dend - dstart));
		if (keep <= 0)
			return "";

		if (keep >= end - start)
		{
			for (int i = start; i < end; i++)
				if(!Character.isLetterOrDigit(source.charAt(i)) && source.charAt(i) != '\u0089')
					return "";
			// Returning null accepts the input unchanged, while returning "" rejects it.
			return null;
		}
		return source.subSequence(start, start + keep);
	}
}
