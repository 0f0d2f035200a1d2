/*
 * Runs once and finishes at once without drawing anything. onCreate stores the app's private files
 * directory as the game's data folder, sets the static sbStarted flag and hands result 1 back to
 * the starting activity.
 */
package com.solsatra.android.GAND.GloftF3HP.installer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.SUtils;

/**
 * Game starts it with request code 100 before anything else. It records the game's data folder
 * ("SDFolder", read by Game.getSDFolder) in the preferences file mPreferencesName, marks the
 * installer as started and returns 1, the result Game needs to go on.
 */
public class GameInstaller extends Activity
{
	/**
	 * Static, so it stays set for the life of the process; in the code shown only onCreate sets
	 * it.
	 */
	public static boolean sbStarted = false;
	public static String mPreferencesName = "GameInstallerPrefs";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Game reads the folder through SUtils before it hands SUtils its own context.
		SUtils.setContext(getApplicationContext());
		// commit rather than apply writes synchronously, so the folder is stored before finish
		// hands the result back.
		SharedPreferences.Editor editor = getSharedPreferences(mPreferencesName, MODE_PRIVATE).edit();
		editor.putString("SDFolder", getFilesDir().getAbsolutePath());
		editor.commit();
		sbStarted = true;
		// setResult comes before finish so the result travels with the finishing activity.
		setResult(1);
		finish();
	}
}
