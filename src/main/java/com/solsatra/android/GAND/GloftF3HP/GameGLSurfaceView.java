/*
 * Sets up an OpenGL ES 2.0 game view and passes window focus changes on to the native engine and
 * the static state in Game. The constructor runs init, which installs ContextFactory and a
 * ConfigChooser sized for a translucent RGBA or an opaque RGB565 surface, then attaches a
 * GameRenderer. onSizeChanged stores the surface size in static fields, and GameRenderer waits on
 * those fields before it initializes the engine. On focus gain the engine resumes and music is
 * unmuted; on focus loss it pauses, typed input is saved and ads may be hidden.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.opengl.EGL14;
import android.util.Log;
import android.view.View;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class GameGLSurfaceView extends GLSurfaceView
{
	static String logTag = "GameGLSurfaceView";

	/**
	 * Uses a translucent surface with at least 16 depth bits and no stencil, so the chooser aims
	 * for 8 bits in each of red, green, blue and alpha.
	 */
	public GameGLSurfaceView(Context context)
	{
		super(context);
		mRenderer = new GameRenderer(context);
		init(true, 16, 0);
	}

	private GameGLSurfaceView(
			Context context,
			boolean translucent,
			int depth,
			int stencil)
	{
		super(context);
		mRenderer = new GameRenderer(context);
		init(translucent, depth, stencil);
	}

	/**
	 * The translucent flag sets both the holder's pixel format and the colour sizes that the
	 * config chooser aims for, so the surface format and the EGL config stay in step.
	 */
	private void init(
			boolean translucent,
			int depth,
			int stencil)
	{
		super.setPreserveEGLContextOnPause(true);
		if (translucent)
		{
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}
		setEGLContextFactory(new ContextFactory());
		// An opaque surface aims for 5/6/5 with no alpha. ConfigChooser still falls back to that
		// target when no config has the requested depth and stencil.
		setEGLConfigChooser(translucent
				? new ConfigChooser(8, 8, 8, 8, depth, stencil)
				: new ConfigChooser(5, 6, 5, 0, depth, stencil));
		setRenderer(mRenderer);
	}

	/**
	 * Logs every pending EGL error in hex, tagged with the prompt, so one call reports all errors
	 * queued up to that point.
	 */
	static void checkEglError(
			String prompt,
			EGL10 egl)
	{
		int error;
		// eglGetError clears the error it returns, so the loop keeps reading until EGL_SUCCESS and
		// the error queue is empty.
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS)
		{
			Log.e(logTag, String.format("%s: EGL error: 0x%x", new Object[]
			{ prompt, Integer.valueOf(error) }));
		}
	}

	public static native void nativePause();

	public static native void nativeResume();

	public static native void nativeUpdateAwardByADS(int objectValue, String objectType);
	
	public AudioManager audioManager;
	// Swaps the buffers of the current EGL surface directly
	public static void swapBuffers()
	{
		// Any failure, such as having no current EGL display or surface, is swallowed, and the
		// call then does nothing.
		try
		{
			EGL10 egl10 = (EGL10) EGLContext.getEGL();
			egl10.eglSwapBuffers(egl10.eglGetCurrentDisplay(), egl10.eglGetCurrentSurface(EGL10.EGL_READ));
		}
		catch (Exception e)
		{
		}
	}

	GameRenderer mRenderer;
	
	/**
	 * -1 means no size has been reported yet. GameRenderer.onSurfaceCreated polls these fields and
	 * blocks until both hold real values.
	 */
	public static int surfaceWidth = -1;
	public static int surfaceHeight = -1;

	@Override
	public void onSizeChanged(
			int w,
			int h,
			int oldw,
			int oldh)
	{
		surfaceWidth = w;
		surfaceHeight = h;
	}

	/**
	 * One-shot flag: when it is set, the next focus change is ignored entirely and the flag is
	 * cleared.
	 */
	public static boolean skipFocusChange = false;
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		if (skipFocusChange)
		{
			skipFocusChange = false;
			return;
		}
		
		// The audio manager is fetched again on every focus change from Game.activeGame, so that
		// activity must exist before the first change arrives.
		this.audioManager = ((AudioManager) Game.activeGame.getSystemService(Context.AUDIO_SERVICE));
		GameGLSurfaceView.windowFocused = hasWindowFocus;

		// Game.hasFocusState mirrors the focus as 1 or 0 for code that reads an int.
		Game.hasFocusState = hasWindowFocus ? 1 : 0;

		if (hasWindowFocus)
		{
			Game.pendingReceive = false;
			nativeResume();

			// Music is unmuted only while the ringer is silent or on vibrate. In normal ringer
			// mode the music stream is left as it is.
			if (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
					|| this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
			{
				this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			}
			Game.pauseRequested = 0;
		}
		else
		{
			Game.pendingSend = false;
			nativePause();

			// Text is saved only while the input field exists and is visible, so a hidden field
			// keeps the previously saved text.
			if (Game.inputField != null
					&& Game.inputField.getVisibility() == View.VISIBLE)
			{
				Game.savedInputText = Game.inputField.getText().toString();
			}

			// Ads are hidden only when Game.touchMode is non-zero. adsHiddenByFocus records that
			// the hiding came from this focus loss.
			if (Game.touchMode != 0)
			{
				adsHiddenByFocus = true;
				Game.hideAds();
			}

		}

	}
	private static boolean adsHiddenByFocus = false;

	/**
	 * Picks the EGL config whose colour sizes are nearest the requested ones among configs with
	 * enough depth and stencil bits. If none qualifies, it retries against the 5/6/5/0 target with
	 * at least 16 depth bits.
	 */
	static class ConfigChooser implements EGLConfigChooser
	{
		private static int glesVersionBit = EGL14.EGL_OPENGL_ES2_BIT;

		/**
		 * Base query passed to eglChooseConfig: at least 4 bits per colour channel and ES 2
		 * renderable. The finer ranking is done afterwards in findClosestConfig.
		 */
		private static int[] configSpec =
		{ EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, glesVersionBit, EGL10.EGL_NONE };

		public ConfigChooser(
				int r,
				int g,
				int b,
				int a,
				int depth,
				int stencil)
		{
			redSize = r;
			greenSize = g;
			blueSize = b;
			alphaSize = a;
			depthSize = depth;
			stencilSize = stencil;
			// Second-pass targets are fixed here whatever the constructor arguments are: 5/6/5/0
			// colour, at least 16 depth bits and any stencil.
			fallbackRedSize = 5;
			fallbackGreenSize = 6;
			fallbackBlueSize = 5;
			fallbackAlphaSize = 0;
			minDepthSize = 16;
			minStencilSize = 0;
		}

		/**
		 * Reads one attribute through the shared one-element buffer and returns 0 when the query
		 * fails, so an unreadable depth or stencil size counts as 0 and fails the minimum checks.
		 */
		private int readConfigAttrib(
				EGL10 egl,
				EGLDisplay display,
				EGLConfig config,
				int attribute,
				int defaultValue)
		{
			return egl.eglGetConfigAttrib(display, config, attribute, valueBuffer) ? valueBuffer[0]
					: 0;
		}

		/**
		 * Distance is the sum of absolute colour differences. For a target of 8/8/8/8, a 5/6/5/0
		 * config scores 3+2+3+8 = 16 and an 8/8/8/8 config scores 0, so the exact match wins.
		 */
		private EGLConfig findClosestConfig(
				EGL10 egl,
				EGLDisplay display,
				EGLConfig[] configs)
		{
			EGLConfig closestConfig = null;
			// Every real distance is far below 1000, so the first config that meets the depth and
			// stencil limits is always taken, and later ones must beat it.
			int closestDistance = 1000;
			EGLConfig[] arrayOfEGLConfig = configs;
			int i = arrayOfEGLConfig.length;
			for (int j = 0; j < i; j++)
			{
				EGLConfig config = arrayOfEGLConfig[j];
				int d = readConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
				int s = readConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
				if ((d >= depthSize)
						&& (s >= stencilSize))
				{
					int r = readConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
					int g = readConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
					int b = readConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
					int a = readConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
					int distance = (Math.abs(r - redSize) + Math.abs(g - greenSize)) + Math.abs(b - blueSize);
					distance += Math.abs(a - alphaSize);
					// The strict less-than keeps the earliest config among equal distances, so the
					// order from eglChooseConfig breaks ties.
					if (distance < closestDistance)
					{
						closestDistance = distance;
						closestConfig = config;
					}
				}
			}

			// Runs only when no config met the requested depth and stencil. It ranks against the
			// fallback targets, and it can still return null if no config has 16 depth bits.
			if (closestConfig == null)
			{
				closestDistance = 1000;
				i = arrayOfEGLConfig.length;
				for (int j = 0; j < i; j++)
				{
					EGLConfig config = arrayOfEGLConfig[j];
					int d = readConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
					int s = readConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
					if ((d >= minDepthSize)
							&& (s >= minStencilSize))
					{
						int r = readConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
						int g = readConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
						int b = readConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
						int a = readConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
						int distance = (Math.abs(r - fallbackRedSize) + Math.abs(g - fallbackGreenSize)) + Math.abs(b - fallbackBlueSize);
						distance += Math.abs(a - fallbackAlphaSize);
						if (distance < closestDistance)
						{
							closestDistance = distance;
							closestConfig = config;
						}
					}
				}
			}
			return closestConfig;
		}

		/**
		 * Performs only the fallback ranking: the config with at least minDepthSize depth and
		 * minStencilSize stencil bits that is nearest 5/6/5/0, or null if there is none.
		 */
		private EGLConfig findFallbackConfig(
				EGL10 egl,
				EGLDisplay display,
				EGLConfig[] configs)
		{
			EGLConfig fallbackConfig = null;
			int fallbackDistance = 1000;
			EGLConfig[] arrayOfEGLConfig = configs;
			int i = arrayOfEGLConfig.length;
			for (int j = 0; j < i; j++)
			{
				EGLConfig config = arrayOfEGLConfig[j];
				int d = readConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
				int s = readConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
				if ((d >= minDepthSize)
						&& (s >= minStencilSize))
				{
					int r = readConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
					int g = readConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
					int b = readConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
					int a = readConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
					int distance = (Math.abs(r - fallbackRedSize) + Math.abs(g - fallbackGreenSize)) + Math.abs(b - fallbackBlueSize);
					distance += Math.abs(a - fallbackAlphaSize);
					if (distance < fallbackDistance)
					{
						fallbackDistance = distance;
						fallbackConfig = config;
					}
				}
			}

			return fallbackConfig;
		}

		@Override
		public final EGLConfig chooseConfig(
				EGL10 egl,
				EGLDisplay display)
		{
			int[] num_configNum = new int[1];
			// The first call passes a null array only to count the matches. The second call fills
			// an array of exactly that size.
			egl.eglChooseConfig(display, configSpec, null, 0, num_configNum);
			int numConfigs = num_configNum[0];
			if (numConfigs <= 0)
			{
				// Throwing here aborts surface setup when the device has no ES 2 config with at
				// least 4 bits per channel.
				throw new IllegalArgumentException("No configs match configSpec");
			}

			EGLConfig[] configs = new EGLConfig[numConfigs];
			egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_configNum);
			return findClosestConfig(egl, display, configs);
		}

		protected int redSize;

		protected int greenSize;

		protected int blueSize;

		protected int alphaSize;

		protected int depthSize;

		protected int stencilSize;

		protected int fallbackRedSize;

		protected int fallbackGreenSize;

		protected int fallbackBlueSize;

		protected int fallbackAlphaSize;

		protected int minDepthSize;

		protected int minStencilSize;

		private int valueBuffer[] = new int[1];
	}

	/**
	 * Creates an OpenGL ES 2.0 context with no shared context and logs EGL errors from either side
	 * of the creation.
	 */
	static class ContextFactory implements EGLContextFactory
	{
		private static int contextClientVersion = EGL14.EGL_CONTEXT_CLIENT_VERSION;

		private ContextFactory()
		{
		}

		@Override
		public final EGLContext createContext(
				EGL10 egl,
				EGLDisplay display,
				EGLConfig config)
		{
			Log.w(GameGLSurfaceView.logTag, "creating OpenGL ES 2.0 context");
			// Draining errors before the create call means that the errors logged after it come
			// only from eglCreateContext.
			GameGLSurfaceView.checkEglError("Before eglCreateContext", egl);
			// The client version attribute set to 2 requests an ES 2 context, which matches the
			// ES2 renderable bit in ConfigChooser's configSpec.
			int attrib_list[] =
			{ contextClientVersion, 2, EGL10.EGL_NONE };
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
}
