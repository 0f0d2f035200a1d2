/*
 * Creates window surfaces for the given native window with a null attribute list, so EGL defaults
 * apply. It destroys them without checking the result of eglDestroySurface.
 */
package com.solsatra.android.GAND.GloftF3HP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

final class DefaultWindowSurfaceFactory implements EGLWindowSurfaceFactory {

	DefaultWindowSurfaceFactory() {
	}

	@Override
	public final EGLSurface createWindowSurface(EGL10 egl,
			EGLDisplay display, EGLConfig config,
			Object nativeWindow) {

		return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
		
	}

	@Override
	public final void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
		egl.eglDestroySurface(display, surface);
	}
}
