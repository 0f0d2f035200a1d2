/*
 * Records boot and shutdown broadcasts in a file in the app's data directory and works out from
 * those records how long the device was switched off. Each event appends three lines: event code,
 * elapsed realtime and wall clock time. getPassedTime reads them back as shutdown/boot pairs and
 * sums the gaps. deleteSaveFile clears the history.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class NFL2012BroadcastReceiver extends BroadcastReceiver {

	public static String saveFileName = "NFL2012.tmp";
	public static long firstRecordTime = 0;

	/**
	 * Appends to the file, creating it if needed. Returns false if any step throws, and a partly
	 * written record may then remain.
	 */
	public static boolean SaveTimeInfo(long event) {
		boolean result = true;
		try {
			long system_time = System.currentTimeMillis();
			long system_elapse_time = SystemClock.elapsedRealtime();

			String path = "/data/data/com.solsatra.android.GAND.GloftF3HP/"
					+ saveFileName;
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}

			FileWriter fstream = new FileWriter(file, true);
			fstream.append(String.valueOf(event) + "\n");
			fstream.append(String.valueOf(system_elapse_time) + "\n");
			fstream.append(String.valueOf(system_time) + "\n");
			fstream.flush();
			fstream.close();
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Returns true whenever the file existed before deletion, and false when it was absent or an
	 * exception was thrown.
	 */
	public static boolean deleteSaveFile() {
		boolean isDeleted = false;
		try {
			String path = "/data/data/com.solsatra.android.GAND.GloftF3HP/"
					+ saveFileName;
			File file = new File(path);
			if (file.exists()) {
				file.delete();
				isDeleted = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	public static final long EVENT_BOOT = 0;
	public static final long EVENT_SHUTDOWN = 1;

	public static int getPassedTime() {
		int pauseTime = 0;
		try {
			String path = "/data/data/com.solsatra.android.GAND.GloftF3HP/"
					+ saveFileName;
			File file = new File(path);

			// The first pair stores its shutdown elapsed time in firstRecordTime. Later pairs add
			// their shutdown elapsed time to the total instead.
			boolean isFirst = true;

			if (file.exists()) {
				BufferedReader reader = new BufferedReader(
						new FileReader(file));

				// Records come in shutdown/boot pairs of (event, elapsed time, wall time)
				while (reader.ready()) {
					long event = Long.valueOf(reader.readLine());

					// Reading stops at the first record out of the expected shutdown-then-boot
					// order. The total so far is returned.
					if (event != EVENT_SHUTDOWN) {
						break;
					}

					// The second line of a record is the elapsed realtime, so systemTime holds the
					// uptime at shutdown here.
					long systemTime = Long.valueOf(reader.readLine());

					if (isFirst) {
						firstRecordTime = systemTime;
					} else {
						pauseTime += systemTime;
					}

					long system_time_shutdown = Long
							.valueOf(reader.readLine());

					event = Long.valueOf(reader.readLine());

					if (event != EVENT_BOOT) {
						break;
					}

					long system_elapse_boot = Long.valueOf(reader.readLine());
					systemTime = Long.valueOf(reader.readLine());

					// Wall time gap minus uptime since boot. Example: shutdown at 100000, boot
					// record at 160000 with 2000 ms uptime adds 58000. A non-positive gap, as
					// after a clock change, adds nothing.
					if ((systemTime - system_time_shutdown) > 0) {
						pauseTime += ((systemTime - system_time_shutdown) - system_elapse_boot);
					}
					isFirst = false;
				}

				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any read or parse error, such as a truncated record, discards the whole total and
			// returns 0.
			pauseTime = 0;
		}
		return pauseTime;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			SaveTimeInfo(EVENT_BOOT);
		} else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
			SaveTimeInfo(EVENT_SHUTDOWN);
		}

	}

}
