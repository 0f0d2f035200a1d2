/*
 * Runnable that makes the admobView of the given ShowBannerThread's server visible, checking the
 * static bannerEnabled flag when it runs.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class ShowThirdBannerTask implements Runnable
{
	final AdServer.ShowBannerThread task;

	ShowThirdBannerTask(AdServer.ShowBannerThread thread)
	{
		task = thread;
	}

	@Override
	public final void run()
	{
		if (AdServer.bannerEnabled)
		{
			task.server.admobView.setVisibility(View.VISIBLE);
		}

	}
}
