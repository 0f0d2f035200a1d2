/*
 * Runs Game's Facebook calls end to end against a JDK HttpServer on a free loopback port, with
 * Facebook's graph, rest and dialog addresses and the avatar server all pointed at it. The server
 * logs each request in requests as method, path, raw query and body, and answers from replies by
 * path, or with 404 if no reply is set. Calls that open a dialog are answered through answer,
 * which hands a redirect to the latest FbDialog's WebViewClient. Background jobs are awaited
 * through waitFor, which polls a condition while idling the main looper, and ShadowGame.calls
 * captures what Game reports to the engine.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Facebook jobs from the engine's calls on Game, against a local server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class FacebookJobsTest
{
	/**
	 * Two friends, Ann with id 1 and Bob with id 2; the tests expect this order to be kept.
	 */
	static final String FRIENDS = "{\"data\":[{\"name\":\"Ann\",\"id\":\"1\"},{\"name\":\"Bob\",\"id\":\"2\"}]}";

	@Rule
	public TemporaryFolder sd = new TemporaryFolder();
	private HttpServer server;
	private String base;
	/**
	 * The server thread writes requests and reads replies while the test thread reads requests and
	 * writes replies, hence the concurrent map and synchronized list.
	 */
	private final Map<String, byte[]> replies = new ConcurrentHashMap<String, byte[]>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private ActivityController<Game> game;

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// A missing query prints as "null" in the logged line, which the POST check below
			// relies on.
			requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestURI().getRawQuery() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = replies.get(path);
			// A length of -1 sends no body with the 404.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Every address Game uses for Facebook and avatars is pointed at the local server.
		Facebook.graphUrl = base + "/";
		Facebook.restUrl = base + "/method/";
		Facebook.dialogUrl = base + "/dialog/";
		AvatarDownloader.pictureServer = base + "/";
		game = StartGame.launch();
		// Avatar files go to the temporary folder, which is removed after each test.
		Game.sdFolder = sd.getRoot().getPath();
		// Login state is static and is reset so each test starts signed out.
		GLFacebook.loginState = 0;
		// No GL thread runs here; onPause waits for the renderer's flag.
		GameRenderer.frameFinished = true;
		ShadowGame.calls.clear();
	}

	@After
	public void tearDown()
	{
		// Stops at once, without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	public void loginKeepsTheSignInPagesTokenAndLogoutEndsTheSession() throws Exception
	{
		replies.put("/method/auth.expireSession", "true".getBytes());
		// Status is 1 while the sign-in dialog is open and 2 once a token arrives.
		Game.Facebook_Login();
		idle();
		assertEquals(1, Game.Facebook_getLoginStatus());
		FbDialog dialog = (FbDialog) ShadowDialog.getLatestDialog();
		// Hiding and showing change only the decor view's visibility; the same dialog stays in
		// use.
		Game.Facebook_hideLoginDialog();
		idle();
		assertEquals(View.GONE, dialog.getWindow().getDecorView().getVisibility());
		Game.Facebook_showLoginDialog();
		idle();
		assertEquals(View.VISIBLE, dialog.getWindow().getDecorView().getVisibility());

		// The token and its lifetime come in the fragment after "#", as the sign-in page's
		// redirect carries them.
		String page = answer("fbdialog://done#access_token=T1&expires_in=3600");

		assertTrue(page.startsWith(base + "/dialog/oauth?"));
		assertTrue(page.contains("client_id=" + Game.Facebook_getAppId()));
		assertEquals(2, Game.Facebook_getLoginStatus());
		assertEquals("T1", Game.Facebook_getAccessToken());
		assertEquals(1, Game.Facebook_isLoggedIn());

		Game.Facebook_Logout();
		// Logout sends the current token to auth.expireSession, then clears it.
		assertTrue(requested("GET /method/auth.expireSession ", "access_token=T1"));
		assertEquals(0, Game.Facebook_isLoggedIn());
		assertNull(Game.Facebook_getAccessToken());

		// A sign-in answered through an activity result
		Game.Facebook_resetLoginStatus();
		Game.Facebook_Login();
		idle();
		// The result carries the token as the access_token extra.
		game.get().onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("access_token", "T2"));
		assertEquals(2, Game.Facebook_getLoginStatus());
		assertEquals("T2", Game.Facebook_getAccessToken());
	}

	@Test
	public void friendsFriendsWhoPlayMyInfoAndPictureAreFetched() throws Exception
	{
		String folder = Game.sdFolder;
		replies.put("/me/friends", FRIENDS.getBytes());
		replies.put("/method/fql.query", "[{\"uid\":1},{\"uid\":2}]".getBytes());
		replies.put("/me", "{\"id\":\"7\",\"name\":\"Me Too\",\"first_name\":\"Me\"}".getBytes());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		replies.put("/1/picture", png.toByteArray());

		Game.Facebook_sendGetFriendListRequest();
		// Status 2 means the list is loaded; reading it sets the status back to 0.
		waitFor(() -> Game.Facebook_getFriendListStatus() == 2);
		Game.Facebook_getFriendList();
		assertEquals(0, Game.Facebook_getFriendListStatus());
		assertEquals(2, Game.Facebook_getFriendCount());
		assertEquals("Bob", Game.Facebook_getFriendName(1));
		assertEquals("2", Game.Facebook_getFriendUID(1));
		// The avatar path is built as folder + "/" + uid + "_avatar_sns.jpg".
		assertEquals(folder + "/1_avatar_sns.jpg", Game.Facebook_getFriendAvatar(0));
		// An index past the end gives an empty string instead of throwing.
		assertEquals("", Game.Facebook_getFriendName(2));

		Game.Facebook_sendGetFriendsIngameRequest();
		waitFor(() -> Game.Facebook_getFriendsIngameStatus() == 2);
		Game.Facebook_getFriendsIngame();
		assertEquals(2, Game.Facebook_getFriendsIngameCount());
		assertEquals("2", Game.Facebook_getFriendsIngameUID(1));
		// The in-game friends come from fql.query with a query parameter that starts with SELECT.
		assertTrue(requested("GET /method/fql.query ", "query=SELECT"));

		Game.Facebook_sendGetMyInfoRequest();
		waitFor(() -> Game.Facebook_getMyInfoStatus() == 2);
		Game.Facebook_getMyInfo();
		assertEquals("Me Too", Game.Facebook_getMyName());
		assertEquals("7", Game.Facebook_getMyUID());

		// The picture is saved under the same uid_avatar_sns.jpg name the friend list reports, and
		// the size goes to the server as type.
		Game.Facebook_sendGetPictureRequest("1", "large");
		waitFor(() -> Game.Facebook_getPictureRequestStatus() == 2);
		assertTrue(new File(folder, "1_avatar_sns.jpg").length() > 0);
		assertTrue(requested("GET /1/picture ", "type=large"));
	}

	@Test
	public void postsAndInvitationsReportTheirOutcomeToTheEngine() throws Exception
	{
		replies.put("/5/feed", "{\"id\":\"5_1\"}".getBytes());
		// Posting to one's own wall goes through the feed dialog, while a friend's wall gets a
		// direct POST to /id/feed.
		Game.Facebook_PostToMyWall("title", "message", "caption", "http://link", "picture");
		idle();
		assertTrue(answer("fbdialog://done?post_id=9").startsWith(base + "/dialog/feed?"));
		assertTrue(ShadowGame.called("nativeOnFBDialogDidComplete[]"));

		ShadowGame.calls.clear();
		Game.Facebook_PostToFriendsWall("5", "hi", "caption", "link", "picture", "description");
		waitFor(() -> ShadowGame.called("nativeOnFBDialogDidComplete[]"));
		assertTrue(requested("POST /5/feed ", "message=hi"));

		ShadowGame.calls.clear();
		Game.AddFriendToBeInvited("1");
		Game.AddFriendToBeInvited("2");
		// SendInvitation returns how many friends were queued and empties the queue, so a second
		// call returns 0. The dialog lists the ids comma-joined and URL-encoded, as "to=1%2C2".
		assertEquals(2, Game.Facebook_SendInvitation());
		assertEquals(0, Game.Facebook_SendInvitation());
		idle();
		assertTrue(answer("fbdialog://done?request=3").contains("to=1%2C2"));
		assertTrue(ShadowGame.called("nativeOnFBDialogDidComplete[]"));
		assertSame(Game.inviteNotifToasts[Game.gameLanguage], ShadowToast.getLatestToast());

		ShadowGame.calls.clear();
		Game.Facebook_SendDirectInvitation("3");
		idle();
		// A redirect without a request parameter counts as a failure and reports
		// nativeOnFBDialogDidFail.
		assertTrue(answer("fbdialog://done").contains("to=3"));
		assertTrue(ShadowGame.called("nativeOnFBDialogDidFail[]"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void friendPickerInvitesTheChosenFriendsAndReopensAfterAPause() throws Exception
	{
		replies.put("/me/friends", FRIENDS.getBytes());
		GLLiveListActivityTest.avatar(sd.getRoot(), "1_avatar_sns.jpg");
		GLLiveListActivityTest.avatar(sd.getRoot(), "2_avatar_sns.jpg");
		Game.FriendList_ShowFBInvitation();
		FacebookListActivity first = openPicker();
		// Pausing Game finishes the open picker, and resuming starts a new one, which the second
		// openPicker takes from the next started intent.
		game.pause();
		assertTrue(first.isFinishing());
		game.resume();
		FacebookListActivity picker = openPicker();
		ListView friends = (ListView) picker.findViewById(R.id.lstFriend);
		idle();
		assertNotNull(GLLiveListActivityTest.rowPicture(friends, 0));
		assertNotNull(GLLiveListActivityTest.rowPicture(friends, 1));

		// Clicking Bob moves him from the available list to the selected list and leaves Ann at
		// the head of the available list.
		friends.performItemClick(null, 1, 1);
		assertEquals("Bob", picker.selectedFriends.get(0).name);
		assertEquals("Ann", picker.availableFriends.get(0).name);
		picker.findViewById(R.id.inviteBtn).performClick();
		// The invite button reports nativeInviteFriend and queues the chosen friend, so
		// SendInvitation returns 1 and the dialog's "to" is exactly 2.
		waitFor(picker::isFinishing);

		assertTrue(ShadowGame.called("nativeInviteFriend[]"));
		assertFalse(Game.fbInviteOpen);
		assertEquals(1, Game.Facebook_SendInvitation());
		idle();
		assertTrue(answer("fbdialog://done?request=4").matches(".*[?&]to=2(&.*|$)"));
	}

	@Test
	public void engineRequestsGetOrPostAndHandBackTheBody() throws Exception
	{
		replies.put("/data", "hello".getBytes());
		// The access_token value is re-encoded on the way out ("a/b" becomes "a%2Fb"), status 3
		// marks a finished request, and reading the data sets the status back to 0.
		Game.FriendList_sendRequest(base + "/data?access_token=a/b&x=1", "", 0);
		waitFor(() -> Game.FriendList_getStatus() != 1);
		assertEquals(3, Game.FriendList_getStatus());
		assertEquals("hello", Game.FriendList_getRetrieveData());
		assertEquals(0, Game.FriendList_getStatus());
		assertTrue(requested("GET /data access_token=a%2Fb&x=1 ", ""));

		// In the POST body a part without "=" ("b") is dropped, and "c=x=y" splits at the first
		// "=" with the rest encoded as x%3Dy. The URL has no query, so "null" is logged.
		Game.FriendList_sendRequest(base + "/data", "a=1&b&c=x=y", 1);
		waitFor(() -> Game.FriendList_getStatus() != 1);
		assertEquals(3, Game.FriendList_getStatus());
		assertTrue(requested("POST /data null a=1&c=x%3Dy", ""));
	}

	/** The picker Game started, once its friend list has loaded. */
	private FacebookListActivity openPicker() throws Exception
	{
		assertTrue(Game.fbInviteOpen);
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(FacebookListActivity.class.getName(), intent.getComponent().getClassName());
		FacebookListActivity picker = Robolectric.buildActivity(FacebookListActivity.class, intent).setup().get();
		// The picker's static progressDialog going null marks its friend list as loaded.
		waitFor(() -> FacebookListActivity.progressDialog == null);
		assertEquals("Ann", picker.availableFriends.get(0).name);
		return picker;
	}

	/** Sends the page's redirect to the latest dialog, as the page would; returns the page's address. */
	static String answer(String redirect)
	{
		FbDialog dialog = (FbDialog) ShadowDialog.getLatestDialog();
		// The page address is read before the redirect, so it is the one the dialog opened.
		String page = shadowOf(dialog.webView).getLastLoadedUrl();
		shadowOf(dialog.webView).getWebViewClient().shouldOverrideUrlLoading(dialog.webView, redirect);
		return page;
	}

	private boolean requested(String start, String part)
	{
		// Streaming over a synchronized list needs its lock held by hand, because the server
		// thread may add to it meanwhile.
		synchronized (requests)
		{
			return requests.stream().anyMatch(r -> r.startsWith(start) && r.contains(part));
		}
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Tries up to 200 times, 25 ms apart (about 5 s), idling each round so main-thread callbacks
	 * run. A final idle and assert fail the test if the condition never held.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
		{
			idle();
			Thread.sleep(25);
		}
		idle();
		assertTrue(condition.getAsBoolean());
	}
}
