/*
 * Five int constants whose decimal values equal the hex in their names, 0x7F070000 through
 * 0x7F070004, one each.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class Dimen {
   public static final int DIMEN_7F070000 = 2131165184;

   public static final int DIMEN_7F070001 = 2131165185;

   public static final int DIMEN_7F070003 = 2131165187;

   public static final int DIMEN_7F070004 = 2131165188;

   public static final int DIMEN_7F070002 = 2131165186;
}
