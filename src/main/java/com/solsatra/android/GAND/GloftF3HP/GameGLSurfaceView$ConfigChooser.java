package com.solsatra.android.GAND.GloftF3HP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class GameGLSurfaceView$ConfigChooser implements EGLConfigChooser
{
	private static int glesVersionBit = 4;

	private static int[] configSpec =
	{ 12324, 4, 12323, 4, 12322, 4, 12352, glesVersionBit, 12344 };

	public GameGLSurfaceView$ConfigChooser(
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
		fallbackRedSize = 5;
		fallbackGreenSize = 6;
		fallbackBlueSize = 5;
		fallbackAlphaSize = 0;
		minDepthSize = 16;
		minStencilSize = 0;
	}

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

	private EGLConfig findClosestConfig(
			EGL10 egl,
			EGLDisplay display,
			EGLConfig[] configs)
	{
		EGLConfig closestConfig = null;
		int closestDistance = 1000;
		EGLConfig[] arrayOfEGLConfig = configs;
		int i = arrayOfEGLConfig.length;
		for (int j = 0; j < i; j++)
		{
			EGLConfig config = arrayOfEGLConfig[j];
			int d = readConfigAttrib(egl, display, config, 12325, 0);
			int s = readConfigAttrib(egl, display, config, 12326, 0);
			if ((d >= depthSize)
					&& (s >= stencilSize))
			{
				int r = readConfigAttrib(egl, display, config, 12324, 0);
				int g = readConfigAttrib(egl, display, config, 12323, 0);
				int b = readConfigAttrib(egl, display, config, 12322, 0);
				int a = readConfigAttrib(egl, display, config, 12321, 0);
				int distance = (Math.abs(r - redSize) + Math.abs(g - greenSize)) + Math.abs(b - blueSize);
				distance += Math.abs(a - alphaSize);
				if (distance < closestDistance)
				{
					closestDistance = distance;
					closestConfig = config;
				}
			}
		}

		if (closestConfig == null)
		{
			closestDistance = 1000;
			i = arrayOfEGLConfig.length;
			for (int j = 0; j < i; j++)
			{
				EGLConfig config = arrayOfEGLConfig[j];
				int d = readConfigAttrib(egl, display, config, 12325, 0);
				int s = readConfigAttrib(egl, display, config, 12326, 0);
				if ((d >= minDepthSize)
						&& (s >= minStencilSize))
				{
					int r = readConfigAttrib(egl, display, config, 12324, 0);
					int g = readConfigAttrib(egl, display, config, 12323, 0);
					int b = readConfigAttrib(egl, display, config, 12322, 0);
					int a = readConfigAttrib(egl, display, config, 12321, 0);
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
			int d = readConfigAttrib(egl, display, config, 12325, 0);
			int s = readConfigAttrib(egl, display, config, 12326, 0);
			if ((d >= minDepthSize)
					&& (s >= minStencilSize))
			{
				int r = readConfigAttrib(egl, display, config, 12324, 0);
				int g = readConfigAttrib(egl, display, config, 12323, 0);
				int b = readConfigAttrib(egl, display, config, 12322, 0);
				int a = readConfigAttrib(egl, display, config, 12321, 0);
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
		egl.eglChooseConfig(display, configSpec, null, 0, num_configNum);
		int numConfigs = num_configNum[0];
		if (numConfigs <= 0)
		{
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
