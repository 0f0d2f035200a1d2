/*
 * Tests the award chain against a local server for tapjoy.php: updateAwardByTypeInTapjoy asks
 * retrieveitems, sums the item amounts, asks clearItems and shows a dialog whose OK sends the sum
 * to the engine. Game.awardReady is the gate: a call with it closed does nothing, the chain keeps
 * it closed while it runs and reopens it at the end. The handler logs every query and answers
 * retrieveitems with retrieveReply and everything else with clearReply, while ShadowAwardView
 * records what reaches the engine. The tests cover the full chain, refusals and bad replies, a
 * missing device id or telephony manager, a dialog that cannot be built and failed TJCOffers
 * requests.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The award chain against a local tapjoy.php on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AwardChainTest.ShadowAwardView.class)
public class AwardChainTest
{
	/** Records the awards that reach the engine. */
	@Implements(GameGLSurfaceView.class)
	public static class ShadowAwardView extends ShadowSurfaceView
	{
		/**
		 * Static and synchronized so calls from any thread land in one list; setUp empties it.
		 */
		static final List<String> awards = Collections.synchronizedList(new ArrayList<String>());

		/**
		 * Stands in for the engine entry point and records value then type, e.g. "7 credits".
		 */
		@Implementation
		protected static void nativeUpdateAwardByADS(int objectValue, String objectType) { awards.add(objectValue + " " + objectType); }
	}

	/**
	 * Two items of 3 and 4, which the chain sums to 7.
	 */
	private static final String OK_TWO_ITEMS = "{\"status\":\"0\",\"msg\":\"OK\",\"items\":[{\"amount\":\"3\"},{\"amount\":\"4\"}]}";
	/**
	 * A successful clear; the cases below show that a count of 0, a missing count or a non-zero
	 * status count as failure.
	 */
	private static final String CLEARED = "{\"status\":\"0\",\"msg\":\"OK\",\"count\":\"2\"}";

	private HttpServer server;
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private volatile String retrieveReply;
	private volatile String clearReply;
	private Game game;

	@Before
	public void setUp() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ope/tapjoy.php", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			requests.add(query);
			// The reply is picked by the action at the start of the decoded query.
			byte[] body = (query.startsWith("action=retrieveitems") ? retrieveReply : clearReply).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// ACTION, GGI and DEVICEID are the placeholders the chain fills; the requests below show
		// GGI becoming 52125 and DEVICEID the phone's id.
		Game.tapjoyActionUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ope/tapjoy.php?action=ACTION&game=GGI&user=udid:DEVICEID";
		game = StartGame.launch().get();
		// Set after launch, on the telephony manager Game holds, so the user= value is known.
		shadowOf(Game.telephonyManager).setDeviceId("359881030314356");
		// Dialogs and awards are kept in statics, so each test starts with none.
		ShadowAlertDialog.reset();
		ShadowAwardView.awards.clear();
	}

	@After
	public void tearDown()
	{
		server.stop(0);
	}

	@Test
	public void retrievedAmountsAreSummedClearedAndShownThenReachTheEngine()
	{
		retrieveReply = OK_TWO_ITEMS;
		clearReply = CLEARED;
		// Opens the gate; the chain closes it while it runs.
		Game.awardReady = true;

		Game.updateAwardByTypeInTapjoy(1);
		// The requests run asynchronously; the wait ends when the dialog appears.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		assertEquals(Arrays.asList("action=retrieveitems&game=52125&user=udid:359881030314356",
				"action=clearItems&game=52125&user=udid:359881030314356"), requests);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message is the two fixed strings around the sum 3 + 4 = 7.
		assertEquals(game.getString(R.string.FREECASE_MESSAGE_FR1) + " 7 " + game.getString(R.string.FREECASE_MESSAGE_FR3),
				shadowOf(dialog).getMessage().toString());
		// The gate stays closed while the dialog is open.
		assertFalse(Game.awardReady);
		// OK sends the award to the engine and reopens the gate.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("7 credits"), ShadowAwardView.awards);
		assertTrue(Game.awardReady);
	}

	@Test
	public void refusalsEmptyAwardsAndBadRepliesReopenTheGateWithoutADialog() throws Exception
	{
		// With the gate closed a call makes no request; 300 ms gives a stray request time to
		// arrive.
		Game.awardReady = false;
		Game.updateAwardByTypeInTapjoy(0);
		Thread.sleep(300);
		assertTrue("a request runs while one is pending", requests.isEmpty());

		// Retrieve replies fail on a non-zero status, a msg other than OK, a zero sum, no items or
		// text that is not JSON, and stop after one request; clear replies fail on count 0, a
		// non-zero status or no count, after both requests.
		String[][] cases = {
				// retrieveitems reply, clearItems reply, requests made
				{ "{\"status\":\"1\",\"msg\":\"OK\",\"items\":[{\"amount\":\"3\"}]}", CLEARED, "1" },
				{ "{\"status\":\"0\",\"msg\":\"DENIED\",\"items\":[{\"amount\":\"3\"}]}", CLEARED, "1" },
				{ "{\"status\":\"0\",\"msg\":\"OK\",\"items\":[{\"amount\":\"0\"}]}", CLEARED, "1" },
				{ "{\"status\":\"0\",\"msg\":\"OK\"}", CLEARED, "1" },
				{ "not json", CLEARED, "1" },
				{ OK_TWO_ITEMS, "{\"status\":\"0\",\"msg\":\"OK\",\"count\":\"0\"}", "2" },
				{ OK_TWO_ITEMS, "{\"status\":\"3\",\"msg\":\"OK\",\"count\":\"2\"}", "2" },
				{ OK_TWO_ITEMS, "{\"status\":\"0\",\"msg\":\"OK\"}", "2" },
		};
		for (String[] c : cases)
		{
			requests.clear();
			retrieveReply = c[0];
			clearReply = c[1];
			Game.awardReady = true;
			Game.updateAwardByTypeInTapjoy(0);
			// The wait ends once the gate has reopened with the expected number of requests
			// logged.
			waitFor(() -> Game.awardReady && requests.size() == Integer.parseInt(c[2]));
			// Runs anything still queued so a late dialog would be caught.
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(c[0] + " / " + c[1], ShadowAlertDialog.getLatestAlertDialog());
		}
		// No case reaches the engine.
		assertTrue(ShadowAwardView.awards.isEmpty());
	}

	@Test
	public void noDeviceIdClearsWhatWasRetrievedAndNoTelephonyManagerReopensTheGate()
	{
		retrieveReply = OK_TWO_ITEMS;
		clearReply = CLEARED;
		// A null device id makes the chain send GL_00 as the user; retrieve and clear both still
		// run and the dialog appears.
		shadowOf(Game.telephonyManager).setDeviceId(null);
		Game.awardReady = true;
		Game.updateAwardByTypeInTapjoy(1);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(Arrays.asList("action=retrieveitems&game=52125&user=udid:GL_00",
				"action=clearItems&game=52125&user=udid:GL_00"), requests);

		requests.clear();
		TelephonyManager telephony = Game.telephonyManager;
		// Without a telephony manager clearAwardByTypeInTapjoy sends nothing but still reopens the
		// gate.
		Game.telephonyManager = null;
		Game.awardReady = false;
		Game.clearAwardByTypeInTapjoy("credits", 7, 1);
		waitFor(() -> Game.awardReady);
		// Put back so later tests have it.
		Game.telephonyManager = telephony;
		assertTrue(requests.isEmpty());
	}

	@Test
	public void anAwardWhoseDialogCannotBeBuiltIsGrantedAndTheViewDrawsAgain()
	{
		Game.awardReady = false;
		// When the dialog cannot be built the award still reaches the engine and the gate reopens.
		Game.ShowAwardDialog(12, 7, "credits");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("7 credits"), ShadowAwardView.awards);
		assertTrue(Game.awardReady);
		// The view is set to draw again: its renderMode field reads 1.
		assertEquals(1, (int) ReflectionHelpers.getField(Game.glSurfaceView, "renderMode"));
	}

	@Test
	public void failedTapjoyAwardAndStoreRequestsReachTheirListeners()
	{
		List<String> failed = new ArrayList<String>();
		// Each listener logs which request failed; the order, award then store, follows the order
		// the tasks run.
		TJCOffers.awardPointsListener = error -> failed.add("award");
		TJCOffers.storeItemsListener = error -> failed.add("store");
		// No Tapjoy server answers: the requests go to a closed port of this machine.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "1");
		try
		{
			// run() executes on this thread, so both listeners have fired before finally clears
			// the proxy.
			new TJCOffersAwardTask(new TJCOffers()).run();
			new TJCOffersStoreFetcher(new TJCOffers()).run();
		}
		finally
		{
			// Cleared in finally so the proxy does not carry into other tests in the same JVM.
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
		assertEquals(Arrays.asList("award", "store"), failed);
	}

	/**
	 * Pumps the main looper every 20 ms until the condition holds and fails after 10 s; the
	 * deadline is checked before each wait.
	 */
	private static void waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(20); } catch (InterruptedException e) { }
		}
	}
}
