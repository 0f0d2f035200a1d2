/*
 * Checks that Game's static UI requests from the engine show and hide the matching Android
 * widgets, and that the dialogs either report back through native calls or change the GL view's
 * private fields. ShadowGameGLSurfaceView turns the native award callback into a recorded call, so
 * ShadowGame.called can see it without a native library. Each request is followed by idle so work
 * it posts to the main looper has run. Buttons are pressed through press, and GLSurfaceView's
 * private dialogState and renderMode are read by reflection through view.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;


import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The engine's UI requests: spinner, waiting popup, toasts, loading view, vibration and dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoreUiRequestTest.ShadowGameGLSurfaceView.class)
public class CoreUiRequestTest
{
	/**
	 * The shadow's static method replaces GameGLSurfaceView's native one for every test in this
	 * class, through the class's Config.
	 */
	@Implements(GameGLSurfaceView.class)
	public static class ShadowGameGLSurfaceView extends ShadowSurfaceView
	{
		@Implementation
		protected static void nativeUpdateAwardByADS(int value, String type) { ShadowGame.record("nativeUpdateAwardByADS", value, type); }
	}

	private Game game;

	@Before
	public void start() throws Exception
	{
		// The controller's activity is kept for reaching system services such as the vibrator.
		game = StartGame.launch().get();
		GameRenderer.frameFinished = true;
		// These static fields outlive a test, so they are reset: language 0 fixes which localized
		// toast is chosen, and a null loadingDialog lets ShowWaitingPopup start from no popup.
		Game.gameLanguage = 0;
		Game.loadingDialog = null;
		ShadowGame.calls.clear();
	}

	@Test
	public void spinnerPopupToastLoadingViewAndVibrationFollowTheEngine()
	{
		// With a last argument of 1 the spinner is a WaitingProgressDialog; with 0, further down,
		// it is an alert carrying the message.
		Game.ShowSpinner("Connecting", "", 1);
		idle();
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner instanceof WaitingProgressDialog && spinner.isShowing());
		Game.DismissSpinner();
		idle();
		assertFalse(spinner.isShowing() || Game.spinnerShowing);
		Game.ShowWaitingPopup(1);
		idle();
		assertTrue(Game.loadingDialog.isShowing());
		// Hiding the waiting popup also drops the reference, so loadingDialog is null afterwards.
		Game.ShowWaitingPopup(0);
		idle();
		assertNull(Game.loadingDialog);

		Game.ShowToastMessage("Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		Game.ShowLoadingView();
		assertEquals(View.VISIBLE, Game.progressBar.getVisibility());
		Game.HideLoadingView();
		assertEquals(View.GONE, Game.progressBar.getVisibility());
		Game.Vibrate();
		// Vibrate asks the vibrator for 300 ms.
		assertEquals(300, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void alertAwardAndMessageDialogsHoldTheFrameLoopOrReportToTheEngineWhenPressed() throws Exception
	{
		Game.showAlert("Error", "Sorry. You have no friend in GLLive.", "OK");
		idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry. You have no friend in GLLive.", shadowOf(alert).getMessage());
		// dialogState stays 0 while the alert is up and becomes 1 once OK is pressed.
		assertEquals(0, view("dialogState"));
		press(alert);
		assertEquals(1, view("dialogState"));
		assertFalse(alert.isShowing());

		// Cleared first so that the assertion after the press shows the press set it.
		Game.awardReady = false;
		Game.ShowAwardDialog(0, 5, "credits");
		// No idle runs before this check, so ShowAwardDialog has set renderMode to 0 by the time
		// it returns. Pressing OK reports the award's amount and type to the engine and sets
		// renderMode back to 1.
		assertEquals(0, view("renderMode"));
		press(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowGame.called("nativeUpdateAwardByADS[5, credits]"));
		assertTrue(Game.awardReady);
		assertEquals(1, view("renderMode"));

		// The last argument 0 turns the spinner request into a message alert whose button reports
		// nativeIsShowDialog[0] and clears spinnerShowing.
		Game.ShowSpinner("Connection lost", "Retry", 0);
		idle();
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection lost", shadowOf(message).getMessage());
		press(message);
		assertTrue(ShadowGame.called("nativeIsShowDialog[0]"));
		assertFalse(Game.spinnerShowing);
	}

	@Test
	public void localizedToastsFollowTheGameLanguage()
	{
		Game.gameLanguage = 1;
		Game.showNotifInviteMsg(0);
		// assertSame shows Game reuses toasts built ahead, one per language. A count of 0 picks
		// the one-invite set and 3 picks the several-invite set.
		assertSame(Game.oneInviteNotifToasts[1], ShadowToast.getLatestToast());
		Game.showNotifInviteMsg(3);
		assertSame(Game.inviteNotifToasts[1], ShadowToast.getLatestToast());
		Game.AskSuccessMsg();
		assertSame(Game.askToasts[1], ShadowToast.getLatestToast());
		Game.SendSuccessMsg();
		assertSame(Game.sendToasts[1], ShadowToast.getLatestToast());
		// Index 1 in each toast array holds the text of the French string resource.
		assertEquals(game.getString(R.string.MISC_NOTIF_SEND_FR), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Clicks the positive button and runs the callbacks the click posts.
	 */
	private static void press(AlertDialog dialog)
	{
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Reads a private int field declared on GLSurfaceView from Game's view.
	 */
	private static int view(String name) throws Exception
	{
		Field field = GLSurfaceView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.getInt(Game.glSurfaceView);
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}
