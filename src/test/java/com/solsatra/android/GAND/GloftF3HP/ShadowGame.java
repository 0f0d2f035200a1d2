/*
 * A Robolectric shadow that stands in for Game's native engine calls, since each @Implementation
 * runs in place of the real static method. Most of these methods only append the call's name and
 * its bracketed arguments to the shared calls list. Tests clear that list, then search it with
 * called or stream over it. nativeIsInLoadingState instead returns whatever a test has put in
 * loadingState. An entry looks like "nativeSendEventPush[0, 10]".
 */
package com.solsatra.android.GAND.GloftF3HP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Records what reaches the engine: each shadowed native method of Game adds "name" + its arguments
 * to calls. Registered for every test in robolectric.properties.
 */
@Implements(Game.class)
public class ShadowGame extends ShadowActivity
{
	/**
	 * The list is static, so it outlives a single test unless that test clears it. record and
	 * called both lock on the list itself, so an add from another thread and a lookup can't
	 * interleave.
	 */
	public static final List<String> calls = new ArrayList<String>();

	static void record(String name, Object... args)
	{
		synchronized (calls)
		{
			// Arrays.toString gives "[]" when there are no arguments and "[a, b]" otherwise, so
			// SetEnableTopBar is logged as "SetEnableTopBar[]".
			calls.add(name + Arrays.toString(args));
		}
	}

	@Implementation
	protected static void nativeSplashScreenFunc(String var) { record("nativeSplashScreenFunc", var); }

	@Implementation
	protected static void SetEnableTopBar() { record("SetEnableTopBar"); }

	@Implementation
	protected static void nativeOnKeyDown(int keyCode) { record("nativeOnKeyDown", keyCode); }

	@Implementation
	protected static void nativeOnKeyUp(int keyCode) { record("nativeOnKeyUp", keyCode); }

	@Implementation
	protected static void nativeOnTouch(int action, int x, int y, int pointerId) { record("nativeOnTouch", action, x, y, pointerId); }

	@Implementation
	protected static void nativeAccelerator(float x, float y, float z) { record("nativeAccelerator", x, y, z); }

	@Implementation
	protected static void nativeOnEditorEnd(String text) { record("nativeOnEditorEnd", text); }

	@Implementation
	protected static void nativeHideKeyboard() { record("nativeHideKeyboard"); }

	@Implementation
	protected static void nativeIsShowDialog(int isShow) { record("nativeIsShowDialog", isShow); }

	@Implementation
	protected static void nativeGetUpdateProfileInfoCB(int aSuccess) { record("nativeGetUpdateProfileInfoCB", aSuccess); }

	@Implementation
	protected static void nativeSendEventPush(int state, int id) { record("nativeSendEventPush", state, id); }

	@Implementation
	protected static void nativeResetIAP(int lang) { record("nativeResetIAP", lang); }

	/** What nativeIsInLoadingState answers (1 while the engine loads). */
	public static int loadingState = 0;

	/**
	 * Answers from loadingState without recording anything, so this query never appears in calls.
	 */
	@Implementation
	protected static int nativeIsInLoadingState() { return loadingState; }

	@Implementation
	protected static void nativeSendGLInvitation(String message) { record("nativeSendGLInvitation", message); }

	@Implementation
	protected static void nativeEventOnGLLiveInviteFriend(int type) { record("nativeEventOnGLLiveInviteFriend", type); }

	@Implementation
	protected static void nativeOnFBDialogDidComplete() { record("nativeOnFBDialogDidComplete"); }

	@Implementation
	protected static void nativeOnFBDialogDidFail() { record("nativeOnFBDialogDidFail"); }

	@Implementation
	protected static void nativeInviteFriend() { record("nativeInviteFriend"); }

	public static boolean called(String entry)
	{
		synchronized (calls)
		{
			// Only an exact match of the name together with its argument list counts; a prefix
			// does not.
			return calls.contains(entry);
		}
	}
}
