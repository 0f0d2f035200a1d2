/*
 * Drives the native engine from the GL rendering callbacks and keeps frames at a fixed rate. The
 * constructor captures the display size and turns input off. onSurfaceCreated blocks until the
 * view has reported its size in landscape, then initializes Game and the engine. onSurfaceChanged
 * passes new sizes to the engine. Each onDrawFrame renders once, sleeps out the rest of the frame
 * time and turns input back on.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.view.Display;

public class GameRenderer implements SurfaceRenderer
{
	public static final boolean DEBUG_MODE = true;
	public static final boolean TRACE_MODE = false;

	public static final int TARGET_FPS = 30;
	/**
	 * 1000 / 30 gives 33 ms with integer division, so frames run at slightly over 30 per second.
	 */
	public static final int FRAME_DURATION_MS = 1000 / TARGET_FPS;

	public static int screenWidth;
	public static int screenHeight;

	public static Context appContext = null;

	public static boolean frameFinished = false;
	public static boolean initialized = false;

	public GameRenderer(Context context)
	{
		// Input stays off until onDrawFrame completes its first frame.
		Game.inputEnabled = false;
		appContext = context;
		

		Display display = Game.activeGame.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// Use a reduced height on 1280x800 displays
		if (screenWidth == 1280 && screenHeight == 800)
			screenHeight = 752;

	}

	private static native void nativeInit(
			int manufacturer,
			int screenWidth,
			int screenHeight,
			String version);

	private static native void nativeDone();

	private static native void nativeResize(
			int screenWidth,
			int screenHeight);

	private static native void nativeRender();

	long frameStartTime = 0;

	@Override
	public final void onSurfaceCreated()
	{
		Display display = Game.activeGame.getWindowManager().getDefaultDisplay();

		// Wait until the surface size is known and the display is in landscape
		while (GameGLSurfaceView.surfaceWidth == -1
				|| GameGLSurfaceView.surfaceHeight == -1
				|| display.getWidth() < display.getHeight())
		{
			try
			{
				Thread.sleep(50);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		Game.GetPhoneInfo();
		// Game's own native init runs before the renderer's nativeInit, which receives the size
		// captured by the constructor or by the latest onSurfaceChanged.
		Game.nativeInit();

		nativeInit(Game.getManufacture(), screenWidth, screenHeight,
				Game.versionName);

		GameRenderer.initialized = true;
	}

	@Override
	public final void onSurfaceChanged(
			int w,
			int h)
	{
		GameRenderer.screenWidth = w;
		GameRenderer.screenHeight = h;

		nativeResize(w, h);
	}

	@Override
	public final void onDrawFrame()
	{

		frameStartTime = System.currentTimeMillis();

		if (!AdServer.bannerEnabled)
			Game.hideTapjoyAds();

		// frameFinished is false only while nativeRender is running, which lets other code tell
		// whether a frame is in progress.
		GameRenderer.frameFinished = false;
		nativeRender();
		GameRenderer.frameFinished = true;

		// Worked example: a 10 ms render leaves 33 - 10 = 23 ms to sleep. A 40 ms render gives -7
		// and no sleep, so slow frames are not made up.
		long frameTime = FRAME_DURATION_MS
				- (System.currentTimeMillis() - frameStartTime);

		if (frameTime > 0)
		{
			// Put the current thread to sleep for the value of time equal to
			// frameTime
			try
			{
				Thread.sleep(frameTime);
			}
			catch (Exception e)
			{
			}
		}

		if (!Game.inputEnabled)
		{
			Game.inputEnabled = true;
		}

	}

}
