/*
 * Polls the activity's ad server until adsEnabled becomes true or more than 10 seconds pass. It
 * then posts FreeCashResultTask to the UI thread, which reads the flag again to choose the
 * outcome.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.widget.Button;

final class FreeCashWaiterTask implements Runnable
{
	final AdServerActivity activity;
	final Button button;

	FreeCashWaiterTask(AdServerActivity adServerActivity, Button freeCashButton)
	{
		this.activity = adServerActivity;
		this.button = freeCashButton;
	}

	@Override
	public final void run()
	{
		long started = System.currentTimeMillis();

		// Wait up to 10 seconds for the ads to become available
		while (!activity.adServer.adsEnabled)
		{
			// The loop blocks the current thread the whole time, so this must not run on the UI
			// thread; with started at 1000, it breaks once the clock reads 11001.
			if (System.currentTimeMillis() - started > 10000L)
				break;
		}

		activity.runOnUiThread(new FreeCashResultTask(this));
	}
}
