/*
 * Seven int constants, 0x7F040000 to 0x7F040006, declared in ascending order; each decimal value
 * is 2130968576 plus the final hex digit.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class Menu {
   public static final int MENU_7F040000 = 2130968576;

   public static final int MENU_7F040001 = 2130968577;

   public static final int MENU_7F040002 = 2130968578;

   public static final int MENU_7F040003 = 2130968579;

   public static final int MENU_7F040004 = 2130968580;

   public static final int MENU_7F040005 = 2130968581;

   public static final int MENU_7F040006 = 2130968582;
}
