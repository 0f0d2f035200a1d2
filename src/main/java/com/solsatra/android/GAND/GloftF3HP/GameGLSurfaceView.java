package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class GameGLSurfaceView extends GLSurfaceView
{
	static String logTag = "GameGLSurfaceView";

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
		setEGLContextFactory(new GameGLSurfaceView$ContextFactory((byte) 0));
		setEGLConfigChooser(translucent
				? new GameGLSurfaceView$ConfigChooser(8, 8, 8, 8, depth, stencil)
				: new GameGLSurfaceView$ConfigChooser(5, 6, 5, 0, depth, stencil));
		setRenderer(mRenderer);
	}

	static void checkEglError(
			String prompt,
			EGL10 egl)
	{
		int error;
		while ((error = egl.eglGetError()) != 12288)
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
		try
		{
			EGL10 egl10 = (EGL10) EGLContext.getEGL();
			EGLDisplay eGLDisplay = egl10.eglGetCurrentDisplay();
			egl10.eglSwapBuffers(eGLDisplay, egl10.eglGetCurrentSurface(12378));
		}
		catch (Exception e)
		{
		}
	}

	GameRenderer mRenderer;
	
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

	public static boolean skipFocusChange = false;
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		if (skipFocusChange)
		{
			skipFocusChange = false;
			return;
		}
		
		this.audioManager = ((AudioManager) Game.activeGame.getSystemService(Context.AUDIO_SERVICE));
		GameGLSurfaceView.windowFocused = hasWindowFocus;

		Game.hasFocusState = hasWindowFocus ? 1 : 0;

		if (hasWindowFocus)
		{
			Game.pendingReceive = false;
			nativeResume();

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

			if (Game.inputField != null
					&& Game.inputField.getVisibility() == View.VISIBLE)
			{
				Game.savedInputText = Game.inputField.getText().toString();
			}

			if (Game.touchMode != 0)
			{
				adsHiddenByFocus = true;
				Game.hideAds();
			}

		}

	}
	private static boolean adsHiddenByFocus = false;
}
