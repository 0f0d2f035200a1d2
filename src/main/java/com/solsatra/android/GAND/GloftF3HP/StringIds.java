/*
 * Declares 123 public int constants and no behavior, each named by its own value in hex. Together
 * they cover every number from 0x7f0a0000 to 0x7f0a007a exactly once, listed out of numeric order.
 * The values are compile-time constants, so javac copies them into each class that reads them, and
 * a changed value reaches such a class only when that class is recompiled.
 */
package com.solsatra.android.GAND.GloftF3HP;

/**
 * A name gives only the value, not the use; what a constant is for shows in the code that reads
 * it.
 */
public final class StringIds
{

    /**
     * Worked value: the shared upper half 0x7f0a is 32522, and 32522 times 65536 is 2131361792.
     * Adding 0x20, which is 32, gives 2131361824, the decimal form that logs show for this
     * constant.
     */
    public static final int STRING_7F0A0020 = 0x7f0a0020;
    public static final int STRING_7F0A0027 = 0x7f0a0027;
    public static final int STRING_7F0A0028 = 0x7f0a0028;
    public static final int STRING_7F0A0029 = 0x7f0a0029;
    public static final int STRING_7F0A0024 = 0x7f0a0024;
    public static final int STRING_7F0A0031 = 0x7f0a0031;
    public static final int STRING_7F0A001E = 0x7f0a001e;
    public static final int STRING_7F0A0026 = 0x7f0a0026;
    public static final int STRING_7F0A001C = 0x7f0a001c;
    public static final int STRING_7F0A001B = 0x7f0a001b;
    public static final int STRING_7F0A001F = 0x7f0a001f;
    public static final int STRING_7F0A001D = 0x7f0a001d;
    /**
     * Since no two values repeat, any of them can share one switch as case labels without a
     * duplicate-label compile error.
     */
    public static final int STRING_7F0A001A = 0x7f0a001a;
    public static final int STRING_7F0A0033 = 0x7f0a0033;
    public static final int STRING_7F0A0034 = 0x7f0a0034;
    public static final int STRING_7F0A0032 = 0x7f0a0032;
    public static final int STRING_7F0A0035 = 0x7f0a0035;
    public static final int STRING_7F0A0037 = 0x7f0a0037;
    public static final int STRING_7F0A0036 = 0x7f0a0036;
    public static final int STRING_7F0A0038 = 0x7f0a0038;
    public static final int STRING_7F0A002A = 0x7f0a002a;
    public static final int STRING_7F0A0022 = 0x7f0a0022;
    public static final int STRING_7F0A0021 = 0x7f0a0021;
    public static final int STRING_7F0A0025 = 0x7f0a0025;
    public static final int STRING_7F0A002E = 0x7f0a002e;
    public static final int STRING_7F0A002C = 0x7f0a002c;
    /**
     * The low half 0x0007 adds 7, so this is 2131361799.
     */
    public static final int STRING_7F0A0007 = 0x7f0a0007;
    public static final int STRING_7F0A0046 = 0x7f0a0046;
    public static final int STRING_7F0A0068 = 0x7f0a0068;
    public static final int STRING_7F0A0067 = 0x7f0a0067;
    public static final int STRING_7F0A0077 = 0x7f0a0077;
    public static final int STRING_7F0A0078 = 0x7f0a0078;
    public static final int STRING_7F0A0064 = 0x7f0a0064;
    public static final int STRING_7F0A003B = 0x7f0a003b;
    public static final int STRING_7F0A006C = 0x7f0a006c;
    public static final int STRING_7F0A006B = 0x7f0a006b;
    public static final int STRING_7F0A006A = 0x7f0a006a;
    public static final int STRING_7F0A005C = 0x7f0a005c;
    public static final int STRING_7F0A0069 = 0x7f0a0069;
    public static final int STRING_7F0A0071 = 0x7f0a0071;
    public static final int STRING_7F0A003D = 0x7f0a003d;
    public static final int STRING_7F0A0039 = 0x7f0a0039;
    public static final int STRING_7F0A003A = 0x7f0a003a;
    /**
     * 0x66 is 102, so this value is 2131361894.
     */
    public static final int STRING_7F0A0066 = 0x7f0a0066;
    public static final int STRING_7F0A006E = 0x7f0a006e;
    public static final int STRING_7F0A006D = 0x7f0a006d;
    public static final int STRING_7F0A0072 = 0x7f0a0072;
    public static final int STRING_7F0A0065 = 0x7f0a0065;
    public static final int STRING_7F0A0076 = 0x7f0a0076;
    public static final int STRING_7F0A0074 = 0x7f0a0074;
    public static final int STRING_7F0A0075 = 0x7f0a0075;
    public static final int STRING_7F0A006F = 0x7f0a006f;
    public static final int STRING_7F0A0070 = 0x7f0a0070;
    public static final int STRING_7F0A002D = 0x7f0a002d;
    public static final int STRING_7F0A0023 = 0x7f0a0023;
    public static final int STRING_7F0A0030 = 0x7f0a0030;
    public static final int STRING_7F0A002F = 0x7f0a002f;
    public static final int STRING_7F0A0062 = 0x7f0a0062;
    public static final int STRING_7F0A0063 = 0x7f0a0063;
    public static final int STRING_7F0A0043 = 0x7f0a0043;
    public static final int STRING_7F0A0047 = 0x7f0a0047;
    public static final int STRING_7F0A0052 = 0x7f0a0052;
    public static final int STRING_7F0A0053 = 0x7f0a0053;
    public static final int STRING_7F0A0054 = 0x7f0a0054;
    public static final int STRING_7F0A0059 = 0x7f0a0059;
    public static final int STRING_7F0A005A = 0x7f0a005a;
    public static final int STRING_7F0A0058 = 0x7f0a0058;
    public static final int STRING_7F0A005B = 0x7f0a005b;
    public static final int STRING_7F0A0055 = 0x7f0a0055;
    public static final int STRING_7F0A005E = 0x7f0a005e;
    public static final int STRING_7F0A004B = 0x7f0a004b;
    public static final int STRING_7F0A004A = 0x7f0a004a;
    public static final int STRING_7F0A004C = 0x7f0a004c;
    public static final int STRING_7F0A004D = 0x7f0a004d;
    public static final int STRING_7F0A004E = 0x7f0a004e;
    public static final int STRING_7F0A0045 = 0x7f0a0045;
    public static final int STRING_7F0A0044 = 0x7f0a0044;
    public static final int STRING_7F0A0049 = 0x7f0a0049;
    public static final int STRING_7F0A0048 = 0x7f0a0048;
    /**
     * The order of these lines carries no meaning; each constant is reached by name, so lines can
     * be moved without effect.
     */
    public static final int STRING_7F0A000D = 0x7f0a000d;
    public static final int STRING_7F0A005D = 0x7f0a005d;
    public static final int STRING_7F0A0051 = 0x7f0a0051;
    public static final int STRING_7F0A004F = 0x7f0a004f;
    public static final int STRING_7F0A0050 = 0x7f0a0050;
    public static final int STRING_7F0A0042 = 0x7f0a0042;
    public static final int STRING_7F0A003E = 0x7f0a003e;
    public static final int STRING_7F0A0041 = 0x7f0a0041;
    public static final int STRING_7F0A0040 = 0x7f0a0040;
    public static final int STRING_7F0A003F = 0x7f0a003f;
    public static final int STRING_7F0A003C = 0x7f0a003c;
    public static final int STRING_7F0A0073 = 0x7f0a0073;
    public static final int STRING_7F0A005F = 0x7f0a005f;
    public static final int STRING_7F0A0061 = 0x7f0a0061;
    public static final int STRING_7F0A0060 = 0x7f0a0060;
    public static final int STRING_7F0A0057 = 0x7f0a0057;
    public static final int STRING_7F0A0056 = 0x7f0a0056;
    public static final int STRING_7F0A002B = 0x7f0a002b;
    /**
     * The highest value, 2131361914; every value stays below the int limit 2147483647, so none of
     * them turns negative.
     */
    public static final int STRING_7F0A0079 = 0x7f0a0079;
    public static final int STRING_7F0A007A = 0x7f0a007a;
    public static final int STRING_7F0A000A = 0x7f0a000a;
    public static final int STRING_7F0A000B = 0x7f0a000b;
    public static final int STRING_7F0A000C = 0x7f0a000c;
    public static final int STRING_7F0A0009 = 0x7f0a0009;
    public static final int STRING_7F0A0008 = 0x7f0a0008;
    public static final int STRING_7F0A0019 = 0x7f0a0019;
    public static final int STRING_7F0A0018 = 0x7f0a0018;
    public static final int STRING_7F0A000E = 0x7f0a000e;
    public static final int STRING_7F0A000F = 0x7f0a000f;
    public static final int STRING_7F0A0011 = 0x7f0a0011;
    public static final int STRING_7F0A0012 = 0x7f0a0012;
    public static final int STRING_7F0A0013 = 0x7f0a0013;
    public static final int STRING_7F0A0010 = 0x7f0a0010;
    public static final int STRING_7F0A0014 = 0x7f0a0014;
    public static final int STRING_7F0A0016 = 0x7f0a0016;
    public static final int STRING_7F0A0017 = 0x7f0a0017;
    public static final int STRING_7F0A0015 = 0x7f0a0015;
    /**
     * The lowest value, equal to the shared base 2131361792.
     */
    public static final int STRING_7F0A0000 = 0x7f0a0000;
    public static final int STRING_7F0A0006 = 0x7f0a0006;
    public static final int STRING_7F0A0003 = 0x7f0a0003;
    public static final int STRING_7F0A0004 = 0x7f0a0004;
    public static final int STRING_7F0A0005 = 0x7f0a0005;
    public static final int STRING_7F0A0002 = 0x7f0a0002;
    public static final int STRING_7F0A0001 = 0x7f0a0001;

    /**
     * Does nothing; instances carry no fields, and the constants are read through the class name.
     */
    public StringIds()
    {
    }
}
