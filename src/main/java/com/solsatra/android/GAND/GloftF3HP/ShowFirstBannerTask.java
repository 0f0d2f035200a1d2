/*
 * Runnable that makes the webView of the given ShowBannerThread's server visible. It checks the
 * static bannerEnabled flag when it runs, not when it is created.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class ShowFirstBannerTask implements Runnable
{
	final AdServer.ShowBannerThread task;

	ShowFirstBannerTask(AdServer.ShowBannerThread thread)
	{
		task = thread;
	}

	@Override
	public final void run()
	{
		// Nothing changes while banners are disabled.
		if (AdServer.bannerEnabled)
			task.server.webView.setVisibility(View.VISIBLE);
	}
}
