package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class GameGLSurfaceView$ContextFactory implements EGLContextFactory
{
	private static int contextClientVersion = 12440;

	private GameGLSurfaceView$ContextFactory()
	{
	}

	// Package-visible constructor; the argument is not used
	GameGLSurfaceView$ContextFactory(byte ignored)
	{
		this();
	}

	@Override
	public final EGLContext createContext(
			EGL10 egl,
			EGLDisplay display,
			EGLConfig config)
	{
		Log.w(GameGLSurfaceView.logTag, "creating OpenGL ES 2.0 context");
		GameGLSurfaceView.checkEglError("Before eglCreateContext", egl);
		int attrib_list[] =
		{ contextClientVersion, 2, 12344 };
		EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrib_list);
		GameGLSurfaceView.checkEglError("After eglCreateContext", egl);
		return context;
	}

	@Override
	public final void destroyContext(
			EGL10 egl,
			EGLDisplay display,
			EGLContext context)
	{
		egl.eglDestroyContext(display, context);
	}
}
