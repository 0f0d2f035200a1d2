/*
 * Empty class with no members or behavior.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class Placeholder {
}
