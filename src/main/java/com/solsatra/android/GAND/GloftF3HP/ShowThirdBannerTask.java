package com.solsatra.android.GAND.GloftF3HP;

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
			// 0 is View.VISIBLE; applied only while banners are enabled.
			task.server.admobView.setVisibility(0);
		}

	}
}
