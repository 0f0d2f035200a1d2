/*
 * Three callbacks a renderer receives: surface created, size changed, and each frame.
 */
package com.solsatra.android.GAND.GloftF3HP;

public interface SurfaceRenderer {
	
	void onSurfaceCreated();
	
	void onSurfaceChanged(int width, int height);
	
	void onDrawFrame();
}
