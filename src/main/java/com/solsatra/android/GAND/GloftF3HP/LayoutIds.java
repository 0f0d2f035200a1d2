/*
 * Eleven public int constants, each named by its own hex value, that cover every number from
 * 0x7f0b0000 to 0x7f0b000a exactly once, in unsorted order.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class LayoutIds
{

    /**
     * In decimal this is 2131427328, so LAYOUT_7F0B000A is 2131427338.
     */
    public static final int LAYOUT_7F0B0000 = 0x7f0b0000;
    public static final int LAYOUT_7F0B0006 = 0x7f0b0006;
    public static final int LAYOUT_7F0B0007 = 0x7f0b0007;
    public static final int LAYOUT_7F0B0008 = 0x7f0b0008;
    public static final int LAYOUT_7F0B0001 = 0x7f0b0001;
    public static final int LAYOUT_7F0B0009 = 0x7f0b0009;
    public static final int LAYOUT_7F0B0002 = 0x7f0b0002;
    public static final int LAYOUT_7F0B000A = 0x7f0b000a;
    public static final int LAYOUT_7F0B0003 = 0x7f0b0003;
    public static final int LAYOUT_7F0B0004 = 0x7f0b0004;
    public static final int LAYOUT_7F0B0005 = 0x7f0b0005;

    public LayoutIds()
    {
    }
}
