/*
 * Drives two kinds of in-game advertising from one class. In the game's instance, setupBanner adds
 * hidden banner views at the bottom of the root layout, and showBanner starts a ShowBannerThread
 * that cycles through four banner slots every BANNER_TIME, posting each view change to the UI
 * thread; hideBanner ends it by clearing bannerThread and interrupting it. In the ad screen's
 * instance, AdServerActivity sets webView, adCategory and languageIndex itself and pages through
 * ads with showAd, showNext and showPrevious. Both build page addresses from adUrl in showAd, and
 * adWebViewClient hands every clicked link to a worker thread and reports loads and errors to
 * listener.
 */
package com.solsatra.android.GAND.GloftF3HP;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdView;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;
import com.solsatra.glf.config_Android;

/**
 * The game's own ads: the banner slot that rotates the in-house page, InMobi, AdMob and the banner
 * source's view (Game's instance, set up with setupBanner), and the interstitial / free-cash screen
 * (AdServerActivity's own instance). The free-cash check asks freecashUrl.
 */
public class AdServer
{
	/**
	 * The free-cash check. LANGUAGE, GAME_CODE, UDID, DEVICE_NAME, FIRMWARE and GAMEVERSION are
	 * replaced; the reply is "0" (or nothing) when there is no free cash, else "FREE:" and the amount.
	 */
	public static String freecashUrl = "http://ingameads.example/redir/?from=GAME_CODE&lg=LANGUAGE&udid=UDID&d=DEVICE_NAME&f=FIRMWARE&ver=GAMEVERSION&ctg=FREECASH";
	/**
	 * The in-house ad pages. GAME_CODE, LANGUAGE, CATEGORY (BANNER, INTERSTITIAL or FREECASH), INDEX
	 * (the page's number in its category) and UDID are replaced. A click on a page is an address the
	 * page leads to; it is followed through its redirects (OpenUrlTask).
	 */
	public static String adUrl = "http://ingameads.example/ads/?from=GAME_CODE&lg=LANGUAGE&ctg=CATEGORY&ad=INDEX&udid=UDID";

	// How long a banner stays in the slot, and how long the slot waits for the banner source.
	static final long BANNER_TIME = 30000L;
	static final long BANNER_WAIT = 10000L;

	/**
	 * Volatile because the rotation thread reads it on every pass; once false, that thread leaves
	 * its loop when its current sleep ends.
	 */
	static volatile boolean bannerEnabled = false;
	static View tapjoyBannerView;
	static RelativeLayout.LayoutParams layoutParams;

	final Activity activity;
	/**
	 * -1 means unset; showAd falls back to 0, the first entry of languages.
	 */
	int languageIndex = -1;
	/**
	 * Indexed by languageIndex; the chosen code fills the LANGUAGE placeholder of adUrl.
	 */
	String[] languages = {"EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU"};
	String gameCode;
	String appVersion;
	String pendingUrl;
	/**
	 * Starts as INTERSTITIAL; setupBanner switches it to BANNER, and the ad screen takes it from
	 * its intent or from the free-cash button.
	 */
	String adCategory = "INTERSTITIAL";
	volatile boolean adsEnabled = false;
	/**
	 * Cleared before each banner-source request and checked after BANNER_WAIT; only a true value
	 * leads to AddBannerViewTask. Volatile so a write from another thread is seen after the wait.
	 */
	volatile boolean adReady = false;
	/**
	 * Volatile: hideBanner clears it on one thread while the rotation thread compares itself to it
	 * on every pass, which is how a stopped thread knows to quit.
	 */
	volatile ShowBannerThread bannerThread;
	/**
	 * A NoOpAdListener until AdServerActivity replaces it with itself.
	 */
	AdListener listener;
	WebView webView;
	IMAdView inmobiView;
	AdView admobView;
	AdRequest admobRequest;

	public AdServer(Activity activity)
	{
		this.activity = activity;
		gameCode = config_Android.gameShortCode;
		appVersion = Game.getVersionName(activity, activity.getClass());
		listener = new NoOpAdListener(this);
	}

	/**
	 * Game's blocking GET: the reply's lines joined, or null when the request fails.
	 */
	static String getHttpResponse(String url)
	{
		return Game.getHttpResponse(url);
	}

	/**
	 * The reply's text in one line, as getHttpResponse gives it; the callers ask for no line breaks.
	 */
	String fetchText(String url, boolean keepLineBreaks)
	{
		return getHttpResponse(url);
	}

	/**
	 * Puts the three banner views, hidden, into the game's root layout; the banner source's view joins
	 * them while its turn lasts.
	 */
	void setupBanner(RelativeLayout root)
	{
		float density = activity.getResources().getDisplayMetrics().density;
		// The banner is 320 by 50 scaled by screen density; at density 1.5 that gives 480 by 75
		// pixels, and the int cast drops any fraction.
		layoutParams = new RelativeLayout.LayoutParams((int) (320 * density), (int) (50 * density));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Banner pages come from the BANNER category, and this must be set before showBanner's
		// showAd(0).
		adCategory = "BANNER";
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new adWebViewClient(this));
		inmobiView = new IMAdView(activity);
		admobView = new AdView(activity);
		admobRequest = new AdRequest();
		// All three start GONE; the rotation thread's tasks decide which one shows.
		webView.setVisibility(View.GONE);
		inmobiView.setVisibility(View.GONE);
		admobView.setVisibility(View.GONE);
		// All three share layoutParams, so they stack on the same bottom-centre spot.
		root.addView(webView, layoutParams);
		root.addView(inmobiView, layoutParams);
		root.addView(admobView, layoutParams);
		inmobiView.loadNewAd();
	}

	/**
	 * Loads the in-house banner page for languageIndex and starts the rotation, unless it runs.
	 */
	void showBanner(ViewGroup container)
	{
		// Needs the webView made in setupBanner; showAd(0) loads the first BANNER page right away,
		// before the rotation's first pass.
		showAd(0);
		// A second call while a rotation runs reloads the page but starts no new thread.
		if (bannerThread == null)
		{
			bannerThread = new ShowBannerThread(this, container);
			bannerThread.start();
		}
	}

	/**
	 * Stops the rotation and hides every banner.
	 */
	void hideBanner(ViewGroup container)
	{
		// The field is cleared before the interrupt because the woken thread swallows the
		// InterruptedException and leaves only because bannerThread no longer names it.
		ShowBannerThread thread = bannerThread;
		bannerThread = null;
		if (thread != null)
			thread.interrupt();
		// Posted to the UI thread, since Android views may only be changed there and this may be
		// called from another thread.
		activity.runOnUiThread(new AdViewRemover(this, container));
	}

	/**
	 * Takes the banner source's view out of container.
	 */
	void removeBanner(ViewGroup container)
	{
		activity.runOnUiThread(new HideTapjoyBannerTask(this, container));
	}

	/**
	 * Puts the banner source's view into container (while banners are enabled).
	 */
	void ShowRefreshTapjoyBanner(ViewGroup container)
	{
		activity.runOnUiThread(new AddAdViewTask(container));
	}

	/**
	 * Asks the free-cash address on a worker thread; adsEnabled (Game.checkFreeCashReady) follows
	 * the reply.
	 */
	void startCappingCheck()
	{
		// The request is blocking network I/O, so it runs on a new thread rather than the
		// caller's.
		new Thread(new AdServerRequestTask(this)).start();
	}

	/**
	 * Opens the ad screen on the free-cash offers.
	 */
	void startPrefetch()
	{
		Intent intent = new Intent(activity, AdServerActivity.class);
		// AdServerActivity.onCreate reads these two extras; a missing or -1 language becomes the
		// first language in showAd.
		intent.putExtra("language", languageIndex);
		intent.putExtra("category", "FREECASH");
		activity.startActivity(intent);
	}

	/**
	 * Opens the ad screen on the interstitial pages.
	 */
	void startFetch()
	{
		Intent intent = new Intent(activity, AdServerActivity.class);
		intent.putExtra("language", languageIndex);
		intent.putExtra("category", "INTERSTITIAL");
		activity.startActivity(intent);
	}

	/**
	 * Loads page index of adCategory into webView.
	 */
	void showAd(int index)
	{
		// An unset index (-1) becomes 0, so the page asks for languages[0].
		if (languageIndex == -1)
			languageIndex = 0;
		// Example: showAd(2) with adCategory BANNER puts BANNER into CATEGORY and 2 into INDEX;
		// String.replace swaps every occurrence literally, with no regex.
		String url = adUrl.replace("GAME_CODE", gameCode);
		url = url.replace("LANGUAGE", languages[languageIndex]);
		url = url.replace("CATEGORY", adCategory);
		url = url.replace("INDEX", String.valueOf(index));
		url = url.replace("UDID", Device.getDeviceId());
		// replaceAll strips every space, for instance one inside the device id or game code,
		// before loading.
		webView.loadUrl(url.replaceAll(" ", ""));
	}

	/**
	 * Both paging methods cast activity to AdServerActivity, so they work only on the ad screen's
	 * instance; Next has no upper bound, Previous stops at page 0.
	 */
	void showNext(int current)
	{
		((AdServerActivity) activity).currentAd = current + 1;
		showAd(current + 1);
	}

	void showPrevious(int current)
	{
		// At page 0 neither the counter nor the page changes.
		if (current > 0)
		{
			((AdServerActivity) activity).currentAd = current - 1;
			showAd(current - 1);
		}
	}

	/**
	 * Continue: leaves the ad screen for the game.
	 */
	void resume()
	{
		activity.finish();
	}

	/**
	 * Exit: leaves the ad screen and the game (Game.onDestroy ends the process).
	 */
	void close()
	{
		// Finishes the ad screen first, then the game activity held in Game.activeGame.
		activity.finish();
		Game.activeGame.finish();
	}

	/**
	 * Rotates the banners in container while banners are enabled: the in-house page, InMobi, AdMob
	 * (reloaded), then the banner source's view, which BannerListener hands over.
	 */
	static final class ShowBannerThread extends Thread
	{
		final AdServer server;
		final ViewGroup container;

		ShowBannerThread(AdServer server, ViewGroup container)
		{
			this.server = server;
			this.container = container;
		}

		@Override
		public void run()
		{
			// Slot number from 0 to 3: in-house page, InMobi, AdMob, banner source.
			int banner = 0;
			// Both conditions are checked only here, after a full sleep or an interrupt, so a stop
			// takes effect at the next pass.
			while (AdServer.bannerEnabled && server.bannerThread == this)
			{
				// Every pass first clears the previous banner, so only the new slot's view shows.
				server.activity.runOnUiThread(new AdViewRemover(server, container));
				if (banner == 0)
				{
					server.activity.runOnUiThread(new ShowFirstBannerTask(this));
				}
				else if (banner == 1)
				{
					server.activity.runOnUiThread(new ShowSecondBannerTask(this));
				}
				else if (banner == 2)
				{
					// Both tasks are queued in this order on the UI thread, so the AdMob reload is
					// posted before the view is shown.
					server.activity.runOnUiThread(new RefreshBannerTask(this));
					server.activity.runOnUiThread(new ShowThirdBannerTask(this));
				}
				else
				{
					// BannerListener interrupts the wait when the banner came or was hidden.
					server.adReady = false;
					// Only this slot waits on the network; the others post their tasks and go
					// straight to the BANNER_TIME sleep.
					new TapjoyDisplayAd(server.activity).getDisplayAd(new BannerListener(server));
					try
					{
						// Up to 10 s; an interrupt ends the wait early, and the swallowed
						// exception lets the pass continue.
						Thread.sleep(BANNER_WAIT);
					}
					catch (InterruptedException e)
					{
					}
					// If nothing arrived within the wait, this slot shows nothing but still holds
					// its BANNER_TIME turn.
					if (server.adReady)
						server.activity.runOnUiThread(new AddBannerViewTask(this));
				}
				// After 3 comes 0, so the cycle repeats: four turns take at least 120 s, plus up
				// to 10 s of waiting on slot 3.
				banner = (banner + 1) % 4;
				try
				{
					// An interrupt here ends the turn early; the loop check then decides whether
					// to go on.
					Thread.sleep(BANNER_TIME);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}

	/**
	 * The ad pages' client: a click leaves the page for the address it leads to, and the page's load
	 * or failure goes to the server's listener.
	 */
	static final class adWebViewClient extends WebViewClient
	{
		final AdServer server;

		adWebViewClient(AdServer server)
		{
			this.server = server;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// The redirect chase makes blocking network calls, so it runs on a new thread;
			// returning true keeps the WebView from loading the link itself.
			new Thread(new OpenUrlTask(this, url)).start();
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			server.listener.onAdLoaded();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// On the ad screen this closes the screen through AdServerActivity.onAdFailed.
			server.listener.onAdFailed();
		}

		/**
		 * Asks url without following redirects: the address a 3xx reply leads to, or null (any other
		 * reply, a failure, or an address that is not http).
		 */
		String nextRedirect(String url)
		{
			try
			{
				// The cast fails for any scheme whose connection is not an HttpURLConnection, and
				// that failure lands in the catch below along with I/O and URI syntax errors.
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				// Without this the connection would follow redirects itself, and the Location
				// header of the 3xx reply would be lost.
				connection.setInstanceFollowRedirects(false);
				// Ten seconds each for connect and read, so one slow hop cannot block the worker
				// thread for long.
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				int code = connection.getResponseCode();
				String location = connection.getHeaderField("Location");
				// Disconnects as soon as code and header are read; the body is never needed.
				connection.disconnect();
				// code / 100 gives the status class: 301, 302 and 307 all give 3. A relative
				// Location, such as a bare path, is resolved against url.
				if (code / 100 == 3 && location != null)
					return new URI(url).resolve(location).toString();
			}
			catch (Exception e)
			{
			}
			return null;
		}
	}
}
