/*
 * Reacts to banner show and hide events by setting the server's adReady flag and waking its
 * bannerThread with interrupt. On show, an older banner is hidden first. The new view is then
 * stored in the shared static slot when banners are enabled.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class BannerListener implements AdBannerListener
{
	final AdServer adServer;

	BannerListener(AdServer server)
	{
		adServer = server;
	}

	@Override
	public final void onHide()
	{
		adServer.adReady = false;
		try
		{
			// Exceptions here, such as a null bannerThread, are ignored.
			adServer.bannerThread.interrupt();
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public final void onShow(View view)
	{
		adServer.adReady = true;
		if (AdServer.tapjoyBannerView != null)
		{
			// Hide the previously shown banner before replacing it
			Game.hideTapjoyAds();
			try
			{
				// This pauses for 1.5 s on the thread delivering onShow, after the hide and before
				// the stored view is replaced below.
				Thread.sleep(1500L);
			}
			catch (InterruptedException e)
			{
			}
		}
		if (Game.tapjoyAdsVisible)
		{
			if (AdServer.bannerEnabled)
			{
				AdServer.tapjoyBannerView = view;
			}
			else
			{
				// Clearing the slot keeps a disabled banner from being attached later.
				AdServer.tapjoyBannerView = null;
			}
			
			if (Game.requestedFlag)
			{
				Game.ShowRefreshTapjoyBanner();
			}
			
			try
			{
				adServer.bannerThread.interrupt();
			}
			catch (Exception e)
			{
			}
		}
	}
}
