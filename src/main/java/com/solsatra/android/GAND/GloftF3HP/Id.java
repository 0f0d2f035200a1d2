/*
 * Declares 261 int constants from 0x7F0C0000 to 0x7F0C0104, each equal in decimal to the
 * hexadecimal written in its name. Field names in a class cannot repeat and every value matches
 * its name, so no two constants share a value. With 261 distinct values in a span of 261, each
 * offset from 0x00 to 0x104 is used exactly once. The declarations follow no numeric order, so an
 * offset is found by its name, not by its position. All are compile-time constants that Java
 * copies into each class reading them when that class is compiled.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class Id {
   /**
    * Declared first but holding one of the highest values: the base 0x7F0C0000 is 32524 × 65536 =
    * 2131492864, and offset 0x100 adds 256, giving 2131493120. Only this constant and those for
    * 0x101 to 0x104 need more than two hex digits of offset.
    */
   public static final int ID_7F0C0100 = 2131493120;

   /**
    * Declared right after 0x100 yet one lower, 2131492864 + 255 = 2131493119, so neighbouring
    * lines here can run downward as well as up.
    */
   public static final int ID_7F0C00FF = 2131493119;

   public static final int ID_7F0C00C0 = 2131493056;

   public static final int ID_7F0C00BF = 2131493055;

   /**
    * 0x4D works out as 4 × 16 + 13 = 77, and 2131492864 + 77 = 2131492941; the same
    * base-plus-offset sum checks any entry in the class against its name.
    */
   public static final int ID_7F0C004D = 2131492941;

   public static final int ID_7F0C0019 = 2131492889;

   public static final int ID_7F0C004E = 2131492942;

   public static final int ID_7F0C005C = 2131492956;

   public static final int ID_7F0C00AB = 2131493035;

   public static final int ID_7F0C005E = 2131492958;

   public static final int ID_7F0C005D = 2131492957;

   public static final int ID_7F0C0083 = 2131492995;

   public static final int ID_7F0C0029 = 2131492905;

   public static final int ID_7F0C00DB = 2131493083;

   public static final int ID_7F0C00EF = 2131493103;

   public static final int ID_7F0C004A = 2131492938;

   public static final int ID_7F0C00F1 = 2131493105;

   /**
    * Offset 0xFE = 254, value 2131493118. Together with 0xFF and 0x100 on the opening lines and
    * 0xFC and 0xFD further down, this shows the top offsets are scattered rather than kept
    * together.
    */
   public static final int ID_7F0C00FE = 2131493118;

   public static final int ID_7F0C005A = 2131492954;

   public static final int ID_7F0C0081 = 2131492993;

   public static final int ID_7F0C0071 = 2131492977;

   public static final int ID_7F0C0050 = 2131492944;

   public static final int ID_7F0C007A = 2131492986;

   public static final int ID_7F0C0077 = 2131492983;

   public static final int ID_7F0C0055 = 2131492949;

   public static final int ID_7F0C0085 = 2131492997;

   public static final int ID_7F0C004F = 2131492943;

   /**
    * 0x7E = 126, value 2131492990; 0x7F, the next offset up, is declared far below rather than
    * beside it.
    */
   public static final int ID_7F0C007E = 2131492990;

   public static final int ID_7F0C0054 = 2131492948;

   public static final int ID_7F0C0032 = 2131492914;

   public static final int ID_7F0C00AF = 2131493039;

   public static final int ID_7F0C00C2 = 2131493058;

   public static final int ID_7F0C0045 = 2131492933;

   public static final int ID_7F0C0058 = 2131492952;

   public static final int ID_7F0C0099 = 2131493017;

   public static final int ID_7F0C00BE = 2131493054;

   public static final int ID_7F0C00DE = 2131493086;

   public static final int ID_7F0C00F6 = 2131493110;

   public static final int ID_7F0C00E6 = 2131493094;

   public static final int ID_7F0C0059 = 2131492953;

   public static final int ID_7F0C0088 = 2131493000;

   public static final int ID_7F0C00E5 = 2131493093;

   public static final int ID_7F0C00EB = 2131493099;

   public static final int ID_7F0C00A7 = 2131493031;

   public static final int ID_7F0C00C5 = 2131493061;

   public static final int ID_7F0C00CB = 2131493067;

   public static final int ID_7F0C00C7 = 2131493063;

   public static final int ID_7F0C00C6 = 2131493062;

   public static final int ID_7F0C00CC = 2131493068;

   public static final int ID_7F0C0051 = 2131492945;

   public static final int ID_7F0C0063 = 2131492963;

   public static final int ID_7F0C006F = 2131492975;

   public static final int ID_7F0C0064 = 2131492964;

   public static final int ID_7F0C0076 = 2131492982;

   public static final int ID_7F0C006B = 2131492971;

   public static final int ID_7F0C0068 = 2131492968;

   public static final int ID_7F0C007C = 2131492988;

   public static final int ID_7F0C00FC = 2131493116;

   public static final int ID_7F0C00ED = 2131493101;

   public static final int ID_7F0C00EE = 2131493102;

   public static final int ID_7F0C00CE = 2131493070;

   public static final int ID_7F0C00CF = 2131493071;

   public static final int ID_7F0C00C4 = 2131493060;

   public static final int ID_7F0C00D9 = 2131493081;

   public static final int ID_7F0C00DA = 2131493082;

   public static final int ID_7F0C00FD = 2131493117;

   public static final int ID_7F0C00D0 = 2131493072;

   public static final int ID_7F0C00D6 = 2131493078;

   public static final int ID_7F0C00D2 = 2131493074;

   public static final int ID_7F0C00D1 = 2131493073;

   public static final int ID_7F0C00D7 = 2131493079;

   /**
    * Offset 1, value 2131492865, appears well down the list, and offset 0 appears later still, so
    * the smallest values are not gathered at the top.
    */
   public static final int ID_7F0C0001 = 2131492865;

   public static final int ID_7F0C00B9 = 2131493049;

   public static final int ID_7F0C00BC = 2131493052;

   public static final int ID_7F0C00BA = 2131493050;

   public static final int ID_7F0C00BB = 2131493051;

   public static final int ID_7F0C0061 = 2131492961;

   public static final int ID_7F0C0060 = 2131492960;

   public static final int ID_7F0C0082 = 2131492994;

   /**
    * Declared in the order 0x8E, 0x8D, 0x8F, 0x8C, these four neighbours have values 2131493006,
    * 2131493005, 2131493007 and 2131493004, shuffled within a span of four.
    */
   public static final int ID_7F0C008E = 2131493006;

   public static final int ID_7F0C008D = 2131493005;

   public static final int ID_7F0C008F = 2131493007;

   public static final int ID_7F0C008C = 2131493004;

   public static final int ID_7F0C0084 = 2131492996;

   public static final int ID_7F0C0087 = 2131492999;

   public static final int ID_7F0C0089 = 2131493001;

   public static final int ID_7F0C0090 = 2131493008;

   public static final int ID_7F0C0092 = 2131493010;

   public static final int ID_7F0C0091 = 2131493009;

   public static final int ID_7F0C0094 = 2131493012;

   public static final int ID_7F0C0093 = 2131493011;

   public static final int ID_7F0C0096 = 2131493014;

   public static final int ID_7F0C0095 = 2131493013;

   public static final int ID_7F0C009A = 2131493018;

   public static final int ID_7F0C009C = 2131493020;

   public static final int ID_7F0C0098 = 2131493016;

   public static final int ID_7F0C009B = 2131493019;

   public static final int ID_7F0C009F = 2131493023;

   public static final int ID_7F0C009D = 2131493021;

   public static final int ID_7F0C00A1 = 2131493025;

   public static final int ID_7F0C009E = 2131493022;

   public static final int ID_7F0C00A0 = 2131493024;

   public static final int ID_7F0C00A4 = 2131493028;

   public static final int ID_7F0C00A2 = 2131493026;

   public static final int ID_7F0C00A6 = 2131493030;

   public static final int ID_7F0C00A3 = 2131493027;

   public static final int ID_7F0C00A5 = 2131493029;

   public static final int ID_7F0C00A9 = 2131493033;

   public static final int ID_7F0C00AA = 2131493034;

   public static final int ID_7F0C00AE = 2131493038;

   public static final int ID_7F0C00AD = 2131493037;

   public static final int ID_7F0C001C = 2131492892;

   public static final int ID_7F0C001E = 2131492894;

   public static final int ID_7F0C0021 = 2131492897;

   public static final int ID_7F0C0044 = 2131492932;

   public static final int ID_7F0C0008 = 2131492872;

   public static final int ID_7F0C00B7 = 2131493047;

   public static final int ID_7F0C0027 = 2131492903;

   public static final int ID_7F0C000E = 2131492878;

   public static final int ID_7F0C000D = 2131492877;

   public static final int ID_7F0C0010 = 2131492880;

   public static final int ID_7F0C0007 = 2131492871;

   public static final int ID_7F0C000C = 2131492876;

   public static final int ID_7F0C000B = 2131492875;

   public static final int ID_7F0C0013 = 2131492883;

   public static final int ID_7F0C0011 = 2131492881;

   /**
    * Offsets 0x101 to 0x103, 257 to 259 above the base, appear here in ascending order on
    * consecutive lines, with values 2131493121 to 2131493123. 0x100 opens the class and 0x104
    * comes later.
    */
   public static final int ID_7F0C0101 = 2131493121;

   public static final int ID_7F0C0102 = 2131493122;

   public static final int ID_7F0C0103 = 2131493123;

   public static final int ID_7F0C0018 = 2131492888;

   public static final int ID_7F0C0017 = 2131492887;

   public static final int ID_7F0C0012 = 2131492882;

   public static final int ID_7F0C000A = 2131492874;

   public static final int ID_7F0C0009 = 2131492873;

   public static final int ID_7F0C00B4 = 2131493044;

   public static final int ID_7F0C006E = 2131492974;

   public static final int ID_7F0C0072 = 2131492978;

   public static final int ID_7F0C0073 = 2131492979;

   public static final int ID_7F0C0074 = 2131492980;

   public static final int ID_7F0C0066 = 2131492966;

   public static final int ID_7F0C0075 = 2131492981;

   public static final int ID_7F0C007B = 2131492987;

   public static final int ID_7F0C006D = 2131492973;

   public static final int ID_7F0C006A = 2131492970;

   public static final int ID_7F0C007F = 2131492991;

   public static final int ID_7F0C0033 = 2131492915;

   public static final int ID_7F0C004C = 2131492940;

   /**
    * 0x1A = 1 × 16 + 10 = 26, so 2131492864 + 26 = 2131492890.
    */
   public static final int ID_7F0C001A = 2131492890;

   public static final int ID_7F0C0016 = 2131492886;

   public static final int ID_7F0C0015 = 2131492885;

   public static final int ID_7F0C00B3 = 2131493043;

   public static final int ID_7F0C00B8 = 2131493048;

   public static final int ID_7F0C0043 = 2131492931;

   public static final int ID_7F0C003F = 2131492927;

   public static final int ID_7F0C0042 = 2131492930;

   public static final int ID_7F0C0041 = 2131492929;

   public static final int ID_7F0C0040 = 2131492928;

   public static final int ID_7F0C003E = 2131492926;

   public static final int ID_7F0C0035 = 2131492917;

   public static final int ID_7F0C0067 = 2131492967;

   public static final int ID_7F0C0056 = 2131492950;

   public static final int ID_7F0C005B = 2131492955;

   public static final int ID_7F0C0070 = 2131492976;

   public static final int ID_7F0C0062 = 2131492962;

   public static final int ID_7F0C0065 = 2131492965;

   public static final int ID_7F0C0078 = 2131492984;

   public static final int ID_7F0C0079 = 2131492985;

   public static final int ID_7F0C0097 = 2131493015;

   public static final int ID_7F0C0057 = 2131492951;

   public static final int ID_7F0C005F = 2131492959;

   public static final int ID_7F0C0086 = 2131492998;

   public static final int ID_7F0C0052 = 2131492946;

   public static final int ID_7F0C008A = 2131493002;

   public static final int ID_7F0C0053 = 2131492947;

   public static final int ID_7F0C008B = 2131493003;

   public static final int ID_7F0C006C = 2131492972;

   public static final int ID_7F0C0069 = 2131492969;

   public static final int ID_7F0C007D = 2131492989;

   public static final int ID_7F0C0080 = 2131492992;

   /**
    * Offset 0 is the base itself, 2131492864, the smallest value in the class. Subtracting it from
    * any other value gives that constant's offset, e.g. 2131493124 − 2131492864 = 260 = 0x104.
    */
   public static final int ID_7F0C0000 = 2131492864;

   public static final int ID_7F0C0002 = 2131492866;

   public static final int ID_7F0C001F = 2131492895;

   public static final int ID_7F0C0022 = 2131492898;

   public static final int ID_7F0C0025 = 2131492901;

   public static final int ID_7F0C002F = 2131492911;

   public static final int ID_7F0C0030 = 2131492912;

   public static final int ID_7F0C0047 = 2131492935;

   public static final int ID_7F0C002D = 2131492909;

   public static final int ID_7F0C0048 = 2131492936;

   public static final int ID_7F0C002E = 2131492910;

   public static final int ID_7F0C0031 = 2131492913;

   public static final int ID_7F0C00B2 = 2131493042;

   public static final int ID_7F0C00B5 = 2131493045;

   public static final int ID_7F0C00D3 = 2131493075;

   public static final int ID_7F0C00D4 = 2131493076;

   public static final int ID_7F0C00D5 = 2131493077;

   public static final int ID_7F0C0003 = 2131492867;

   public static final int ID_7F0C002C = 2131492908;

   public static final int ID_7F0C00C1 = 2131493057;

   public static final int ID_7F0C0004 = 2131492868;

   public static final int ID_7F0C0005 = 2131492869;

   /**
    * Largest value here, 2131492864 + 260 = 2131493124. With offsets 0 through 260 all taken, any
    * further constant with the 0x7F0C high half would need offset 0x105, value 2131493125, or
    * above.
    */
   public static final int ID_7F0C0104 = 2131493124;

   public static final int ID_7F0C003C = 2131492924;

   public static final int ID_7F0C003D = 2131492925;

   public static final int ID_7F0C0028 = 2131492904;

   public static final int ID_7F0C0024 = 2131492900;

   public static final int ID_7F0C00C8 = 2131493064;

   public static final int ID_7F0C00C9 = 2131493065;

   public static final int ID_7F0C00CA = 2131493066;

   public static final int ID_7F0C0006 = 2131492870;

   public static final int ID_7F0C001B = 2131492891;

   public static final int ID_7F0C001D = 2131492893;

   public static final int ID_7F0C0020 = 2131492896;

   public static final int ID_7F0C0023 = 2131492899;

   public static final int ID_7F0C0026 = 2131492902;

   public static final int ID_7F0C000F = 2131492879;

   public static final int ID_7F0C002A = 2131492906;

   public static final int ID_7F0C0014 = 2131492884;

   /**
    * 0x38 = 56, giving 2131492920. Interleaved with other offsets, 0x38, 0x3B, 0x36, 0x37, 0x3A,
    * 0x34 and 0x39 follow one another in that order through the closing lines.
    */
   public static final int ID_7F0C0038 = 2131492920;

   public static final int ID_7F0C00A8 = 2131493032;

   public static final int ID_7F0C002B = 2131492907;

   public static final int ID_7F0C004B = 2131492939;

   public static final int ID_7F0C003B = 2131492923;

   public static final int ID_7F0C0036 = 2131492918;

   public static final int ID_7F0C0049 = 2131492937;

   public static final int ID_7F0C0037 = 2131492919;

   public static final int ID_7F0C003A = 2131492922;

   public static final int ID_7F0C0034 = 2131492916;

   public static final int ID_7F0C0046 = 2131492934;

   public static final int ID_7F0C0039 = 2131492921;

   public static final int ID_7F0C00C3 = 2131493059;

   /**
    * 0xE9, 0xE8 and 0xEA, declared in that order, are 233, 232 and 234 above the base, giving
    * 2131493097, 2131493096 and 2131493098.
    */
   public static final int ID_7F0C00E9 = 2131493097;

   public static final int ID_7F0C00E8 = 2131493096;

   public static final int ID_7F0C00EA = 2131493098;

   public static final int ID_7F0C00E2 = 2131493090;

   public static final int ID_7F0C00E4 = 2131493092;

   public static final int ID_7F0C00EC = 2131493100;

   public static final int ID_7F0C00DC = 2131493084;

   public static final int ID_7F0C00DD = 2131493085;

   public static final int ID_7F0C00DF = 2131493087;

   public static final int ID_7F0C00E0 = 2131493088;

   public static final int ID_7F0C00E1 = 2131493089;

   public static final int ID_7F0C00E7 = 2131493095;

   public static final int ID_7F0C00E3 = 2131493091;

   public static final int ID_7F0C00D8 = 2131493080;

   public static final int ID_7F0C00F5 = 2131493109;

   public static final int ID_7F0C00F8 = 2131493112;

   /**
    * Offset 0xFA = 250, value 2131493114; across 0xF5, 0xF8, 0xFA, 0xF2 and 0xF0 on these lines
    * the offsets jump both up and down.
    */
   public static final int ID_7F0C00FA = 2131493114;

   public static final int ID_7F0C00F2 = 2131493106;

   public static final int ID_7F0C00F0 = 2131493104;

   public static final int ID_7F0C00F4 = 2131493108;

   public static final int ID_7F0C00F7 = 2131493111;

   public static final int ID_7F0C00F9 = 2131493113;

   public static final int ID_7F0C00FB = 2131493115;

   public static final int ID_7F0C00F3 = 2131493107;

   public static final int ID_7F0C00CD = 2131493069;

   public static final int ID_7F0C00BD = 2131493053;

   public static final int ID_7F0C00AC = 2131493036;

   public static final int ID_7F0C00B1 = 2131493041;

   public static final int ID_7F0C00B0 = 2131493040;

   /**
    * Final declaration, offset 0xB6 = 11 × 16 + 6 = 182, value 2131493046. It falls mid-range, so
    * a constant's position in this list gives no guide to its value.
    */
   public static final int ID_7F0C00B6 = 2131493046;
}
