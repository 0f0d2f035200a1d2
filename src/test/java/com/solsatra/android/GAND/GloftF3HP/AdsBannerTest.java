/*
 * Drives the banner path under Robolectric: it launches Game through StartGame, asks for banners
 * and checks that the rotation web view sits in Game.rootLayout loading the banner URL. It then
 * swaps a banner-source view in and out and checks that hideAds stops the rotation thread and that
 * unlocked ads keep showAds from starting one. Static Game and AdServer fields outlive the test,
 * so they are set at its start and restored at its end.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsBannerTest
{
	@Test
	public void showAdsRotatesTheBannersAndHideAdsOrUnlockAdsHideThem() throws Exception
	{
		// 1 lets showAds run; it is set back at the end because later tests see the same static.
		Game.adsUnlockState = 1;
		// With bannerEnabled false the admob view is expected to stay GONE, as checked below.
		AdServer.bannerEnabled = false;
		Game game = StartGame.launch().get();
		AdServer ads = Game.adServer;

		Game.showAds(1);
		// showAds works asynchronously, so the loop pumps the main looper until the web view
		// shows.
		idleUntil(() -> ads.webView.getVisibility() == View.VISIBLE);
		assertSame(Game.rootLayout, ads.webView.getParent());
		// Placeholders filled: from= gets the short code F3HP, ctg= BANNER and ad= the first index
		// 0.
		assertTrue(shadowOf(ads.webView).getLastLoadedUrl().contains("from=F3HP&lg=FR&ctg=BANNER&ad=0"));
		assertEquals(View.GONE, ads.admobView.getVisibility());

		// The banner source's view, as BannerListener keeps it, is put in and taken out.
		View banner = new View(game);
		AdServer.tapjoyBannerView = banner;
		Game.ShowRefreshTapjoyBanner();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(Game.rootLayout, banner.getParent());
		Game.hideTapjoyAds();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(banner.getParent());
		assertNull(AdServer.tapjoyBannerView);
		// Hiding removes the view and clears tapjoyBannerView but leaves tapjoyAdsVisible true.
		assertTrue(Game.tapjoyAdsVisible);

		// Captured before hideAds, since the field can be cleared, as the null check further down
		// shows.
		Thread rotation = ads.bannerThread;
		Game.hideAds();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ads.webView.getVisibility());
		// Waits at most 5 s; the thread must end by itself once ads are hidden.
		rotation.join(5000);
		assertFalse(rotation.isAlive());

		// After UnlockAds(0), showAds starts no rotation thread and leaves the web view GONE.
		Game.UnlockAds(0);
		Game.showAds(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ads.bannerThread);
		assertEquals(View.GONE, ads.webView.getVisibility());
		Game.adsUnlockState = 1;
	}

	/**
	 * Pumps the main looper up to 500 times, 10 ms apart (about 5 s), and fails if the condition
	 * is still false.
	 */
	static void idleUntil(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
