/*
 * Checks how play time is rebuilt from the record of shutdown and boot events. One test sends real
 * shutdown and boot broadcasts through Robolectric, then reads the total back with a reset. The
 * other writes the record by hand and reads it back without a reset. Each test starts with no
 * record on disk and with firstRecordTime at 0, which clear sets up.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Play-time tracking. The receiver keeps its record in the app's data folder as a device names it
 * (/data/data/<package>/), so the test makes that folder as an install does.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeTest
{
	private final File record = new File("/data/data/com.solsatra.android.GAND.GloftF3HP/NFL2012.tmp");

	@Before
	public void clear()
	{
		// The parent folder has to exist before the receiver can write the record there; mkdirs
		// does nothing when the folder is already present.
		record.getParentFile().mkdirs();
		// The record file and the static firstRecordTime are both wiped, so that nothing left by
		// one test can feed the next.
		record.delete();
		NFL2012BroadcastReceiver.firstRecordTime = 0;
	}

	@Test
	public void shutdownAndBootBroadcastsAreReadBackAndResetDeletesThem()
	{
		Application app = RuntimeEnvironment.getApplication();
		long elapsedAtShutdown = SystemClock.elapsedRealtime();
		app.sendBroadcast(new Intent("android.intent.action.ACTION_SHUTDOWN"));
		// Runs the queued broadcast now, so the shutdown is stamped before the clock moves.
		shadowOf(Looper.getMainLooper()).idle();
		// Moves the shadowed clock on by 600000 ms; the expected result in the assert below is
		// built from that number.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
		long elapsedAtBoot = SystemClock.elapsedRealtime();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		// The wall clock moved 10 minutes, less the time the device had run when the boot was seen
		// (this clock does not restart at boot, so the result is below zero here).
		assertEquals(600000 - elapsedAtBoot, Game.getPassedTime(1));
		// The elapsed time stamped by the first shutdown is read before the broadcast is sent, so
		// it must match exactly.
		assertEquals(elapsedAtShutdown, Game.getElapsedTimeWhenFirstShutdown());
		// Argument 1 asks for a reset, and the test expects the reset to remove the record file.
		assertFalse(record.exists());
	}

	@Test
	public void laterSessionsAddTheirUptimeAndNoResetKeepsTheRecord() throws Exception
	{
		// (event, elapsed, wall) triples: shut down after 1 h, off 10 min (booted 20 s before the
		// record), then a 30 min session, off 5 min (booted 10 s before the record).
		Files.write(record.toPath(), ("1\n3600000\n1000000000000\n0\n20000\n1000000620000\n"
				+ "1\n1800000\n1000003000000\n0\n10000\n1000003310000\n").getBytes(StandardCharsets.UTF_8));

		// Each off period is its wall gap less the elapsed time at boot: 1000000620000 −
		// 1000000000000 − 20000 = 600000, and 1000003310000 − 1000003000000 − 10000 = 300000. The
		// later shutdown adds its session's 1800000. The first hour is not counted in this total;
		// it is reported separately below.
		assertEquals(600000 + 1800000 + 300000, Game.getPassedTime(0));
		assertEquals(3600000, Game.getElapsedTimeWhenFirstShutdown());
		// Argument 0 asks for no reset, so the record file is expected to remain.
		assertTrue(record.exists());
	}
}
