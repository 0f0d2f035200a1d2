package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The welcome screen, served by a local welcome server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SplashWelcomeTest
{
	private HttpServer server;
	/**
	 * Synchronized, because the server's handler thread adds entries while the test thread reads
	 * them.
	 */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Volatile, so that a reply set by the test thread is seen by the handler thread.
	 */
	private volatile String reply = "1";

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the system choose a free port, which is read back below to build serverUrl;
		// a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/welcome/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			byte[] body = reply.getBytes("UTF-8");
			// A length of -1 tells HttpServer that no body follows, whereas 0 would mean a chunked
			// body of unknown length. An empty reply therefore needs -1.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		SplashScreen.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/welcome/";
		// Reset, like the null splashScreen and the cleared log, because these are statics that an
		// earlier test may have left set.
		SplashScreen.exit();
		Game.splashScreen = null;
		ShadowGame.calls.clear();
	}

	@After
	public void tearDown()
	{
		server.stop(0);
		// Statics that some tests set are put back, so the next test starts with no running game
		// and no enabled input.
		GameGLSurfaceView.gameRunning = false;
		Game.inputEnabled = false;
		GameRenderer.frameFinished = false;
	}

	@Test
	public void welcomeScreenIsCheckedShownAndHandsThePageRequestToTheEngine() throws Exception
	{
		StartGame.launch();
		Game.gameLanguage = 2;
		Game.adsUnlockState = 1;
		AdServer.bannerEnabled = false;

		Game.startWelcomeScreen(3);
		// The check goes over HTTP, so the test polls until SplashScreen.visible turns true
		// instead of idling only once.
		waitFor(() -> SplashScreen.visible);

		// The status check is expected first, carrying id 3 and this device's udid.
		assertTrue(requests.get(0).startsWith("/welcome/check.php?game=F3HP&id=3&udid="));
		WebView view = SplashScreen.splashView;
		assertSame(view, Game.rootLayout.getChildAt(Game.rootLayout.getChildCount() - 1));
		// The page URL carries the id and the language set above (lg=2).
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(SplashScreen.serverUrl + "index.php?game=F3HP&id=3&lg=2&"));
		// A second launch while this splash is up is refused with 0. Once the splash has closed,
		// the same call gives 1 and reloads the page with the new id.
		assertEquals(0, Game.launchWelcomeScr(5));

		WebViewClient client = shadowOf(view).getWebViewClient();
		// Marks the page as loaded, as the WebView would once loading ends.
		client.onPageFinished(view, shadowOf(view).getLastLoadedUrl());
		// A tapped link is kept from the WebView (true) and passed to the engine unchanged.
		// Closing the splash is expected to turn the banner and the top bar back on.
		assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=news"));
		idle();
		assertTrue(ShadowGame.called("nativeSplashScreenFunc[market://details?id=news]"));
		assertNull(view.getParent());
		assertTrue(AdServer.bannerEnabled);
		assertTrue(ShadowGame.called("SetEnableTopBar[]"));

		assertEquals(1, Game.launchWelcomeScr(5));
		idle();
		assertSame(Game.rootLayout, view.getParent());
		assertTrue(shadowOf(view).getLastLoadedUrl().contains("index.php?game=F3HP&id=5&"));
	}

	@Test
	public void onlyAReplyOfOneShowsTheSplash()
	{
		reply = "1";
		assertEquals(1, SplashScreen.checkSplashStatus(7, "a/b c"));
		// The udid is form-encoded: "/" becomes %2F and the space becomes +.
		assertEquals("/welcome/check.php?game=F3HP&id=7&udid=a%2Fb+c", requests.get(0));
		for (String other : new String[] { "0", "show", "" })
		{
			reply = other;
			assertEquals(other, 0, SplashScreen.checkSplashStatus(7, "x"));
		}
		// With the server stopped the connection fails, and a failure is expected to give 0 as
		// well.
		server.stop(0);
		assertEquals(0, SplashScreen.checkSplashStatus(7, "x"));
	}

	@Test
	public void backSkipsTheSplashOnlyOnceItsPageHasLoaded() throws Exception
	{
		Game game = StartGame.launch().get();
		GameGLSurfaceView.gameRunning = true;
		Game.inputEnabled = true;
		WebView view = showSplash(game);

		// Back pressed before the page has loaded is expected to leave the splash up.
		game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertSame(Game.rootLayout, view.getParent());
		assertTrue(SplashScreen.isShowing);

		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
		// Menu is consumed (true) but must not close the splash; only back closes it.
		assertTrue(game.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		idle();
		assertSame(Game.rootLayout, view.getParent());
		assertTrue(game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		idle();
		assertNull(view.getParent());
		assertFalse(SplashScreen.isShowing);
	}

	@Test
	public void closedSplashGivesTheGameBackAndGameDestroyEndsIt() throws Exception
	{
		ActivityController<Game> controller = StartGame.launch();
		WebView view = showSplash(controller.get());
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());

		// handleBack closes the splash directly, without going through a key event.
		Game.splashScreen.handleBack();
		idle();
		assertNull(view.getParent());
		assertFalse(SplashScreen.isShowing || SplashScreen.closing || SplashScreen.loaded || SplashScreen.visible);
		assertEquals(1, Game.launchWelcomeScr(1));

		Game.exitAfterKill = false;
		GameRenderer.frameFinished = true;
		controller.pause().stop().destroy();
		assertNull(Game.splashScreen);
		assertNull(SplashScreen.splashView);
		assertEquals(0, Game.launchWelcomeScr(1));
	}

	private static WebView showSplash(Game game)
	{
		// Builds the splash directly, skipping the server check, and shows id 1.
		Game.splashScreen = new SplashScreen(game, Game.rootLayout);
		Game.splashScreen.showSplash(1);
		idle();
		return SplashScreen.splashView;
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// Polls up to 500 times at 10 ms intervals, about 5 s in all, running main-looper tasks
		// each time so that posted UI work can make the condition true. The final assert fails the
		// test on a timeout.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
