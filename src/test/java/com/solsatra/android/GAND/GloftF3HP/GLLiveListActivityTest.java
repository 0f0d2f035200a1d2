/*
 * Covers the in-game invitation list: the loading popup that counts friends as the engine hands
 * them over, GLLiveListActivity's listing, choosing and inviting, its closing on pause and on
 * back, LiveListLoader, ImageThreadLoader refetching a reclaimed cache entry, and RemoveAccount's
 * shift and refill rules. The static helpers avatar and rowPicture are shared with
 * FacebookJobsTest. open takes the next activity Game started, so each reopening must follow a
 * fresh start.
 */
package com.solsatra.android.GAND.GloftF3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class GLLiveListActivityTest
{
	@Rule
	public TemporaryFolder sd = new TemporaryFolder();

	/** A saved avatar picture, as the engine leaves it on the SD folder. */
	static String avatar(File folder, String name) throws Exception
	{
		File file = new File(folder, name);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// The file always holds PNG data, whatever extension the name carries.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** The picture the list's laid-out row shows. */
	static Object rowPicture(ListView list, int row)
	{
		// getChildAt counts only rows that have been laid out, so the row must be on screen.
		return ((ImageView) list.getChildAt(row).findViewById(R.id.avarIcon)).getDrawable();
	}

	static GLLiveListActivity open(ActivityController<Game> game)
	{
		assertTrue(Game.gllInviteOpen);
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(GLLiveListActivity.class.getName(), intent.getComponent().getClassName());
		// Builds and sets up the activity from Game's own intent, so it receives the same extras.
		return Robolectric.buildActivity(GLLiveListActivity.class, intent).setup().get();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void loadedFriendsAreListedAndTheChosenOnesInvited() throws Exception
	{
		String alicePicture = avatar(sd.getRoot(), "alice.png");
		String bobPicture = avatar(sd.getRoot(), "bob.png");
		ActivityController<Game> game = StartGame.launch();
		GameRenderer.frameFinished = true;
		Game.gllFriends.clear();
		Game.glLiveLoading = false;
		ShadowGame.calls.clear();

		// The last argument is the total: the popup stays up after the first of two friends and
		// closes after the second, its message reading "Loading Friends: 2/2".
		Game.GLLiveFriendLoading("alice", 1, alicePicture, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Game.loadingDialog.isShowing());
		Game.GLLiveFriendLoading("bob", 2, bobPicture, 2);
		// Polls for up to 250 rounds of 20 ms, idling each time, because the popup does not close
		// at once.
		for (int i = 0; i < 250 && Game.loadingDialog.isShowing(); i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(Game.loadingDialog.isShowing());
		assertEquals("Loading Friends: 2/2", shadowOf(Game.loadingDialog).getMessage().toString());

		Game.FinishLoadingGLFriends();
		GLLiveListActivity list = open(game);
		// Pausing Game finishes the list, and resuming starts a new one that open picks up.
		game.pause();
		assertTrue(list.isFinishing());
		game.resume();
		list = open(game);
		assertEquals("alice", list.friends.get(0).name);
		assertEquals(alicePicture, list.friends.get(0).imagePath);
		assertNotNull(rowPicture(list.friendsList, 0));
		assertNotNull(rowPicture(list.friendsList, 1));

		// Clicking alice moves her to invites, which leaves bob at the head of friends.
		list.friendsList.performItemClick(null, 0, 0);
		assertEquals("alice", list.invites.get(0).name);
		assertEquals("bob", list.friends.get(0).name);
		list.findViewById(R.id.inviteBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Only invited friends are sent to the engine, and the invite count, 1, selects the
		// one-invite toast.
		assertTrue(ShadowGame.called("nativeSendGLInvitation[alice]"));
		assertFalse(ShadowGame.called("nativeSendGLInvitation[bob]"));
		assertTrue(ShadowGame.called("nativeEventOnGLLiveInviteFriend[1]"));
		assertEquals(Game.oneInviteNotifToasts[Game.gameLanguage], ShadowToast.getLatestToast());
		assertTrue(list.isFinishing());
		assertFalse(Game.gllInviteOpen);

		Game.FriendList_ShowGLLiveInvitation();
		list = open(game);
		// The back key also finishes the list and clears the open flag.
		list.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
		assertFalse(Game.gllInviteOpen);
	}

	@Test
	public void theListLoaderListsEachLoadedFriendWhenNoFacebookFriendIsLoaded() throws Exception
	{
		ActivityController<Game> game = StartGame.launch();
		Game.gllFriends.clear();
		Game.gllFriends.add(new StringPair("alice", "alice.png"));
		Game.facebookFriends.clear();
		Game.FriendList_ShowGLLiveInvitation();
		GLLiveListActivity list = open(game);
		// Emptied so the list holds only what the loader's run adds.
		list.friends.clear();

		// run is called on the test thread, so its result is ready when it returns.
		new LiveListLoader(list).run();
		// With no Facebook friends loaded, each loaded friend is listed.
		assertEquals(Arrays.asList("alice"), names(list.friends));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anAvatarWhoseCachedPictureWasReclaimedIsDownloadedAgain() throws Exception
	{
		File picture = new File(avatar(sd.getRoot(), "carol.png"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, picture.length());
			try (OutputStream out = exchange.getResponseBody()) { Files.copy(picture.toPath(), out); }
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/carol.png";
		ImageThreadLoader loader = new ImageThreadLoader();
		// A cleared SoftReference under the address is what the cache holds once its drawable is
		// reclaimed. loadImage must then download the picture again instead of using the empty
		// entry.
		SoftReference<Drawable> reclaimed = new SoftReference<Drawable>(new ColorDrawable());
		reclaimed.clear();
		loader.cache.put(url, reclaimed);
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());

		loader.loadImage(url, view);
		// The download runs off the main thread, so the test polls and idles until the drawable is
		// set.
		for (int i = 0; i < 250 && view.getDrawable() == null; i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop(0);
		assertNotNull(view.getDrawable());
	}

	/**
	 * Builds accounts with the given names and an empty second field.
	 */
	static List<AccountInfo> accounts(String... names)
	{
		List<AccountInfo> list = new ArrayList<AccountInfo>();
		for (String name : names)
			list.add(new AccountInfo(name, ""));
		return list;
	}

	static List<String> names(List<AccountInfo> list)
	{
		List<String> names = new ArrayList<String>();
		for (AccountInfo account : list)
			names.add(account.name);
		return names;
	}

	@Test
	public void removingAnAccountShiftsTheRestAndRefillsOnlyASevenSlotList()
	{
		// Removing from eight slots shifts the rest up and leaves seven with no refill.
		List<AccountInfo> eight = accounts("a", "b", "c", "", "", "", "", "");
		GLLiveListActivity.RemoveAccount(eight, 1);
		assertEquals(Arrays.asList("a", "c", "", "", "", "", ""), names(eight));

		// From a seven-slot list, removing "a" shifts the rest up and refills the last slot with
		// an empty account, so it stays at seven.
		GLLiveListActivity.RemoveAccount(eight, 0);
		assertEquals(Arrays.asList("c", "", "", "", "", "", ""), names(eight));

		// A ten-slot list just loses its last entry and is not refilled, leaving nine.
		List<AccountInfo> many = accounts("a", "b", "c", "d", "e", "f", "g", "h", "i", "j");
		GLLiveListActivity.RemoveAccount(many, 9);
		assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i"), names(many));
	}
}
