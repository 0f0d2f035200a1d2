/*
 * Declares an empty public final class with no members or behavior.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class ManifestMarker
{
}
