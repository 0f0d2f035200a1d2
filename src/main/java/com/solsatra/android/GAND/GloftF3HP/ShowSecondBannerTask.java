/*
 * Runnable that makes the inmobiView of the given ShowBannerThread's server visible. It checks the
 * static bannerEnabled flag when it runs, not when it is created.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class ShowSecondBannerTask implements Runnable
{
	final AdServer.ShowBannerThread task;

	ShowSecondBannerTask(AdServer.ShowBannerThread thread)
	{
		task = thread;
	}
	
	@Override
	public final void run()
	{
		// Nothing changes while banners are disabled.
		if (AdServer.bannerEnabled)
			task.server.inmobiView.setVisibility(View.VISIBLE);
	}
}
