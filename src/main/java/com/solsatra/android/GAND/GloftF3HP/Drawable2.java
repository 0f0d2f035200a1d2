/*
 * Holds seventy-six int constants whose decimal values are the hexadecimal numbers spelled in
 * their names, 0x7F020000 through 0x7F02004B, with none skipped or repeated. They are declared in
 * ascending order, so each value is exactly one more than the line above it. As static final
 * fields with constant initializers they are compile-time constants. Java copies their values into
 * each class that reads them when that class is compiled, so a changed value reaches a caller only
 * after the caller is recompiled.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class Drawable2 {
   /**
    * Base of the run: 0x7F020000 is 32514 × 65536 = 2130837504, so a member's value is 2130837504
    * plus the offset in the last two hex digits of its name. For example, DRAWABLE_7F02000A is
    * 2130837504 + 10 = 2130837514.
    */
   public static final int DRAWABLE_7F020000 = 2130837504;

   public static final int DRAWABLE_7F020001 = 2130837505;

   public static final int DRAWABLE_7F020002 = 2130837506;

   public static final int DRAWABLE_7F020003 = 2130837507;

   public static final int DRAWABLE_7F020004 = 2130837508;

   public static final int DRAWABLE_7F020005 = 2130837509;

   public static final int DRAWABLE_7F020006 = 2130837510;

   public static final int DRAWABLE_7F020007 = 2130837511;

   public static final int DRAWABLE_7F020008 = 2130837512;

   public static final int DRAWABLE_7F020009 = 2130837513;

   public static final int DRAWABLE_7F02000A = 2130837514;

   public static final int DRAWABLE_7F02000B = 2130837515;

   public static final int DRAWABLE_7F02000C = 2130837516;

   public static final int DRAWABLE_7F02000D = 2130837517;

   public static final int DRAWABLE_7F02000E = 2130837518;

   public static final int DRAWABLE_7F02000F = 2130837519;

   /**
    * 0x10 is 16, not 10: the name's digits roll over here while the decimal keeps counting,
    * 2130837504 + 16 = 2130837520.
    */
   public static final int DRAWABLE_7F020010 = 2130837520;

   public static final int DRAWABLE_7F020011 = 2130837521;

   public static final int DRAWABLE_7F020012 = 2130837522;

   public static final int DRAWABLE_7F020013 = 2130837523;

   public static final int DRAWABLE_7F020014 = 2130837524;

   public static final int DRAWABLE_7F020015 = 2130837525;

   public static final int DRAWABLE_7F020016 = 2130837526;

   public static final int DRAWABLE_7F020017 = 2130837527;

   public static final int DRAWABLE_7F020018 = 2130837528;

   public static final int DRAWABLE_7F020019 = 2130837529;

   public static final int DRAWABLE_7F02001A = 2130837530;

   public static final int DRAWABLE_7F02001B = 2130837531;

   public static final int DRAWABLE_7F02001C = 2130837532;

   public static final int DRAWABLE_7F02001D = 2130837533;

   public static final int DRAWABLE_7F02001E = 2130837534;

   public static final int DRAWABLE_7F02001F = 2130837535;

   public static final int DRAWABLE_7F020020 = 2130837536;

   public static final int DRAWABLE_7F020021 = 2130837537;

   public static final int DRAWABLE_7F020022 = 2130837538;

   public static final int DRAWABLE_7F020023 = 2130837539;

   public static final int DRAWABLE_7F020024 = 2130837540;

   public static final int DRAWABLE_7F020025 = 2130837541;

   public static final int DRAWABLE_7F020026 = 2130837542;

   public static final int DRAWABLE_7F020027 = 2130837543;

   /**
    * Offset 0x28 = 40 gives 2130837544; comparing any line against this base-plus-offset sum shows
    * whether its name and value still agree.
    */
   public static final int DRAWABLE_7F020028 = 2130837544;

   public static final int DRAWABLE_7F020029 = 2130837545;

   public static final int DRAWABLE_7F02002A = 2130837546;

   public static final int DRAWABLE_7F02002B = 2130837547;

   public static final int DRAWABLE_7F02002C = 2130837548;

   public static final int DRAWABLE_7F02002D = 2130837549;

   public static final int DRAWABLE_7F02002E = 2130837550;

   public static final int DRAWABLE_7F02002F = 2130837551;

   public static final int DRAWABLE_7F020030 = 2130837552;

   public static final int DRAWABLE_7F020031 = 2130837553;

   public static final int DRAWABLE_7F020032 = 2130837554;

   public static final int DRAWABLE_7F020033 = 2130837555;

   public static final int DRAWABLE_7F020034 = 2130837556;

   public static final int DRAWABLE_7F020035 = 2130837557;

   public static final int DRAWABLE_7F020036 = 2130837558;

   public static final int DRAWABLE_7F020037 = 2130837559;

   public static final int DRAWABLE_7F020038 = 2130837560;

   public static final int DRAWABLE_7F020039 = 2130837561;

   /**
    * 0x3A = 58, so the value is 2130837504 + 58 = 2130837562; hex letters A to F in a name count
    * as 10 to 15 in this sum.
    */
   public static final int DRAWABLE_7F02003A = 2130837562;

   public static final int DRAWABLE_7F02003B = 2130837563;

   public static final int DRAWABLE_7F02003C = 2130837564;

   public static final int DRAWABLE_7F02003D = 2130837565;

   public static final int DRAWABLE_7F02003E = 2130837566;

   public static final int DRAWABLE_7F02003F = 2130837567;

   public static final int DRAWABLE_7F020040 = 2130837568;

   public static final int DRAWABLE_7F020041 = 2130837569;

   public static final int DRAWABLE_7F020042 = 2130837570;

   public static final int DRAWABLE_7F020043 = 2130837571;

   public static final int DRAWABLE_7F020044 = 2130837572;

   public static final int DRAWABLE_7F020045 = 2130837573;

   public static final int DRAWABLE_7F020046 = 2130837574;

   public static final int DRAWABLE_7F020047 = 2130837575;

   public static final int DRAWABLE_7F020048 = 2130837576;

   public static final int DRAWABLE_7F020049 = 2130837577;

   public static final int DRAWABLE_7F02004A = 2130837578;

   /**
    * Highest member, offset 0x4B = 75, value 2130837579. A constant appended after it would need
    * 0x7F02004C, which is 2130837580, to keep one value per line in unbroken order.
    */
   public static final int DRAWABLE_7F02004B = 2130837579;
}
