/*
 * Runnable that asks the server's admobView to load a new ad using the server's stored
 * admobRequest.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class RefreshBannerTask implements Runnable
{
	final AdServer.ShowBannerThread task;

	RefreshBannerTask(AdServer.ShowBannerThread thread)
	{
		task = thread;
	}

	@Override
	public final void run()
	{
		task.server.admobView.loadAd(task.server.admobRequest);
	}
}
