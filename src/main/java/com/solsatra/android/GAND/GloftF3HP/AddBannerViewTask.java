/*
 * Runnable that adds the shared static tapjoyBannerView to the container of the given
 * ShowBannerThread, using the shared static layoutParams, and only while bannerEnabled is set.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class AddBannerViewTask implements Runnable
{
	final AdServer.ShowBannerThread task;

	AddBannerViewTask(AdServer.ShowBannerThread thread)
	{
		task = thread;
	}

	@Override
	public final void run()
	{
		// Any exception from addView is swallowed so that it does not reach the thread running
		// this task.
		try
		{
			if (AdServer.bannerEnabled)
			{
				task.container.addView(AdServer.tapjoyBannerView, AdServer.layoutParams);
			}
		}
		catch (Exception e)
		{
		}
	}
}
