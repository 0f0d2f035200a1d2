/*
 * Drives the IGP promotion activity as Game opens it. setUp starts the game, drains every started
 * intent and resets the static onInfoPage and pendingStoreUrl flags, and openIgp builds
 * IGPFreemiumActivity from the intent Game.openIGP starts. Tests read the activity's static views
 * and WebView, feed URLs to its WebViewClient, and check either the URL loaded in place or the
 * ACTION_VIEW intent that viewedUrl takes from the application's queue. Game.IGPFreemium_isRunning
 * reports 1 while the screen is open and 0 once it closes.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.SUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The IGP promotion screen as the engine opens it. */
@RunWith(RobolectricTestRunner.class)
public class IgpFreemiumTest
{
	private Application app;
	private IGPFreemiumActivity igp;

	@Before
	public void setUp() throws Exception
	{
		StartGame.launch();
		app = RuntimeEnvironment.getApplication();
		// The empty loop discards every queued intent, so later reads see only what the test
		// itself triggers.
		while (shadowOf(app).getNextStartedActivity() != null)
			;
		// Static flags survive between tests and would otherwise change how the client routes
		// links.
		IGPFreemiumActivity.onInfoPage = false;
		IGPFreemiumActivity.pendingStoreUrl = null;
	}

	private void openIgp(int language)
	{
		Game.openIGP(language);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(IGPFreemiumActivity.class.getName(), started.getComponent().getClassName());
		igp = Robolectric.buildActivity(IGPFreemiumActivity.class, started).setup().get();
	}

	@Test
	public void igpOpensTheLocalizedPromotionAndBackClosesIt()
	{
		Game.launchIGP(-1);
		Intent launched = shadowOf(app).getNextStartedActivity();
		assertEquals(IGPFreemiumActivity.class.getName(), launched.getComponent().getClassName());
		// launchIGP(-1) still starts the screen, with language extra 0.
		assertEquals(0, launched.getIntExtra("language", -1));

		openIgp(1);

		assertEquals(1, Game.IGPFreemium_isRunning());
		String url = shadowOf(IGPFreemiumActivity.webView).getLastLoadedUrl();
		// The page URL keeps the template's path up to the '?' and starts its query with
		// from=F3HP&.
		assertTrue(url, url.startsWith(IGPFreemiumActivity.igpUrlTemplate.substring(0, IGPFreemiumActivity.igpUrlTemplate.indexOf('?')) + "?from=F3HP&"));
		// Language 1 fills lg=FR, and the URL ends with the rewards flag and width 724.
		assertTrue(url, url.contains("&lg=FR&") && url.endsWith("&rewards=1&width=724"));
		// The address carries the device id: it goes over TLS.
		assertTrue(url, url.startsWith("https://"));
		// The window background follows the language as well: window_fr for language 1.
		assertEquals(R.drawable.window_fr, shadowOf(IGPFreemiumActivity.backgroundLayout.getBackground()).getCreatedFromResId());
		assertSame(IGPFreemiumActivity.rootLayout, IGPFreemiumActivity.closeButton.getParent());
		// The window is sized from the whole screen: no title bar takes its bottom border.
		shadowOf(Looper.getMainLooper()).idle();
		View window = IGPFreemiumActivity.backgroundLayout;
		assertEquals(IGPFreemiumActivity.screenHeight, IGPFreemiumActivity.rootLayout.getHeight());
		// The window lies strictly inside the screen, with a margin at top and bottom.
		assertTrue(window.getTop() > 0 && window.getBottom() < IGPFreemiumActivity.screenHeight);

		igp.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		assertTrue(igp.isFinishing());
		assertEquals(0, Game.IGPFreemium_isRunning());
	}

	@Test
	public void webViewClientRoutesStoreRedirectVideoAndOtherLinks()
	{
		openIgp(0);
		WebView view = IGPFreemiumActivity.webView;
		WebViewClient client = shadowOf(view).getWebViewClient();
		String redirect = "http://ingameads.studio.example/redir/?from=F3HP&t=bundle&op=GAND&game=ABCD";

		assertTrue(client.shouldOverrideUrlLoading(view, redirect + "&ctg=INFO"));
		// An INFO redirect is opened outside the WebView as an ACTION_VIEW intent.
		assertEquals(redirect + "&ctg=INFO", viewedUrl());

		assertTrue(client.shouldOverrideUrlLoading(view, redirect + "&ctg=PLAY"));
		assertNull(shadowOf(app).getNextStartedActivity());
		// A PLAY redirect loads in place and starts nothing.
		assertEquals(redirect + "&ctg=PLAY", shadowOf(view).getLastLoadedUrl());
		String storeUrl = "http://ingameads.studio.example/redir/?from=F3HP&t=game&op=GAND&game=ABCD&ctg=FRINSTALL&old_ctg=PLAY";
		// The stored store URL is derived from the redirect: t=bundle becomes t=game, ctg=PLAY
		// becomes ctg=FRINSTALL, and old_ctg=PLAY is appended.
		assertEquals(storeUrl, IGPFreemiumActivity.pendingStoreUrl);

		// The game is not installed: play: falls back to the store address the redirect left.
		assertTrue(client.shouldOverrideUrlLoading(view, "play:com.example.other?from=F3HP"));
		assertEquals(storeUrl, viewedUrl());
		// The pending store URL is used once and then cleared.
		assertNull(IGPFreemiumActivity.pendingStoreUrl);

		assertTrue(client.shouldOverrideUrlLoading(view, "vnd.youtube:Xy12"));
		// A vnd.youtube: id is rewritten to a watch URL, as in the GLive screen.
		assertEquals("http://www.youtube.com/watch?v=Xy12", viewedUrl());

		assertTrue(client.shouldOverrideUrlLoading(view, "amzn://apps/android?p=com.example.other"));
		// Other schemes are handed outside unchanged.
		assertEquals("amzn://apps/android?p=com.example.other", viewedUrl());

		assertTrue(client.shouldOverrideUrlLoading(view, "http://ingameads.studio.example/redir/page2.php"));
		assertEquals("http://ingameads.studio.example/redir/page2.php", shadowOf(view).getLastLoadedUrl());
		// An ordinary page on the redirect host loads in place, and the screen stays open.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(igp.isFinishing());
	}

	@Test
	public void closeAddressAndCloseButtonCloseButBackOnTheInfoPageGoesBack()
	{
		openIgp(0);
		WebView view = IGPFreemiumActivity.webView;
		// Starting a page on the game info URL sets the info-page state, under which back
		// navigates instead of closing.
		shadowOf(view).getWebViewClient().onPageStarted(view, IGPFreemiumActivity.gameInfoUrl + "&game=ABCD", null);
		igp.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(igp.isFinishing());

		// Any URL starting with closeUrl closes the screen.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, IGPFreemiumActivity.closeUrl + "/?done=1");
		assertTrue(igp.isFinishing());
		assertEquals(0, Game.IGPFreemium_isRunning());

		openIgp(0);
		IGPFreemiumActivity.closeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// A DOWN then UP touch acts as a tap on the close button.
		IGPFreemiumActivity.closeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(igp.isFinishing());
		assertEquals(0, Game.IGPFreemium_isRunning());
		// Closing removes every child from the root layout.
		assertEquals(0, IGPFreemiumActivity.rootLayout.getChildCount());
	}

	@Test
	public void withNoGameTheScreenClosesAtOnceEvenBeforeAnyLayout()
	{
		Game game = Game.activeGame;
		Game.activeGame = null;
		IGPFreemiumActivity.rootLayout = null;
		// With no active game and no layout yet, create alone must finish the screen; the active
		// game is restored right away for the other tests.
		IGPFreemiumActivity screen = Robolectric.buildActivity(IGPFreemiumActivity.class).create().get();
		Game.activeGame = game;
		assertTrue(screen.isFinishing());
	}

	@Test
	public void igpLinksUseTheMacWhenThereIsNoDeviceId()
	{
		shadowOf((TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		String url = IGPFreemiumActivity.HelloWebViewClient.buildIGPURL(IGPFreemiumActivity.igpUrlPlaceholderTemplate, "PLAY", "ABCD");
		// Without a device id, the udid in built IGP links comes from Game.getMac().
		assertTrue(url, url.contains("&udid=" + Game.getMac() + "&"));
	}

	/**
	 * Fails unless the next started intent is ACTION_VIEW, then returns its data URI.
	 */
	private String viewedUrl()
	{
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}
}
