/*
 * Keeps one splash's state in static fields shared by several callers. showSplash marks the splash
 * as showing and posts setup, then show, to the UI thread. The page client marks it ready and
 * skippable once a page loads, handleBack queues a single close, and exit clears everything.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.net.URLEncoder;

/**
 * The welcome screen: a page of the welcome server shown in a WebView over the game.
 * SplashCheckTask asks the server whether to show it (checkSplashStatus, 1 = show); showSplash then
 * builds the view (SplashWebViewSetup) and brings it over the game (SplashShowRunnable). Once the
 * page has loaded the splash is ready and can be skipped with BACK (handleBack); the engine can show
 * it again later through Game.launchWelcomeScr (startWelcome). Closing goes through SplashCloseTask.
 * All state is static: one splash view serves every showing.
 */
public class SplashScreen
{
	/** The welcome server's address, a setting (check.php answers the status, index.php is the page). */
	public static String serverUrl = "http://ingameads.example/welcome/";

	/** The page has loaded once: launchWelcomeScr may show the splash again. */
	public static boolean isReady = false;
	/** The splash is over the game and holds its input. */
	public static boolean isShowing = false;
	/** BACK may close the splash (set when the page has loaded). */
	public static boolean canSkip = false;
	public static boolean loaded = false;
	public static boolean visible = false;
	/**
	 * closing stops handleBack from queueing a second close; exit clears it.
	 */
	public static boolean closing = false;
	/**
	 * Copied from Game.gameLanguage when a splash is shown, and sent as lg by loadContent.
	 */
	public static int currentLanguage = 0;
	/**
	 * The size of the splash view in pixels, used for the layout in addOverlay and sent as width
	 * and height by loadContent.
	 */
	public static int viewWidth;
	public static int viewHeight;
	public static int screenWidth;
	public static int screenHeight;
	public static WebView splashView = null;
	public static ViewGroup parentView = null;
	public static Activity activity = null;

	/** Built on a worker thread: takes the sizes only; the view is made on the UI thread. */
	public SplashScreen(Activity activity, ViewGroup parent)
	{
		// These are static fields, so making a second SplashScreen retargets every later call.
		SplashScreen.activity = activity;
		parentView = parent;
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * Asks the welcome server whether splash id is to be shown to this device. The reply is the
	 * status (1 = show); an unreadable reply or a failed request counts as 0.
	 */
	public static int checkSplashStatus(int id, String identifier)
	{
		try
		{
			// For id 3 and identifier "a b" this asks check.php?game=F3HP&id=3&udid=a+b, since
			// URLEncoder encodes the space as +.
			String reply = Game.getHttpResponse(serverUrl + "check.php?game=F3HP&id=" + id
					+ "&udid=" + URLEncoder.encode(identifier, "UTF-8"));
			// The reply is trimmed first, so "1\n" gives 1. Any exception, whether from the
			// request or from a null or non-numeric reply, gives 0.
			return Integer.parseInt(reply.trim());
		}
		catch (Exception e)
		{
			Log.i("SPLASH SCREEN", "checkSplashStatus failed: " + e);
			return 0;
		}
	}

	/** Game.onDestroy: drops the view and clears the state. */
	public static void exit()
	{
		if (splashView != null)
		{
			parentView.removeView(splashView);
			splashView.destroy();
			splashView = null;
		}
		parentView = null;
		// activity is cleared here, so after exit both showSplash and handleBack need a new
		// SplashScreen.
		activity = null;
		isReady = false;
		isShowing = false;
		canSkip = false;
		loaded = false;
		visible = false;
		closing = false;
	}

	/**
	 * Puts the splash view into parentView at index, centred at its size: SplashWebViewSetup passes
	 * 0 (under the game while the page starts loading), SplashShowRunnable -1 (on top).
	 */
	static void addOverlay(SplashScreen screen, int index)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Index 0 adds the view as the bottom child; -1 appends it last, so it is drawn above the
		// others.
		parentView.addView(splashView, index, params);
	}

	/** Shows splash id over the game: the page is loaded afresh and BACK waits for it. */
	public void showSplash(int id)
	{
		Game.welcomeScreenIndex = id;
		currentLanguage = Game.gameLanguage;
		isShowing = true;
		// canSkip stays false until the client sees the page finish loading.
		canSkip = false;
		activity.runOnUiThread(new SplashWebViewSetup(this));
		// Both runs are queued in this order, so the setup has made the view before the show run
		// puts it on top.
		activity.runOnUiThread(new SplashShowRunnable(this));
	}

	/** Game.launchWelcomeScr: shows the splash again for the index the engine gave. */
	public void startWelcome()
	{
		showSplash(Game.welcomeScreenIndex);
	}

	/** BACK on a skippable splash, or the page's own request: closes the splash once. */
	public void handleBack()
	{
		// Once closing is set, repeat calls return at once until something clears it, as exit
		// does.
		if (closing)
			return;
		closing = true;
		isShowing = false;
		canSkip = false;
		activity.runOnUiThread(new SplashCloseTask(this));
	}

	/** Loads the welcome page of game gameCode for the current splash, language and view size. */
	public void loadContent(String gameCode)
	{
		// For game F3HP, id 2, language 0 and a 480x320 view, this loads
		// index.php?game=F3HP&id=2&lg=0&width=480&height=320 under serverUrl.
		splashView.loadUrl(serverUrl + "index.php?game=" + gameCode + "&id=" + Game.welcomeScreenIndex
				+ "&lg=" + currentLanguage + "&width=" + viewWidth + "&height=" + viewHeight);
	}

	/**
	 * The splash page's client: pages of the welcome server stay in the view; once one has loaded the
	 * splash is ready and may be skipped. Any other address the page opens is its request to the game:
	 * it goes to the engine through Game.splashScreenFunc and the splash closes.
	 */
	static final class glWebViewClient extends WebViewClient
	{
		final SplashScreen screen;

		glWebViewClient(SplashScreen screen)
		{
			this.screen = screen;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			// This runs for every finished page, so any later load leaves the splash ready and
			// skippable.
			SplashScreen.isReady = true;
			SplashScreen.canSkip = true;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// This is a prefix test: any address starting with serverUrl stays in the view, and
			// returning false lets the WebView load it itself.
			if (url.startsWith(SplashScreen.serverUrl))
				return false;
			// The whole address goes to the engine before the splash closes; handleBack's guard
			// stops a second link from queueing another close.
			Game.splashScreenFunc(url);
			screen.handleBack();
			return true;
		}
	}
}
