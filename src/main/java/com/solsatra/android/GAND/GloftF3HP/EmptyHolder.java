/*
 * Declares no fields, constructors or methods, because the class body is empty.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class EmptyHolder {
}
