package com.solsatra.android.GAND.GloftF3HP;

/**
 * The owner type a DismissDialogListener is given. The listener keeps it but never reads it, so
 * the type declares nothing.
 */
interface DialogHost
{
}
