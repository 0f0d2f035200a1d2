/*
 * Drives the frame loop without a GPU: ShadowGameRenderer logs the renderer's native calls through
 * ShadowGame and ShadowGLES10 answers glGetString, so GameRenderer can run on a plain executor
 * thread the way the GL thread runs it. A fake EGL10 over a fixed table of configs tests the
 * config choosers. A real GLSurfaceView's glThread, reached through reflection, is checked to wait
 * while rendering is paused and to go on to EGL once resumed. The 800x480 dp qualifier gives the
 * laid-out size the engine's init receives.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLES10;
import android.view.SurfaceHolder;


import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The frame loop: GameRenderer driven as the GL thread drives it, the config choosers, the GL thread's pause. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp", shadows = { CoreFrameLoopTest.ShadowGameRenderer.class, CoreFrameLoopTest.ShadowGLES10.class })
public class CoreFrameLoopTest
{
	// Each native is logged with its name and integer arguments, so a call reads e.g.
	// "GameRenderer.nativeInit[800, 480]".
	@Implements(GameRenderer.class)
	public static class ShadowGameRenderer
	{
		/**
		 * manufacturer and version are not logged; only the size is checked.
		 */
		@Implementation
		protected static void nativeInit(int manufacturer, int width, int height, String version) { ShadowGame.record("GameRenderer.nativeInit", width, height); }

		@Implementation
		protected static void nativeResize(int width, int height) { ShadowGame.record("GameRenderer.nativeResize", width, height); }

		@Implementation
		protected static void nativeRender() { ShadowGame.record("GameRenderer.nativeRender"); }
	}

	/** A current GL context answers glGetString; under Robolectric there is none. */
	@Implements(GLES10.class)
	public static class ShadowGLES10
	{
		/**
		 * This extension string makes the renderer choose texture compression type 1, as the first
		 * test asserts.
		 */
		@Implementation
		protected static String glGetString(int name) { return "GL_IMG_texture_compression_pvrtc"; }
	}

	@Before
	public void clear()
	{
		// The log is static and shared, so it is emptied before each test.
		ShadowGame.calls.clear();
	}

	@Test
	public void rendererStartsEngineOnLaidOutSurfaceThenResizesAndRendersFramesThatEnableInput() throws Exception
	{
		StartGame.launch();
		final GameRenderer renderer = Game.glSurfaceView.mRenderer;
		// Input stays off until a frame has been drawn.
		assertFalse(Game.inputEnabled);

		// As the GL thread does; onSurfaceCreated waits for the size the UI thread's layout sets.
		Executors.newSingleThreadExecutor().submit(() -> {
			renderer.onSurfaceCreated();
			renderer.onSurfaceChanged(800, 440);
			renderer.onDrawFrame();
			return null;
		}).get(5, TimeUnit.SECONDS);

		assertTrue(GameRenderer.initialized);
		assertEquals(1, Game.textureCompressionType);
		// Init gets the 800x480 layout size while resize gets the 800x440 passed to
		// onSurfaceChanged, so the two sizes come from different sources.
		assertTrue(ShadowGame.called("GameRenderer.nativeInit[800, 480]"));
		assertTrue(ShadowGame.called("GameRenderer.nativeResize[800, 440]"));
		assertTrue(ShadowGame.called("GameRenderer.nativeRender[]"));
		// A finished frame is what turns input on.
		assertTrue(GameRenderer.frameFinished);
		assertTrue(Game.inputEnabled);
	}

	@Test
	public void choosersPickSixteenBitDepthAndTheClosestColours()
	{
		// Empty EGLConfig subclasses serve only as distinct keys.
		EGLConfig stencilOnly = new EGLConfig() {};
		EGLConfig depth16 = new EGLConfig() {};
		EGLConfig rgba = new EGLConfig() {};
		// LinkedHashMap keeps insertion order, the order in which eglChooseConfig hands the
		// configs out.
		Map<EGLConfig, int[]> configs = new LinkedHashMap<EGLConfig, int[]>();
		// Values are red, green, blue, alpha, depth, stencil.
		configs.put(stencilOnly, new int[] { 5, 6, 5, 0, 0, 16 });
		configs.put(depth16, new int[] { 5, 6, 5, 0, 16, 0 });
		configs.put(rgba, new int[] { 8, 8, 8, 8, 24, 8 });
		EGL10 egl = new FakeEgl(configs);

		// For 565 with depth 16 and no stencil, depth16 is chosen over stencilOnly, which comes
		// first but has depth 0.
		assertSame(depth16, new GameGLSurfaceView.ConfigChooser(5, 6, 5, 0, 16, 0).chooseConfig(egl, null));
		// rgba is picked though its depth 24 and stencil 8 differ from the request; its colours
		// are the only 8-bit ones.
		assertSame(rgba, new GameGLSurfaceView.ConfigChooser(8, 8, 8, 8, 16, 0).chooseConfig(egl, null));
		// RGB565Chooser with true picks depth16 from the same list.
		assertSame(depth16, new RGB565Chooser(new GLSurfaceView(RuntimeEnvironment.getApplication()), true).chooseConfig(egl, null));
	}

	@Test
	public void glThreadHoldsWhilePausedAndGoesOnToEglWhenResumed() throws Exception
	{
		GLSurfaceView view = new GLSurfaceView(RuntimeEnvironment.getApplication());
		view.setRenderer(new GameRendererStub());
		// glThread is private, so reflection reads it.
		Field field = GLSurfaceView.class.getDeclaredField("glThread");
		field.setAccessible(true);
		Thread thread = (Thread) field.get(view);
		final Throwable[] failure = new Throwable[1];
		// Keeps the thread's uncaught exception so the test can check how the thread ended.
		thread.setUncaughtExceptionHandler((t, e) -> failure[0] = e);

		GLSurfaceView.gameRunning = true;
		// Pausing clears the static gameRunning before any surface exists.
		view.pauseRendering();
		assertFalse(GLSurfaceView.gameRunning);
		SurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// Fires the surface callbacks by hand with an 800x480 size, as the system does when the
		// surface appears.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
		{
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 800, 480);
		}
		thread.join(300);
		// After 300 ms the thread must be parked in WAITING rather than setting up EGL.
		assertEquals(Thread.State.WAITING, thread.getState());

		view.resumeRendering();
		// Resuming releases the wait; 5 s is the limit for the thread to end.
		thread.join(5000);
		// It went on to set up EGL, which cannot load under Robolectric.
		assertFalse(thread.isAlive());
		// Only a LinkageError passes; any other throwable, or none, fails with it as the message.
		assertTrue(String.valueOf(failure[0]), failure[0] instanceof LinkageError);
	}

	// A renderer that does nothing, so only the thread's own control flow is tested.
	private static final class GameRendererStub implements SurfaceRenderer
	{
		public void onSurfaceCreated() {}

		public void onSurfaceChanged(int width, int height) {}

		public void onDrawFrame() {}
	}

	/**
	 * EGL10 over a fixed config list; each config holds red, green, blue, alpha, depth, stencil. (A
	 * Proxy cannot stand for EGL10 here: making one initializes EGL10, whose natives do not load.)
	 */
	private static final class FakeEgl implements EGL10
	{
		private final Map<EGLConfig, int[]> configs;

		FakeEgl(Map<EGLConfig, int[]> configs)
		{
			this.configs = configs;
		}

		/**
		 * Ignores display and spec: every config is handed out and the count is always the whole
		 * list, so a null out works as the size query.
		 */
		public boolean eglChooseConfig(EGLDisplay display, int[] spec, EGLConfig[] out, int size, int[] count)
		{
			if (out != null)
				configs.keySet().toArray(out);
			count[0] = configs.size();
			return true;
		}

		public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value)
		{
			// Looks the attribute up by its position in this order; an attribute not listed leaves
			// value[0] as the caller set it.
			int[] order = { EGL_RED_SIZE, EGL_GREEN_SIZE, EGL_BLUE_SIZE, EGL_ALPHA_SIZE, EGL_DEPTH_SIZE, EGL_STENCIL_SIZE };
			for (int i = 0; i < order.length; i++)
				if (order[i] == attribute)
					value[0] = configs.get(config)[i];
			return true;
		}

		/**
		 * Every other EGL call throws, so any use beyond choosing configs shows up as a failure.
		 */
		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { throw new UnsupportedOperationException(); }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { throw new UnsupportedOperationException(); }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { throw new UnsupportedOperationException(); }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { throw new UnsupportedOperationException(); }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { throw new UnsupportedOperationException(); }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { throw new UnsupportedOperationException(); }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { throw new UnsupportedOperationException(); }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] a) { throw new UnsupportedOperationException(); }
		public EGLContext eglGetCurrentContext() { throw new UnsupportedOperationException(); }
		public EGLDisplay eglGetCurrentDisplay() { throw new UnsupportedOperationException(); }
		public EGLSurface eglGetCurrentSurface(int r) { throw new UnsupportedOperationException(); }
		public EGLDisplay eglGetDisplay(Object n) { throw new UnsupportedOperationException(); }
		public int eglGetError() { throw new UnsupportedOperationException(); }
		public boolean eglInitialize(EGLDisplay d, int[] v) { throw new UnsupportedOperationException(); }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { throw new UnsupportedOperationException(); }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { throw new UnsupportedOperationException(); }
		public String eglQueryString(EGLDisplay d, int n) { throw new UnsupportedOperationException(); }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { throw new UnsupportedOperationException(); }
		public boolean eglReleaseThread() { throw new UnsupportedOperationException(); }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { throw new UnsupportedOperationException(); }
		public boolean eglTerminate(EGLDisplay d) { throw new UnsupportedOperationException(); }
		public boolean eglWaitGL() { throw new UnsupportedOperationException(); }
		public boolean eglWaitNative(int e, Object b) { throw new UnsupportedOperationException(); }
	}
}
