/*
 * Empty final class with no fields or methods.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class PlaceholderHolder {
}
