/*
 * Four public int constants, 0x7f060000 to 0x7f060003, each named by its own hex value, with no
 * behavior.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class ColorIds
{

    public static final int COLOR_7F060002 = 0x7f060002;
    public static final int COLOR_7F060001 = 0x7f060001;
    public static final int COLOR_7F060000 = 0x7f060000;
    public static final int COLOR_7F060003 = 0x7f060003;

    public ColorIds()
    {
    }
}
