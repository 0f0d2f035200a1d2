/*
 * Splits the work between the UI thread, whose SurfaceHolder callbacks and public setters only
 * change fields under lock and notify, and one GL thread, which waits on lock until it may draw,
 * copies the pending state, then makes its EGL objects current and calls the renderer outside the
 * lock. setRenderer must come last: it fills in the default chooser and factories and starts the
 * thread. A pause frees the EGL surface and, unless preserveEGLContextOnPause is set, the context;
 * a new context makes the renderer's onSurfaceCreated run again.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * The game's own GL surface view. Its GL thread waits for the surface, sets up EGL through the
 * config chooser and the factories, then drives the SurfaceRenderer: onSurfaceCreated once per
 * new context, onSurfaceChanged on a size change and onDrawFrame once per frame. The engine
 * swaps the buffers itself (Game.SwapBuffers), so the thread never swaps. The UI thread never
 * waits for the GL thread: the renderer's onSurfaceCreated waits for a size the UI thread sets.
 */
public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Set once the renderer's onSurfaceCreated has run; cleared when rendering pauses. Game drops
	 * keys, touches and sensor readings while it is false.
	 */
	public static boolean gameRunning = false;

	public static boolean windowFocused = false;

	public int eglContextClientVersion;

	/**
	 * Read by the GL thread on each wake; when true, a pause frees only the surface.
	 */
	private boolean preserveEGLContextOnPause;
	private EGLConfigChooser configChooser;
	private EGLContextFactory contextFactory;
	private EGLWindowSurfaceFactory windowSurfaceFactory;
	private SurfaceRenderer renderer;
	private GLThread glThread;

	// Shared with the GL thread; guarded by lock.
	private final Object lock = new Object();
	/**
	 * True between surfaceCreated and surfaceDestroyed; the GL thread also clears it when a window
	 * surface cannot be made.
	 */
	private boolean hasSurface;
	private boolean paused;
	/**
	 * Starts true, so the first frame is drawn even in render mode 0.
	 */
	private boolean renderRequested = true;
	/**
	 * Several size changes before the next frame collapse into one onSurfaceChanged call with the
	 * latest size.
	 */
	private boolean sizeChanged;
	private int surfaceWidth;
	private int surfaceHeight;
	/** 1 renders continuously, 0 only on requestRender. */
	private int renderMode = 1;
	/** 0 while a dialog holds the game (frames only on request), 1 otherwise. */
	private int dialogState = 1;

	public GLSurfaceView(Context context)
	{
		super(context);
		getHolder().addCallback(this);
	}

	public void setPreserveEGLContextOnPause(boolean preserve)
	{
		preserveEGLContextOnPause = preserve;
	}

	public void setEGLContextFactory(EGLContextFactory factory)
	{
		contextFactory = factory;
	}

	public void setEGLConfigChooser(EGLConfigChooser chooser)
	{
		configChooser = chooser;
	}

	public void setRenderer(SurfaceRenderer surfaceRenderer)
	{
		// Defaults fill only what was not set before, so the setters above must be called before
		// this.
		if (configChooser == null)
		{
			configChooser = new RGB565Chooser(this, true);
		}
		if (contextFactory == null)
		{
			contextFactory = new DefaultContextFactory(this);
		}
		if (windowSurfaceFactory == null)
		{
			windowSurfaceFactory = new DefaultWindowSurfaceFactory();
		}
		renderer = surfaceRenderer;
		// The thread starts at once and waits on lock until surfaceCreated, plus a frame request
		// or continuous mode, allows a frame.
		glThread = new GLThread();
		glThread.start();
	}

	public void setRenderMode(int mode)
	{
		synchronized (lock)
		{
			renderMode = mode;
			// notifyAll wakes the GL thread blocked in lock.wait, so a switch to 1 takes effect
			// without waiting for a request.
			lock.notifyAll();
		}
	}

	public void requestRender()
	{
		synchronized (lock)
		{
			// Consumed at the start of the next frame, so several requests before it draw just one
			// frame.
			renderRequested = true;
			lock.notifyAll();
		}
	}

	/**
	 * While the state is 0 the frame loop runs only on requestRender; 1 lets it run in the render
	 * mode again.
	 */
	public void setDialogState(int state)
	{
		synchronized (lock)
		{
			dialogState = state;
			lock.notifyAll();
		}
	}

	/** Draws one more frame, so the game stands current behind the dialog that follows. */
	public void prepareDialog()
	{
		requestRender();
	}

	/** Like onPause: the GL thread lets the EGL surface go, and the context unless it is kept. */
	public void pauseRendering()
	{
		synchronized (lock)
		{
			paused = true;
			// Cleared here at once rather than by the GL thread, so input is dropped before the
			// surface is let go.
			gameRunning = false;
			lock.notifyAll();
		}
	}

	public void resumeRendering()
	{
		synchronized (lock)
		{
			paused = false;
			// Forces one frame after resume even in mode 0, and that frame sets gameRunning again.
			renderRequested = true;
			lock.notifyAll();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		synchronized (lock)
		{
			hasSurface = true;
			lock.notifyAll();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		synchronized (lock)
		{
			surfaceWidth = w;
			surfaceHeight = h;
			// The GL thread copies the size under lock, so a change arriving during a frame
			// applies to the next one.
			sizeChanged = true;
			renderRequested = true;
			lock.notifyAll();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		synchronized (lock)
		{
			// Only flags the loss; the GL thread frees the EGL surface on its next pass through
			// the wait loop.
			hasSurface = false;
			lock.notifyAll();
		}
	}

	private final class GLThread extends Thread
	{
		private EGL10 egl;
		private EGLDisplay display;
		private EGLConfig config;
		private EGLContext context;
		private EGLSurface surface;
		/** The renderer's onSurfaceCreated has run for the current context. */
		private boolean rendererReady;

		GLThread()
		{
			super("GLThread");
		}

		@Override
		public void run()
		{
			try
			{
				while (true)
				{
					boolean changed;
					int w;
					int h;
					synchronized (lock)
					{
						while (true)
						{
							// Checked on every wake, so a pause or a lost surface frees EGL
							// objects before waiting; both release methods do nothing when already
							// freed.
							if (paused || !hasSurface)
							{
								releaseSurface();
							}
							if (paused && !preserveEGLContextOnPause)
							{
								releaseContext();
							}
							// Example: render mode 1 with dialogState 0 waits here until
							// requestRender, then draws one frame.
							if (!paused && hasSurface
									&& (renderRequested || (renderMode == 1 && dialogState != 0)))
							{
								break;
							}
							// wait releases lock, letting the UI-thread callbacks change state and
							// notify.
							lock.wait();
						}
						renderRequested = false;
						changed = sizeChanged;
						sizeChanged = false;
						w = surfaceWidth;
						h = surfaceHeight;
						// False until onSurfaceCreated has run for the current context; with a
						// kept context it is true again on the first frame after resume.
						gameRunning = rendererReady;
					}

					// A false return means the surface could not be made; hasSurface is now false,
					// so the loop goes back to waiting.
					if (!makeCurrent())
					{
						continue;
					}
					if (!rendererReady)
					{
						// Runs once per new context, before any onSurfaceChanged or onDrawFrame on
						// it.
						renderer.onSurfaceCreated();
						synchronized (lock)
						{
							rendererReady = true;
							// Set to !paused rather than true: a pause that came during
							// onSurfaceCreated must leave gameRunning false.
							gameRunning = !paused;
						}
					}
					if (changed)
					{
						renderer.onSurfaceChanged(w, h);
					}
					renderer.onDrawFrame();
				}
			}
			catch (InterruptedException e)
			{
			}
			finally
			{
				synchronized (lock)
				{
					// Runs however the loop ends, including a RuntimeException from makeCurrent or
					// an interrupt in lock.wait, so no EGL surface or context is left behind.
					releaseSurface();
					releaseContext();
				}
			}
		}

		/**
		 * Creates what is missing of display, config, context and window surface and makes them
		 * current. False when the window surface cannot be made: the thread then waits for a new
		 * surface.
		 */
		private boolean makeCurrent()
		{
			// EGL, display and config are made once per thread and kept across pauses; only the
			// context and the surface come and go.
			if (egl == null)
			{
				egl = (EGL10) EGLContext.getEGL();
				display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
				// The int[2] receives the EGL major and minor version, which are not used.
				if (!egl.eglInitialize(display, new int[2]))
				{
					throw new RuntimeException("eglInitialize failed: " + egl.eglGetError());
				}
				config = configChooser.chooseConfig(egl, display);
			}
			if (context == null)
			{
				context = contextFactory.createContext(egl, display, config);
				if (context == null || context == EGL10.EGL_NO_CONTEXT)
				{
					context = null;
					throw new RuntimeException("createContext failed: " + egl.eglGetError());
				}
				// A new context holds none of the renderer's GL state, so onSurfaceCreated must
				// run again.
				rendererReady = false;
			}
			if (surface == null)
			{
				surface = windowSurfaceFactory.createWindowSurface(egl, display, config, getHolder());
				if (surface == null || surface == EGL10.EGL_NO_SURFACE)
				{
					Log.e("GLSurfaceView", "createWindowSurface failed: " + egl.eglGetError());
					surface = null;
					synchronized (lock)
					{
						// Cleared so the wait loop blocks until surfaceCreated reports a new
						// surface, instead of retrying at once.
						hasSurface = false;
					}
					return false;
				}
				// Binding happens only with a new surface: releaseContext runs only while paused,
				// after releaseSurface, so a new context always comes with a new surface and gets
				// bound here.
				if (!egl.eglMakeCurrent(display, surface, surface, context))
				{
					throw new RuntimeException("eglMakeCurrent failed: " + egl.eglGetError());
				}
			}
			return true;
		}

		private void releaseSurface()
		{
			if (surface != null)
			{
				// Unbinds first, so the surface is no longer current when it is destroyed.
				egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				windowSurfaceFactory.destroySurface(egl, display, surface);
				surface = null;
			}
		}

		private void releaseContext()
		{
			if (context != null)
			{
				contextFactory.destroyContext(egl, display, context);
				context = null;
				// Forces onSurfaceCreated for the next context.
				rendererReady = false;
			}
		}
	}
}
