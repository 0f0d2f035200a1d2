/*
 * Holds one public permission-name string constant; the class has no other behavior.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class C2dMessagePermission
{

    public static final String C2D_MESSAGE_PERMISSION = "com.solsatra.android.GAND.GloftF3HP.permission.C2D_MESSAGE";

    public C2dMessagePermission()
    {
    }
}
