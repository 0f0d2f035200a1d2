package com.solsatra.android.GAND.GloftF3HP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Records what reaches the engine: each shadowed native method of Game adds "name" + its arguments
 * to calls. Registered for every test in robolectric.properties.
 */
@Implements(Game.class)
public class ShadowGame
{
	public static final List<String> calls = new ArrayList<String>();

	static void record(String name, Object... args)
	{
		synchronized (calls)
		{
			calls.add(name + Arrays.toString(args));
		}
	}

	@Implementation
	protected static void nativeSplashScreenFunc(String var) { record("nativeSplashScreenFunc", var); }

	@Implementation
	protected static void SetEnableTopBar() { record("SetEnableTopBar"); }

	public static boolean called(String entry)
	{
		synchronized (calls)
		{
			return calls.contains(entry);
		}
	}
}
