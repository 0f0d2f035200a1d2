package com.solsatra.android.GAND.GloftF3HP;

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
		// 0 is View.VISIBLE; nothing changes while banners are disabled.
		if (AdServer.bannerEnabled)
			task.server.webView.setVisibility(0);
	}
}
