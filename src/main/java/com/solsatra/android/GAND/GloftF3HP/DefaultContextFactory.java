/*
 * Creates and destroys EGL contexts for a GLSurfaceView, requesting the client version stored in
 * view.eglContextClientVersion.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

 final class DefaultContextFactory implements EGLContextFactory {
	 
	 private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

	 final GLSurfaceView view;
	 /**
	  * Holds the EGL_CONTEXT_CLIENT_VERSION attribute key, which createContext pairs with the
	  * view's version in the attribute list.
	  */
	 private int clientVersion;
	 
	 DefaultContextFactory(GLSurfaceView view) {
		this.view = view;
		clientVersion = EGL_CONTEXT_CLIENT_VERSION;
	}
	
	@Override
	public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {		
		 int[] attrib_list = new int[] { clientVersion, view.eglContextClientVersion, EGL10.EGL_NONE };
		 // No context is shared. A version of 0 passes a null attribute list, so EGL applies its
		 // own default.
		 return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, view.eglContextClientVersion == 0 ? null : attrib_list);
	}
	
	@Override
	public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
		
		// A failed destroy is logged and then thrown rather than ignored.
		if (!egl.eglDestroyContext(display, context)) {
			Log.e("GLSurfaceView", "DefaultContextFactory display:" + display + " context: "+ context);
			throw new RuntimeException("eglDestroyContext failed: ");
		}
	}
}
