/*
 * Requests 5/6/5 colour with no alpha or stencil, and depth 16 when isDepthBuffer is set, else 0.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class RGB565Chooser extends ComponentSizeChooser {
	
	public RGB565Chooser(GLSurfaceView view, boolean isDepthBuffer) {
		
		super(view, 5, 6, 5, 0, isDepthBuffer ? 16 : 0, 0);
	}
}
