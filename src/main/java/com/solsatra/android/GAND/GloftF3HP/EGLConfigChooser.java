/*
 * Strategy that returns one EGLConfig for a given EGL display.
 */
package com.solsatra.android.GAND.GloftF3HP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public interface EGLConfigChooser {
	
	EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
