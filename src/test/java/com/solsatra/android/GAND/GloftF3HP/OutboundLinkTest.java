/*
 * Checks the URLs Game builds for customer support, rating, review and Facebook hits. A local
 * HttpServer records each requested path and query into a blocking queue and answers every request
 * with a target address. setUp starts the game, then pins locale, manufacturer, model and device
 * id so placeholders fill with known values, and clears the intents started so far; stop restores
 * the saved locale. Pinged URLs are read with requests.poll, and opened ones from the
 * application's next started activity.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.SUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

/** Links the engine opens or pings, against a local server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class OutboundLinkTest
{
	/**
	 * Captured when the test instance is built, before setUp changes the default, so stop can
	 * restore it.
	 */
	private final Locale locale = Locale.getDefault();
	/**
	 * The ping is sent in the background, so poll waits up to 5 seconds for it to arrive.
	 */
	private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<String>();
	private HttpServer server;
	private String base;
	private ShadowApplication app;

	@Before
	public void start() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			// The body is itself an address, which openFacebookHit opens after its request.
			byte[] body = "http://target.example/page".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();

		StartGame.launch();
		Locale.setDefault(Locale.US);
		ShadowBuild.setManufacturer("Acme");
		ShadowBuild.setModel("Phone X");
		shadowOf((TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("35ab");
		app = shadowOf(RuntimeEnvironment.getApplication());
		// Discards intents from the game's own start so each check sees only its own launch.
		app.clearNextStartedActivities();
	}

	@After
	public void stop()
	{
		server.stop(0);
		Locale.setDefault(locale);
	}

	@Test
	public void customerSupportOpensTheSupportPageWithTheBase64DeviceId()
	{
		Game.launchCustomerSupport();

		// Base64 of "35AB".
		assertEquals("http://ingameads.example/redir/?from=F3HP&op=GAND&ctg=SUPPORT&opref=MzVBQg==",
				app.getNextStartedActivity().getDataString());
	}

	@Test
	public void linkBuildersFillEveryPlaceholder() throws Exception
	{
		// Expected device part: lg from Locale.US lowercased, country US, d as manufacturer_model
		// with the model's space removed, f the OS release, and udid the device id unchanged.
		String device = "&lg=en&country=US&d=Acme_PhoneX&f=" + Build.VERSION.RELEASE + "&udid=35ab";

		// This template uses #-delimited placeholders, while the review template below uses bare
		// words.
		Game.ingameAdsUrlTemplate = base + "/rate?from=#SOURCEGAMECODE#&op=#MARKET#&ver=#GAMEVERSION#&lg=#LANGCODE#"
				+ "&country=#COUNTRYOFDEVICE#&d=#DEVICETYPE#&f=#FIRMWARE#&udid=#IMEICODE#";
		Game.onRateGame();
		assertEquals("/rate?from=F3HP&op=GAND&ver=1.0.3" + device, requests.poll(5, TimeUnit.SECONDS));

		Game.reviewHitUrlTemplate = base + "/review?from=SOURCEGAMECODE&op=MARKET&ver=GAMEVERSION&lg=LANGCODE"
				+ "&country=COUNTRYOFDEVICE&d=DEVICETYPE&f=FIRMWARE&udid=IMEICODE";
		Game.RateTheGame(0);
		assertEquals("/review?from=F3HP&op=GAND&ver=1.0.3" + device, requests.poll(5, TimeUnit.SECONDS));

		// The Facebook template has its own placeholder names; the op value in it is replaced by
		// FVGL, and the model keeps its space as %20.
		Game.facebookHitUrlTemplate = base + "/fb?from=FROMGAME&op=IPHO&game=TOGAME&ver=VERSION&lg=LANG"
				+ "&country=COUNTRY&d=DEVICE&f=FIRMWARE&udid=UDID";
		Game.openFacebookHit();
		assertEquals("/fb?from=F3HP&op=FVGL&game=F3HP&ver=1.0.3" + device.replace("PhoneX", "Phone%20X"),
				requests.poll(5, TimeUnit.SECONDS));
		// After the ping, the address the server returned is opened.
		assertEquals("http://target.example/page", app.getNextStartedActivity().getDataString());
	}

	@Test
	public void aPhoneWithoutIdAndAFailedRedirectOpenNothingAndDoNotCrash()
	{
		shadowOf((TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		// With no telephony id, IMEICODE is filled from Device.getDeviceId() instead.
		assertEquals("udid=" + Device.getDeviceId(), Game.buildRateURL("udid=#IMEICODE#"));

		Game.facebookHitUrlTemplate = "http://127.0.0.1:1/fb";
		Game.openFacebookHit();
		// A failed request to the unreachable port starts no activity and throws nothing.
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void browserSmsAndHomeIntents()
	{
		Game.RateTheGame(1);
		// Rating with 1 opens a fixed short link instead of pinging the review template.
		assertEquals("http://short.example/42807381", app.getNextStartedActivity().getDataString());
		Game.openBrowser("");
		// An empty address opens nothing.
		assertNull(app.getNextStartedActivity());
		Game.openBrowser("http://news.example/");
		assertEquals("http://news.example/", app.getNextStartedActivity().getDataString());

		Game.nativeSendSMS("join me");
		Intent sms = app.getNextStartedActivity();
		assertEquals("sms:", sms.getDataString());
		// The SMS intent carries an empty sms: URI with the text in the sms_body extra.
		assertEquals("join me", sms.getStringExtra("sms_body"));

		Game.sendAppToBackground();
		Intent home = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		// Sending the app to the background starts the home screen through ACTION_MAIN with
		// CATEGORY_HOME.
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
