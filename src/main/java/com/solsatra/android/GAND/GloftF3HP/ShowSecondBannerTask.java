package com.solsatra.android.GAND.GloftF3HP;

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
		// 0 is View.VISIBLE; nothing changes while banners are disabled.
		if (AdServer.bannerEnabled)
			task.server.inmobiView.setVisibility(0);
	}
}
