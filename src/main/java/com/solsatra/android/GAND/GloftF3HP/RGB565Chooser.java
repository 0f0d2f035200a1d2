package com.solsatra.android.GAND.GloftF3HP;

final class RGB565Chooser extends ComponentSizeChooser {
	
	final GLSurfaceView view3;
	
	public RGB565Chooser(GLSurfaceView view, boolean isDepthBuffer) {
		
		super(view, 5, 6, 5, 0, isDepthBuffer ? 16 : 0, 0);
		
		this.view3 = view;
	}
}
