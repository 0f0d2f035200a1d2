/*
 * Works on the view tree already on screen: the splash goes into the android.R.id.content frame,
 * over whatever the activity shows, at the screen index Game.welcomeScreenIndex.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The welcome screen in an activity of its own. handleResult takes the welcome server's status for
 * the game (1 = show, see SplashScreen.checkSplashStatus): it shows the splash over this activity's
 * content, any other status ends the activity.
 */
public class SplashScreenActivity extends Activity
{
	void handleResult(int status, String gameCode)
	{
		// Only status 1 shows the splash; 0, negatives and every other value finish the activity,
		// and gameCode is not read either way.
		if (status == 1)
			new SplashScreen(this, (ViewGroup) findViewById(android.R.id.content)).showSplash(Game.welcomeScreenIndex);
		else
			finish();
	}
}
