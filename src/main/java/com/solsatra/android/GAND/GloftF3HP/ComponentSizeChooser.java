/*
 * Selects an EGL config by component sizes. The constructor turns the six sizes into an attribute
 * list for ConfigChooserBase, which asks EGL for candidates and then calls chooseMatchingConfig
 * here to take the first one that fits. A fit needs depth and stencil at least as large as
 * requested, and red, green, blue and alpha exactly equal.
 */
package com.solsatra.android.GAND.GloftF3HP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class ComponentSizeChooser extends ConfigChooserBase {

     protected int redSize;
     protected int greenSize;
     protected int blueSize;
     protected int alphaSize;
     protected int depthSize;
     protected int stencilSize;
     /**
      * One-element scratch array reused by every attribute query instead of allocating one per
      * call.
      */
     private int[] tempValue = new int[1];
	
	public ComponentSizeChooser(GLSurfaceView view, int redSize, int greenSize, int blueSize,
            int alphaSize, int depthSize, int stencilSize) {
		
		super(view, new int[] { EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE,
                greenSize, EGL10.EGL_BLUE_SIZE, blueSize, EGL10.EGL_ALPHA_SIZE, alphaSize,
                EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize, EGL10.EGL_NONE });
		
		this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
		
	}
	
	/**
	 * Returns the attribute value, or defaultValue when eglGetConfigAttrib fails. Callers pass 0,
	 * so an unreadable attribute counts as size 0.
	 */
	private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
            int attribute, int defaultValue) {

        if (egl.eglGetConfigAttrib(display, config, attribute, tempValue)) {

            return tempValue[0];
        }

        return defaultValue;
    }
	
	@Override
	public final EGLConfig chooseMatchingConfig(EGL10 egl, EGLDisplay display,
            EGLConfig[] configs) {

        for (EGLConfig c : configs) {

            int d = findConfigAttrib(egl, display, c, EGL10.EGL_DEPTH_SIZE, 0);
            int s = findConfigAttrib(egl, display, c, EGL10.EGL_STENCIL_SIZE, 0);

            // Depth and stencil are lower bounds; colour sizes must then match exactly. Example
            // with 5/6/5/0 and depth 16: a 5/6/5/0 config with depth 24 is taken, while an 8/8/8/8
            // config with depth 24 is skipped.
            if ((d >= depthSize) && (s >= stencilSize)) {

                int r = findConfigAttrib(egl, display, c, EGL10.EGL_RED_SIZE, 0);
                int g = findConfigAttrib(egl, display, c, EGL10.EGL_GREEN_SIZE, 0);
                int b = findConfigAttrib(egl, display, c, EGL10.EGL_BLUE_SIZE, 0);
                int a = findConfigAttrib(egl, display, c, EGL10.EGL_ALPHA_SIZE, 0);

                if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {

                    return c;
                }
            }
        }

        // When nothing fits this returns null, which chooseConfig in the base class turns into an
        // exception.
        return null;
    }

}
