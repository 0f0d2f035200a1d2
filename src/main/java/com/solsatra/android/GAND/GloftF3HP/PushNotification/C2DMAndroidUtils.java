/*
 * Ties local notifications to the Game activity stored by Init. SendPushToMyself builds the tap
 * intent and notifies under a number derived from the push id, CancelAll reuses the last such
 * number, and onNewIntent appends tapped ids to the list file. Every entry point returns quietly
 * until Init has run.
 */
package com.solsatra.android.GAND.GloftF3HP.PushNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.GAND.GloftF3HP.Game;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Local push notifications. A posted notification opens Game with the push id in the extra
 * GAME_LAUNCH_FROM_PN: on a cold start Game.onResume reads it from getIntent. A tap while Game is
 * alive arrives through onNewIntent, which Game does not pass on to setIntent, so the id is listed
 * in <sdFolder>/PNShow.dat (a count line first, as Game.saveFileArrayString writes it) for the next
 * onResume to report and remove.
 */
public class C2DMAndroidUtils
{
	public static final String launchExtra = "GAME_LAUNCH_FROM_PN";
	public static final String pendingFileName = "/PNShow.dat";

	private static Game game;
	/**
	 * Only the latest post is remembered: after posting ids a and b, CancelAll(false) removes b
	 * and leaves a.
	 */
	private static int lastNotificationId;

	public static void Init(Game activity)
	{
		game = activity;
	}

	/**
	 * Posts a notification showing message; tapping it opens Game with data and the id. sound adds
	 * the default sound and vibration. Nothing is posted before Init, while the installer runs.
	 */
	public static void SendPushToMyself(Bundle data, String id, String message, boolean sound)
	{
		if (game == null)
		{
			return;
		}
		Intent intent = new Intent(game, Game.class);
		intent.putExtras(data);
		// The id is put after data, so it wins if data carries the same key.
		intent.putExtra(launchExtra, id);
		// Equal id strings give equal numbers, so sending the same id again replaces its
		// notification instead of adding a new one.
		lastNotificationId = id.hashCode();
		// The same number serves as the request code, and FLAG_UPDATE_CURRENT gives a reused
		// pending intent the new extras.
		PendingIntent pending = PendingIntent.getActivity(game, lastNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(game)
				.setSmallIcon(game.getApplicationInfo().icon)
				.setContentTitle(game.getApplicationInfo().loadLabel(game.getPackageManager()))
				.setContentText(message)
				.setContentIntent(pending)
				.setAutoCancel(true);
		if (sound)
		{
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		}
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(lastNotificationId, builder.getNotification());
	}

	/**
	 * all clears every notification of the app, otherwise only the last one SendPushToMyself posted.
	 */
	public static void CancelAll(boolean all)
	{
		if (game == null)
		{
			return;
		}
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		if (all)
		{
			manager.cancelAll();
		}
		else
		{
			manager.cancel(lastNotificationId);
		}
	}

	/**
	 * Lists the id of a notification tapped while Game is alive in PNShow.dat.
	 */
	public static void onNewIntent(Intent intent)
	{
		String id = intent.getStringExtra(launchExtra);
		// Intents with no id or an empty one, which did not come from a notification, are ignored,
		// and so is every intent before Init.
		if (game == null || id == null || id.length() == 0)
		{
			return;
		}
		File list = new File(Game.sdFolder + pendingFileName);
		try
		{
			ArrayList entries = list.exists() ? Game.readFileArrayString(list) : new ArrayList();
			// A new or empty list gets a placeholder first entry: the first tap gives ["", id] and
			// a second tap gives ["", id, id2].
			if (entries.size() == 0)
			{
				// Room for the count line.
				entries.add("");
			}
			entries.add(id);
			Game.saveFileArrayString(list, entries);
		}
		catch (IOException e)
		{
			Log.w("C2DMAndroidUtils", "PNShow.dat: " + e);
		}
	}
}
