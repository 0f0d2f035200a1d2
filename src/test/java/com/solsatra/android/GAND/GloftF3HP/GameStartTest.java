/*
 * Checks how Game reacts to the installer activity it starts for a result. A result of 1 leaves an
 * initialized game with a visible GL view and a hidden input field in its root layout, and any
 * other result ends the game. Game keeps this state in static fields, so the second test resets
 * them before building a fresh activity.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.solsatra.android.GAND.GloftF3HP.installer.GameInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest
{
	@Test
	public void installerResultOneInitializesGameWithGlViewAndHiddenInput() throws Exception
	{
		// StartGame.launch brings the game up through the installer result 1, after which the
		// static fields below describe it.
		Game game = StartGame.launch().get();

		assertTrue(Game.gameInitialized);
		assertSame(game, Game.activeGame);
		assertSame(Game.glSurfaceView.getParent(), Game.rootLayout);
		assertEquals(View.VISIBLE, Game.glSurfaceView.getVisibility());
		assertSame(Game.inputField.getParent(), Game.rootLayout);
		assertEquals(View.GONE, Game.inputField.getVisibility());
	}

	@Test
	public void otherInstallerResultEndsTheGame()
	{
		// These statics persist from earlier tests; clearing them makes the new Game request the
		// installer again.
		GameInstaller.sbStarted = false;
		Game.gameInitialized = false;
		Game.exitAfterKill = false;
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(100, request.requestCode);

		// A result code of 0 instead of 1 ends the game, leaving no active game.
		shadowOf(game).receiveResult(request.intent, 0, null);

		assertNull(Game.activeGame);
	}
}
