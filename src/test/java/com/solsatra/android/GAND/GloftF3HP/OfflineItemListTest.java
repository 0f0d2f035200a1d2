/*
 * Tests how Game loads offline item prices from a local HttpServer, whose reply body and status
 * the tests switch through volatile fields. GetOfflineItemList fetches
 * OfflineItemServerInfo.itemListUrl away from the test thread, writes amountn.bin under
 * Game.sdFolder, and reports through nativeGetUpdateProfileInfoCB, which ShadowGame records in its
 * calls list. callbacks filters that list and waitForCallbacks polls it. itemsReported,
 * offlineItemsLoaded and the shadow's log persist between tests, so setUp resets them.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

/** Offline item prices from a local item list server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class OfflineItemListTest
{
	/**
	 * Item 12's price is wrapped in whitespace and item 13 lists its tags in the other order with
	 * a non-numeric price; a promo and product fields sit outside the items.
	 */
	private static final String ITEM_LIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<offline_item_prices>\n"
			+ "  <product_id>1514</product_id>\n"
			+ "  <product_name>Football</product_name>\n"
			+ "  <items>\n"
			+ "    <item>\n"
			+ "      <price_value>\n        300\n      </price_value>\n"
			+ "      <item_id>12</item_id>\n"
			+ "    </item>\n"
			+ "    <item><item_id>13</item_id><price_value>free</price_value></item>\n"
			+ "  </items>\n"
			+ "  <promos>\n"
			+ "    <promo><discount>20</discount><promo_id>P7</promo_id></promo>\n"
			+ "  </promos>\n"
			+ "</offline_item_prices>\n";

	private HttpServer server;
	/**
	 * Volatile because the server's handler thread reads these while the test thread changes them
	 * between calls.
	 */
	private volatile int replyCode = 200;
	private volatile String reply = ITEM_LIST;
	private File sdFolder;

	@Before
	public void setUp() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/partners/offline_ingame/item_list.php", exchange -> {
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(replyCode, body.length);
			exchange.getResponseBody().write(body);
			// close ends the exchange after the body announced in sendResponseHeaders is written.
			exchange.close();
		});
		server.start();
		OfflineItemServerInfo.itemListUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/partners/offline_ingame/item_list.php?product=1514";
		OfflineItemServerInfo.itemsReported = 0;
		Game.offlineItemsLoaded = false;
		// A fresh temporary folder per test keeps an amountn.bin from another test from satisfying
		// the file checks.
		sdFolder = Files.createTempDirectory("sd").toFile();
		Game.sdFolder = sdFolder.getPath();
		ShadowGame.calls.clear();
	}

	@After
	public void tearDown()
	{
		server.stop(0);
	}

	@Test
	public void itemListIsFetchedSavedReportedAndPricedById() throws Exception
	{
		Game.GetOfflineItemList();
		waitForCallbacks(1);

		// A successful load reports exactly once, with 1.
		assertEquals(Arrays.asList("nativeGetUpdateProfileInfoCB[1]"), callbacks());
		assertEquals(300, Game.GetItemByID(12));
		// An id missing from the list gives -1.
		assertEquals(-1, Game.GetItemByID(99));
		List<String> saved = Files.readAllLines(new File(sdFolder, "amountn.bin").toPath());
		Collections.sort(saved);
		// Each saved line is the id, two spaces and the raw trimmed price; sorting removes any
		// dependence on write order.
		assertEquals(Arrays.asList("12  300", "13  free"), saved);

		Game.GetOfflineItemList();
		// Once loaded, a repeat call reports 1 again with no wait before the check.
		assertEquals(Arrays.asList("nativeGetUpdateProfileInfoCB[1]", "nativeGetUpdateProfileInfoCB[1]"), callbacks());
	}

	@Test
	public void unreadableListOrNoServerReportsZeroAndAnErrorStatusReportsNothing() throws Exception
	{
		// A truncated document still produces a report, with 0.
		reply = "<offline_item_prices><items><item>";
		Game.GetOfflineItemList();
		waitForCallbacks(1);

		// Nothing listens on port 1, so the connection fails and 0 is reported as well.
		OfflineItemServerInfo.itemListUrl = "http://127.0.0.1:1/item_list.php";
		Game.offlineItemsLoaded = false;
		Game.GetOfflineItemList();
		waitForCallbacks(2);
		assertEquals(Arrays.asList("nativeGetUpdateProfileInfoCB[0]", "nativeGetUpdateProfileInfoCB[0]"), callbacks());

		OfflineItemServerInfo.itemListUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/partners/offline_ingame/item_list.php";
		replyCode = 500;
		reply = ITEM_LIST;
		Game.offlineItemsLoaded = false;
		Game.GetOfflineItemList();
		// With status 500 nothing is reported, so the test can only wait a fixed time and confirm
		// the count stayed at 2 and no file was written.
		Thread.sleep(500);
		assertEquals(2, callbacks().size());
		assertFalse(new File(sdFolder, "amountn.bin").exists());
	}

	@Test
	public void handlerKeysItemsAndPromosByTheirIdsAndKeepsProductFieldsOutsideThem()
	{
		// No folder is set, so parsing here stands alone without the download path.
		Game.sdFolder = null;
		OfflineItemServerInfo info = new OfflineItemServerInfo();
		info.parseXML(new InputSource(new StringReader(ITEM_LIST)));

		assertEquals(2, info.offlineItems.getItemCount());
		assertEquals(300, info.getItemValue(12));
		// Item 13's price "free" is not a number, so it reads as -1.
		assertEquals(-1, info.getItemValue(13));
		String dump = info.offlineItems.toString();
		assertTrue(dump, dump.contains("---Product ID: 1514---\n---Product Name: Football---\n"));
		assertTrue(dump, dump.contains("cPromo (mPromosId='P7', mAttributes1 ('discount', '20'))"));

		// A second document replaces the first one's items.
		info.parseXML(new InputSource(new StringReader(
				"<offline_item_prices><items><item><item_id>40</item_id><price_value>5</price_value></item></items></offline_item_prices>")));
		// Only the second document's single item remains, and item 12 is gone.
		assertEquals(1, info.offlineItems.getItemCount());
		assertEquals(5, info.getItemValue(40));
		assertEquals(-1, info.getItemValue(12));
	}

	/** What reached the engine's item-list callback. */
	private static List<String> callbacks()
	{
		List<String> callbacks = new ArrayList<String>();
		// The reporting thread may append while this copies, so the list is locked for the whole
		// iteration.
		synchronized (ShadowGame.calls)
		{
			for (String call : ShadowGame.calls)
				if (call.startsWith("nativeGetUpdateProfileInfoCB"))
					callbacks.add(call);
		}
		return callbacks;
	}

	private static void waitForCallbacks(int count) throws InterruptedException
	{
		// Waits at most 10 seconds, checking every 20 ms, and fails with "timed out" past the
		// deadline.
		long end = System.currentTimeMillis() + 10000;
		while (callbacks().size() < count)
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
