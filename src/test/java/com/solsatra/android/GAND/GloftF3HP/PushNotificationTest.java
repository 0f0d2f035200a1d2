/*
 * Drives Game through Robolectric activity lifecycles to check local push notifications. Stopping
 * the game posts one notification whose tap intent reopens Game with id "10". Resuming clears that
 * notification and reports each tap to the engine, which the test sees as entries in ShadowGame's
 * call log. Taps that arrive while Game is paused wait in PNShow.dat until the next resume. Every
 * test starts from StartGame.launch, with the flags the first frame would set and an empty call
 * log.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;


import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/** Local push notifications: posted when Game stops, cleared and reported to the engine on resume. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest
{
	private ActivityController<Game> game;
	private File pending;

	@Before
	public void start() throws Exception
	{
		game = StartGame.launch();
		// What the first rendered frame sets.
		Game.inputEnabled = true;
		GameRenderer.frameFinished = true;
		// Queue file in Game.sdFolder where taps wait until Game resumes.
		pending = new File(Game.sdFolder, "PNShow.dat");
		// Cleared after the launch, so that only calls made during the test are checked.
		ShadowGame.calls.clear();
	}

	@Test
	public void pushPostedOnStopIsClearedAndItsTapsReachTheEngine()
	{
		game.pause().stop();
		List<Notification> posted = notifications().getAllNotifications();
		assertEquals(1, posted.size());
		// getSavedIntent gives the intent wrapped by the PendingIntent, which is what a tap on the
		// notification would deliver.
		Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(Game.class.getName(), tap.getComponent().getClassName());
		assertEquals("10", tap.getStringExtra("GAME_LAUNCH_FROM_PN"));

		// Tapped while the game lives.
		game.newIntent(tap);
		game.restart().start().resume();
		assertTrue(notifications().getAllNotifications().isEmpty());
		// State 0 marks a tap that reached a running game; the cold start below is expected to
		// report state 1 for the same id.
		assertTrue(ShadowGame.called("nativeSendEventPush[0, 10]"));
		assertFalse(pending.exists());

		// Tapped when no game runs: the notification's intent starts Game.
		Game.exitAfterKill = false;
		// Both flags are set back to what a new start expects before a second Game is built from
		// the tap intent.
		Game.gameInitialized = false;
		ActivityController<Game> cold = Robolectric.buildActivity(Game.class, tap).setup();
		// Input is enabled again after setup, and a pause and resume follow, so that the tap is
		// reported while input is enabled.
		Game.inputEnabled = true;
		cold.pause().resume();
		assertTrue(ShadowGame.called("nativeSendEventPush[1, 10]"));
	}

	@Test
	public void pnShowListsTapsAfterACountLineAndStaysWhileAnEntryDoesNotParse() throws Exception
	{
		game.pause();
		game.newIntent(push("12"));
		game.newIntent(push("34"));
		// With two taps queued, the first line reads 3, one more than the number of entries. Each
		// id follows on its own line, in the order the taps arrived.
		assertEquals("3\n12\n34\n", read(pending));

		game.resume();
		// Resume replays the queue in file order, each tap with state 0, and then the file is
		// expected to be gone.
		assertEquals(List.of("nativeSendEventPush[0, 12]", "nativeSendEventPush[0, 34]"), pushEvents());
		assertFalse(pending.exists());

		// The count line still matches, but "x" is not a number, so resume is expected to leave
		// the file in place.
		Files.write(pending.toPath(), "3\n56\nx\n".getBytes(StandardCharsets.UTF_8));
		game.pause().resume();
		assertTrue(pending.exists());
	}

	private ShadowNotificationManager notifications()
	{
		return shadowOf((NotificationManager) game.get().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static List<String> pushEvents()
	{
		// Keeps only push events, in call order, so that other engine calls made during resume
		// don't upset the list comparison.
		return ShadowGame.calls.stream().filter(call -> call.startsWith("nativeSendEventPush")).collect(Collectors.toList());
	}

	private static Intent push(String id)
	{
		return new Intent().putExtra("GAME_LAUNCH_FROM_PN", id);
	}

	private static String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
