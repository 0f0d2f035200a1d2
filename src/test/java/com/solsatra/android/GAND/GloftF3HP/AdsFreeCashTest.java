/*
 * Tests the free-cash check and the ad screen against a JDK HttpServer on 127.0.0.1. startServer
 * points AdServer's free-cash and ad URL templates at it; the free-cash handler logs each raw
 * query in asked and answers with freeCashReply, or 500 with no body when that is null, and /click
 * serves a two-step redirect. The tests cover the ad screen's buttons and a click on an ad, how
 * each template placeholder is filled, how each free-cash reply is read, and an ad link that no
 * app can open.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsFreeCashTest
{
	HttpServer server;
	String base;
	/**
	 * Set on the test thread and read on the server's thread, hence volatile; null makes the
	 * handler answer 500.
	 */
	volatile String freeCashReply;
	/**
	 * Handler threads append to it while tests read it, so every add holds the list's own lock.
	 */
	final List<String> asked = new ArrayList<String>();

	@Before
	public void startServer() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Port 0 lets the system pick a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/freecash", exchange -> {
			synchronized (asked)
			{
				asked.add(exchange.getRequestURI().getRawQuery());
			}
			// A null reply becomes status 500 with an empty body, the failure case; any other
			// reply goes out with 200.
			reply(exchange, freeCashReply == null ? 500 : 200, freeCashReply == null ? "" : freeCashReply);
		});
		// A click on an ad: two redirects, the second relative, then the store page.
		server.createContext("/click", exchange -> {
			// A relative Location, so the client has to resolve /click2 against the server's
			// address.
			exchange.getResponseHeaders().add("Location", "/click2");
			reply(exchange, 302, "");
		});
		server.createContext("/click2", exchange -> {
			// The last hop is a market: URI, which the click handling turns into the ACTION_VIEW
			// intent checked below.
			exchange.getResponseHeaders().add("Location", "market://details?id=com.example.game");
			reply(exchange, 302, "");
		});
		server.start();
		// The capitalised words are placeholders AdServer replaces; the template test below checks
		// each replacement.
		AdServer.freecashUrl = base + "/freecash?lg=LANGUAGE&from=GAME_CODE&udid=UDID&d=DEVICE_NAME&f=FIRMWARE&ver=GAMEVERSION";
		AdServer.adUrl = base + "/ads?from=GAME_CODE&lg=LANGUAGE&ctg=CATEGORY&ad=INDEX";
	}

	@After
	public void stopServer()
	{
		// stop(0) closes the server at once without waiting for open exchanges.
		server.stop(0);
	}

	/**
	 * sendResponseHeaders takes -1 for no body and the byte length otherwise; a length of 0 would
	 * mean a chunked body, so an empty reply must pass -1.
	 */
	static void reply(HttpExchange exchange, int code, String body) throws IOException
	{
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0)
		{
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
		}
		// Closing ends the exchange; until then the client keeps waiting for the body.
		exchange.close();
	}

	@Test
	public void freeCashCheckThenAdScreenWithItsButtonsAndAClickFollowsTheRedirects() throws Exception
	{
		Game game = StartGame.launch().get();
		// Drains what StartGame started, so the getNextStartedActivity calls below see only what
		// these steps start.
		while (shadowOf(game).getNextStartedActivity() != null)
		{
		}
		// The amount follows "FREE:", so 25 is what the button must show.
		freeCashReply = "FREE:25";

		Game.loadFreeCash(1);
		// The check runs asynchronously; the wait ends once checkFreeCashReady reports the reply
		// was read.
		AdsBannerTest.idleUntil(() -> Game.checkFreeCashReady());

		Game.showFreeCash();
		// showFreeCash starts an activity whose category extra is FREECASH.
		assertEquals("FREECASH", shadowOf(game).getNextStartedActivity().getStringExtra("category"));
		Game.showInterstitial();
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(AdServerActivity.class.getName(), started.getComponent().getClassName());
		// The started intent is built into a real AdServerActivity so its buttons and web view can
		// be driven.
		AdServerActivity screen = Robolectric.buildActivity(AdServerActivity.class, started).setup().get();
		AdServer ads = screen.adServer;
		assertTrue(shadowOf(ads.webView).getLastLoadedUrl().endsWith("from=F3HP&lg=FR&ctg=INTERSTITIAL&ad=0"));

		// The free-cash check of the screen shows the button and its amount.
		AdsBannerTest.idleUntil(() -> screen.freeCashButton.getVisibility() == View.VISIBLE
				&& "Free cash: 25".equals(screen.freeCashButton.getText().toString()));
		// From index 0, Next, Next, Prev go 0 to 1 to 2 to 1, so currentAd is 1 and the URL ends
		// with ad=1.
		clickButton(screen, "Next");
		clickButton(screen, "Next");
		clickButton(screen, "Prev");
		assertEquals(1, screen.currentAd);
		assertTrue(shadowOf(ads.webView).getLastLoadedUrl().endsWith("ctg=INTERSTITIAL&ad=1"));
		screen.freeCashButton.performClick();
		// The free-cash button switches the category to FREECASH and starts again at ad 0.
		assertTrue(shadowOf(ads.webView).getLastLoadedUrl().endsWith("ctg=FREECASH&ad=0"));

		// Calls the web view client as a tapped link would; the redirects are followed
		// asynchronously, so the intent is polled for below.
		shadowOf(ads.webView).getWebViewClient().shouldOverrideUrlLoading(ads.webView, base + "/click");
		Intent opened = null;
		// Polls up to 500 times, 10 ms apart.
		for (int i = 0; i < 500 && opened == null; i++)
		{
			Thread.sleep(10);
			opened = shadowOf(screen).getNextStartedActivity();
		}
		assertNotNull(opened);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		// The intent carries the last Location, not the /click address that was tapped.
		assertEquals("market://details?id=com.example.game", opened.getDataString());

		clickButton(screen, "Continue");
		// Continue closes only the ad screen; Game stays open.
		assertTrue(screen.isFinishing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void freeCashTemplateGetsEveryValueAndLosesItsSpaces() throws Exception
	{
		// MODEL is saved and set to a name with a space, then restored after the request so later
		// tests see the real model.
		String model = Build.MODEL;
		ReflectionHelpers.setStaticField(Build.class, "MODEL", "Phone X");
		AdServer ads = new AdServer(Robolectric.buildActivity(Activity.class).setup().get());
		freeCashReply = "0";

		// run() executes on this thread, so the query is in asked when it returns.
		new AdServerRequestTask(ads).run();
		ReflectionHelpers.setStaticField(Build.class, "MODEL", model);

		// An unset language (-1) is the first one.
		assertEquals(0, ads.languageIndex);
		// The device name is manufacturer, underscore and model with every space removed: "Phone
		// X" gives PhoneX.
		String device = (Build.MANUFACTURER + "_PhoneX").replace(" ", "");
		// Each placeholder in order: LANGUAGE becomes EN, GAME_CODE F3HP, UDID the device id,
		// DEVICE_NAME the spaceless name, FIRMWARE the release and GAMEVERSION 1.0.0.
		assertEquals("lg=EN&from=F3HP&udid=" + Device.getDeviceId() + "&d=" + device + "&f=" + Build.VERSION.RELEASE + "&ver=1.0.0", asked.get(0));
	}

	@Test
	public void freeCashReplyNullEmptyOrZeroMeansNoneElseTheAmountReachesTheListener() throws Exception
	{
		AdServer ads = new AdServer(Robolectric.buildActivity(Activity.class).setup().get());
		final List<Integer> cash = new ArrayList<Integer>();
		ads.listener = new AdListener()
		{
			public void onAdLoaded() {}
			public void onCashUpdated(int amount) { cash.add(amount); }
			public void onAdFailed() {}
		};
		// Each reply goes through both tasks; only FREE:7 counts as an offer, and adsEnabled is
		// preset to the opposite of the expected value so every run has to set it.
		for (String reply : new String[] {null, "", "0", "FREE:7"})
		{
			freeCashReply = reply;
			boolean offered = "FREE:7".equals(reply);
			ads.adsEnabled = !offered;
			new AdServerRequestTask(ads).run();
			// The reply is the assertion message, so a failure names its case.
			assertEquals(reply, offered, ads.adsEnabled);
			ads.adsEnabled = !offered;
			new AdServerFetchTask(ads).run();
			assertEquals(reply, offered, ads.adsEnabled);
		}
		// Idling delivers any callbacks queued on the main looper; though both tasks read FREE:7,
		// the listener gets 7 once and nothing for null, empty or 0.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(7), cash);
	}

	@Test
	public void anAdLinkThatNoAppOpensIsDropped()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With checkActivities(true), startActivity throws when no activity resolves the intent,
		// as a device would.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// run() executes on this thread, so any failure the task lets escape would fail the test
		// here.
		new OpenUrlTask(new AdServer.adWebViewClient(new AdServer(activity)), "nosuchapp:offer/7").run();
		assertFalse(activity.isFinishing());
	}

	/**
	 * Finds views by their text in the decor view and clicks the first; an absent label throws
	 * IndexOutOfBoundsException.
	 */
	static void clickButton(Activity screen, String label)
	{
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}
}
