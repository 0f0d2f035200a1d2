/*
 * Empty final class with no members or behaviour.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class ReservedHolder {
}
