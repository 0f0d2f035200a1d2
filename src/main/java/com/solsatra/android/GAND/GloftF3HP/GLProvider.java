/*
 * Supplies the GL interface object for callers that need one.
 */
package com.solsatra.android.GAND.GloftF3HP;

import javax.microedition.khronos.opengles.GL;

public interface GLProvider {

	GL getGL();

}
