/*
 * Exercises the GLive web screen under Robolectric against a local HttpServer on 127.0.0.1. The
 * server logs every request URI and answers /login with a greeting and every other path with an
 * empty body. setUp points GLLiveActivity's static URL templates at that server, pins the locale
 * and device id, and builds a Game that SUtils then uses as its context. launch replays the intent
 * Game.launchGLLive starts, and tests drive the page through the "GLive" JavaScript interface, the
 * WebViewClient and key events. waitUntil pumps the main looper while background work finishes.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftF3HP.Game;
import com.solsatra.android.GAND.GloftF3HP.installer.GameInstaller;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GLLiveActivityTest
{
	HttpServer server;
	String host;
	/**
	 * Handler threads of the server append here while the test thread calls contains, so a
	 * copy-on-write list is used to avoid any extra locking.
	 */
	final List<String> requests = new CopyOnWriteArrayList<String>();
	Game game;

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the system pick a free port; the host string below reads the chosen port
		// back from the bound address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			// Only /login gets a body, the greeting that the welcome-back test looks for on
			// screen; settings and page requests receive an empty 200 reply.
			byte[] body = (exchange.getRequestURI().getPath().equals("/login") ? "Welcome back, bob!" : "").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			// The byte count was announced in sendResponseHeaders, so exactly body is written, and
			// closing the stream ends the exchange.
			try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
		});
		server.start();
		host = "http://127.0.0.1:" + server.getAddress().getPort();
		// The UDID, LANG, GGI_GAME, GAMEVERSION, HEIGHT and WIDTH placeholders are left in for the
		// activity to fill; the first test checks the filled values.
		GLLiveActivity.liveUrlTemplate = host + "/glive3d/?udid=UDID&lg=LANG&GGI=GGI_GAME&game_ver=GAMEVERSION&height=HEIGHT&width=WIDTH";
		GLLiveActivity.settingsUrl = host + "/settings?udid=UDID&lg=LANG";
		GLLiveActivity.loginUrl = host + "/login?identifier=UDID&username=_USER_&password=_PASS_";
		// Pinning the US locale makes the page language resolve to EN, which the URL assertions
		// expect; the language test changes it per case.
		Locale.setDefault(Locale.US);

		// READ_PHONE_STATE is granted so the device id set below can be read; tests expect that
		// id, passed through Encrypter.crypt, as the udid value.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("358240051111110");
		// Static state survives between tests in one JVM, so this flag is cleared before each Game
		// is built.
		GameInstaller.sbStarted = false;
		game = Robolectric.buildActivity(Game.class).setup().get();
		SUtils.setContext(game);
	}

	@After
	public void tearDown()
	{
		// stop(0) does not wait for exchanges in flight, releasing the server and its port at
		// once.
		server.stop(0);
	}

	/** Game.launchGLLive's intent started as Android would. */
	GLLiveActivity launch(String user, String pass)
	{
		// Discards any activity the game started during setup, so the next read returns the intent
		// launchGLLive starts.
		shadowOf(game).getNextStartedActivity();
		Game.launchGLLive(user, pass);
		Intent intent = shadowOf(game).getNextStartedActivity();
		// setup() runs create, start and resume, so the static webView and liveView exist before a
		// test reads them.
		return Robolectric.buildActivity(GLLiveActivity.class, intent).setup().get();
	}

	/**
	 * Checks up to 250 times with 20 ms sleeps, about 5 seconds, idling the main looper each round
	 * so work posted from other threads runs; a final assertTrue fails the test if the condition
	 * never held.
	 */
	static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Depth-first search of a view tree for a TextView whose text equals the given string exactly;
	 * leaves that are not TextViews yield false.
	 */
	static boolean shows(View view, String text)
	{
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (shows(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	@Test
	public void launchLoadsTheFilledPageUrlAndAsksForTheSettings() throws Exception
	{
		GLLiveActivity activity = launch("bob", "pw");

		String url = shadowOf(GLLiveActivity.webView).getLastLoadedUrl();
		// Height and the rest are left open after height= because they depend on the screen size.
		assertTrue(url, url.startsWith(host + "/glive3d/?udid=" + Encrypter.crypt("358240051111110") + "&lg=EN&GGI=52136&game_ver=1.0.3&height="));
		// With credentials given, the URL carries both in encrypted form and quicklogin=no.
		assertTrue(url, url.contains("&username=" + Encrypter.crypt("bob") + "&password=" + Encrypter.crypt("pw") + "&quicklogin=no"));
		assertTrue(url.endsWith("&enc=1"));
		assertEquals(GLLiveActivity.webView.getParent(), GLLiveActivity.liveView);
		assertEquals(activity.findViewById(android.R.id.content), GLLiveActivity.liveView.getParent());
		// The settings request is sent in the background, so the request log is polled rather than
		// checked once.
		waitUntil(() -> requests.contains("/settings?udid=" + Encrypter.crypt("358240051111110") + "&lg=EN"));
	}

	@Test
	public void pageCallsStoreCredentialsOpenTheKeyboardShowPopupsAndClose() throws Exception
	{
		GLLiveActivity activity = launch(null, null);
		GLLiveActivity$GLiveJavascriptInterface page =
				(GLLiveActivity$GLiveJavascriptInterface) shadowOf(GLLiveActivity.webView).getJavascriptInterface("GLive");

		page.getUserName("Bob");
		page.getPassword("secret");
		// The username comes back lowercased, "Bob" becomes "bob", while the password keeps its
		// case.
		assertEquals("bob", Game.getUsernamGllive());
		assertEquals("secret", Game.getPasswordGllive());
		page.getLoginPage("yes");
		// getLoginPage("yes") empties both stored values.
		assertEquals("", Game.getUsernamGllive());
		assertEquals("", Game.getPasswordGllive());

		page.ShowKeyboard("", "login_username", "Name");
		// Opening the keyboard attaches its container to liveView, over the page.
		assertEquals(activity.softKeyboard.container.getParent(), GLLiveActivity.liveView);
		activity.softKeyboard.editText.setText("it's \"me\"");
		activity.softKeyboard.doneButton.performClick();
		// Done sends the text to the page as a javascript: call: double quotes become \" while the
		// single quote passes unchanged; the container is then detached.
		assertEquals("javascript:setKeyboardText(\"login_username\",\"it's \\\"me\\\"\")", shadowOf(GLLiveActivity.webView).getLastLoadedUrl());
		assertEquals(null, activity.softKeyboard.container.getParent());

		page.showPopupMessage("Trophy unlocked", false);
		// The popup is added through the main looper, so the test waits for it instead of checking
		// at once.
		waitUntil(() -> shows(GLLiveActivity.liveView, "Trophy unlocked"));

		page.getQuickLogin("yes");
		// Quick login "yes" finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageLinksLogOutPlayVideosLaunchGamesAndOpenOutside()
	{
		GLLiveActivity activity = launch(null, null);
		WebViewClient client = shadowOf(GLLiveActivity.webView).getWebViewClient();
		// commit writes synchronously, so the seeded values are visible to the client's next call.
		activity.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE).edit()
				.putString("username", Encrypter.crypt("bob")).putString("mplogout", "").commit();

		// A finished page whose URL carries recent=logout clears the stored user and marks
		// mplogout as "yes".
		client.onPageFinished(GLLiveActivity.webView, host + "/glive3d/index.php?recent=logout");
		assertEquals("", Game.getUsernamGllive());
		assertEquals("yes", activity.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE).getString("mplogout", ""));

		client.shouldOverrideUrlLoading(GLLiveActivity.webView, "vnd.youtube:abc123");
		// The vnd.youtube: id is rewritten to a watch URL and opened by an intent.
		assertEquals("http://www.youtube.com/watch?v=abc123", shadowOf(activity).getNextStartedActivity().getDataString());

		client.shouldOverrideUrlLoading(GLLiveActivity.webView, "play:com.example.othergame?from=F3HP");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the dialog opens the store page for the package named after play:, with the
		// query part dropped.
		assertEquals("market://details?id=com.example.othergame", shadowOf(activity).getNextStartedActivity().getDataString());

		client.shouldOverrideUrlLoading(GLLiveActivity.webView, "https://forum.example.org/topic");
		assertEquals("https://forum.example.org/topic", shadowOf(activity).getNextStartedActivity().getDataString());
		// A link on another host opens outside, while one on the page's own host loads inside the
		// WebView.
		client.shouldOverrideUrlLoading(GLLiveActivity.webView, host + "/glive3d/friends.php");
		assertEquals(host + "/glive3d/friends.php", shadowOf(GLLiveActivity.webView).getLastLoadedUrl());

		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back asks for confirmation first; the activity finishes only after the positive button
		// and a looper idle.
		assertFalse(activity.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void welcomeBackShowsTheServersGreetingOverTheGameForAStoredUser() throws Exception
	{
		// A fresh root layout means the greeting search finds only what Welcomeback adds.
		Game.rootLayout = new RelativeLayout(game);
		game.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE).edit()
				.putString("username", Encrypter.crypt("bob")).putString("password", Encrypter.crypt("pw")).commit();

		Game.Welcomeback();

		waitUntil(() -> shows(Game.rootLayout, "Welcome back, bob!"));
		// The request log is the assertion message, showing what the server saw if the login URL
		// differs.
		assertTrue(requests.toString(), requests.contains("/login?identifier=" + Encrypter.crypt("358240051111110")
				+ "&username=" + Encrypter.crypt("bob") + "&password=" + Encrypter.crypt("pw")));
	}

	@Test
	public void credentialsRoundTripEncryptedThroughThePreferences()
	{
		GLLiveActivity activity = launch(null, null);
		GLLiveActivity$GLiveJavascriptInterface page =
				(GLLiveActivity$GLiveJavascriptInterface) shadowOf(GLLiveActivity.webView).getJavascriptInterface("GLive");

		// Characters that carry meaning in URLs and non-ASCII letters check that values survive
		// storage unchanged.
		page.getUserName("Zoë+1=&/?");
		page.getPassword("Pa&ss=wörd#");

		String stored = activity.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE).getString("password", "");
		// The preference holds the password in a form other than the plain text, while the getters
		// below return the readable value, username lowercased.
		assertNotEquals("Pa&ss=wörd#", stored);
		assertEquals("zoë+1=&/?", Game.getUsernamGllive());
		assertEquals("Pa&ss=wörd#", Game.getPasswordGllive());
	}

	@Test
	public void pageLanguageFollowsTheDeviceLanguageWithItsAliases()
	{
		GLLiveActivity activity = launch(null, null);
		// Pairs of a locale language and the languageIndex the activity is expected to pick for
		// it.
		String[][] cases = { { "fr", "1" }, { "pt", "8" }, { "es", "4" }, { "ja", "5" }, { "ko", "6" }, { "zh", "7" }, { "en", "0" } };
		for (String[] c : cases)
		{
			Locale.setDefault(new Locale(c[0]));
			// startGLive2 rebuilds liveUrl from the current default locale without relaunching the
			// activity.
			activity.startGLive2("", null, null);
			assertEquals(c[0], Integer.parseInt(c[1]), GLLiveActivity.languageIndex);
			// The upper-cased code sits between & separators, so a partial match elsewhere in the
			// URL cannot pass.
			assertTrue(GLLiveActivity.liveUrl.contains("&lg=" + c[0].toUpperCase() + "&"));
		}
	}
}
