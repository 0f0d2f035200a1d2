/*
 * Checks the parsing and status rules behind Game's Facebook calls on a GLFacebook session built
 * over a bare Activity and installed as Game.facebookSession, without launching Game. The local
 * server answers /me/friends with 500, counting each such request, and every other path with 404,
 * so background jobs end in failure. Parsing is checked by passing JSON to the one-argument
 * getters directly, and status handling by setting the session's loading fields by hand.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static com.solsatra.android.GAND.GloftF3HP.FacebookJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The parsing and status rules the Facebook jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FacebookRulesTest
{
	private HttpServer server;
	/**
	 * The count shows whether a second send actually reached the server.
	 */
	private final AtomicInteger friendRequests = new AtomicInteger();
	private GLFacebook session;

	@Before
	public void setUp() throws Exception
	{
		// The friend list fails on the server, "me" is not found.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			if (exchange.getRequestURI().getPath().equals("/me/friends"))
				friendRequests.incrementAndGet();
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/me/friends") ? 500 : 404, -1);
			exchange.close();
		});
		server.start();
		Facebook.graphUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		session = new GLFacebook(activity, activity, "1");
		Game.facebookSession = session;
	}

	@After
	public void tearDown()
	{
		server.stop(0);
	}

	@Test
	public void friendsWhoPlayAreEveryUidValueAndReplaceTheLastList()
	{
		// Every uid value is kept as a string in order, and the names stay empty.
		Game.Facebook_getFriendsIngame("[{\"uid\":100001},{\"uid\":42}]");
		assertEquals(2, Game.Facebook_getFriendsIngameCount());
		assertEquals("100001", Game.Facebook_getFriendsIngameUID(0));
		assertEquals("42", Game.Facebook_getFriendsIngameUID(1));
		assertEquals("", Game.Facebook_getFriendsIngameName(1));

		// A new answer replaces the last list, so "[]" leaves no friends.
		Game.Facebook_getFriendsIngame("[]");
		assertEquals(0, Game.Facebook_getFriendsIngameCount());
	}

	@Test
	public void myInfoIsCutBeforeFirstNameAndEmptiedWithoutIt()
	{
		// The name keeps its comma, and the id and name inside location do not override the
		// top-level ones, since parsing stops before first_name.
		Game.Facebook_getMyInfo("{\"id\":\"7\",\"name\":\"Lee, Ann\",\"first_name\":\"Ann\",\"location\":{\"id\":\"9\",\"name\":\"X\"}}");
		assertEquals("7", Game.Facebook_getMyUID());
		assertEquals("Lee, Ann", Game.Facebook_getMyName());

		// Without first_name both the uid and the name come out empty.
		Game.Facebook_getMyInfo("{\"id\":\"8\",\"name\":\"Bo\"}");
		assertEquals("", Game.Facebook_getMyUID());
		assertEquals("", Game.Facebook_getMyName());
	}

	@Test
	public void readingAnAnswerResetsItsOwnStatusButNotOneInFlight()
	{
		// Loading fields are set directly: friends in flight (1), my info done (2). Reading my
		// info resets only its own status to 0, and reading the friend list while it is in flight
		// leaves it at 1.
		session.loadingFriends = 1;
		session.loadingMe = 2;
		session.meData = "{\"id\":\"7\",\"name\":\"Ann\",\"first_name\":\"Ann\"}";
		Game.Facebook_getMyInfo();
		assertEquals(0, Game.Facebook_getMyInfoStatus());
		assertEquals(1, Game.Facebook_getFriendListStatus());

		Game.Facebook_getFriendList();
		assertEquals(1, Game.Facebook_getFriendListStatus());
		// An error status (4) is also reset to 0 when the answer is read.
		session.loadingFql = 4;
		Game.Facebook_getFriendsIngame();
		assertEquals(0, Game.Facebook_getFriendsIngameStatus());

		// FriendList's done status 3 goes back to 0 once its data is read.
		Game.friendRetrieveStatus = 3;
		Game.FriendList_getRetrieveData();
		assertEquals(0, Game.FriendList_getStatus());
	}

	@Test
	public void failingServersGiveTheErrorStatusUntilTheAnswerIsRead() throws Exception
	{
		// The 500 answer leaves status 4. A send made while in that state issues no new request,
		// so the counter stays at 1, and reading resets the status to 0 with an empty list.
		Game.Facebook_sendGetFriendListRequest();
		waitFor(() -> Game.Facebook_getFriendListStatus() == 4);
		Game.Facebook_sendGetFriendListRequest();
		Game.Facebook_getFriendList();
		assertEquals(0, Game.Facebook_getFriendListStatus());
		assertEquals(0, Game.Facebook_getFriendCount());
		assertEquals(1, friendRequests.get());

		// A 404 on /me also gives status 4.
		Game.Facebook_sendGetMyInfoRequest();
		waitFor(() -> Game.Facebook_getMyInfoStatus() == 4);

		// The socket is closed before the request, so nothing listens on that port and the
		// connection is refused, which FriendList reports as status 2.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0))
		{
			closedPort = socket.getLocalPort();
		}
		Game.FriendList_sendRequest("http://127.0.0.1:" + closedPort + "/data", "", 0);
		waitFor(() -> Game.FriendList_getStatus() == 2);
	}
}
