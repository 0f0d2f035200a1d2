/*
 * Builds a two-list friend picker: both lists start with MAX_ROWS blank rows, loading fills the
 * left one in the background, and taps move friends between the lists through addFriend and
 * removeFriend. onCreate sends the friend request and starts a FriendListLoader thread behind a
 * cancelable Loading dialog. Invite starts an InviteFriendsTask thread behind a Sending dialog,
 * and Cancel or Back leave through finishSelection. The running instance, the open dialog and the
 * selected count are static fields.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Facebook friend picker: the left list holds the loaded friends, the right one those chosen
 * for an invitation; a tap moves a friend from one list to the other.
 */
public class FacebookListActivity extends Activity {
	public static FacebookListActivity instance = null;
	public static ProgressDialog progressDialog = null;
	public static Handler dismissHandler = new DismissDialogHandler();
	/**
	 * Static, so it outlives the screen; onCreate resets it so each opening counts from zero.
	 */
	public static int selectedCount = 0;
	/**
	 * Both lists keep at least this many rows, blanks included, so they always show eight slots.
	 */
	private static final int MAX_ROWS = 8;
	ArrayList<FriendAvatarInfo> availableFriends;
	ArrayList<FriendAvatarInfo> selectedFriends;
	FacebookFriendAdapter availableAdapter;
	FacebookFriendAdapter selectedAdapter;
	Runnable populator = new FriendListPopulator(this);

	// Fills the first blank row, or appends when there is none
	static void addFriend(FacebookListActivity activity, List<FriendAvatarInfo> friends, FriendAvatarInfo friend) {
		for (int i = 0; i < friends.size(); i++) {
			// A blank is a row with an empty name. Example: [A, blank, blank] plus B becomes [A,
			// B, blank]; with no blank the list grows past eight.
			if (friends.get(i).name.compareTo("") == 0) {
				friends.set(i, friend);
				return;
			}
		}
		friends.add(friend);
	}

	// Removes by position and keeps at least MAX_ROWS rows, blanks included
	static void removeFriend(FacebookListActivity activity, List<FriendAvatarInfo> friends, int index) {
		// Example: with eight rows, removing index 2 leaves seven and a blank goes on the end;
		// with ten rows, nine remain and nothing is added.
		friends.remove(index);
		if (friends.size() < MAX_ROWS) {
			friends.add(new FriendAvatarInfo());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		selectedCount = 0;
		setRequestedOrientation(Game.invertedAccelerometer ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		availableFriends = new ArrayList<FriendAvatarInfo>();
		selectedFriends = new ArrayList<FriendAvatarInfo>();
		// Blank rows from the start give both lists eight empty slots before any friend arrives.
		for (int i = 0; i < MAX_ROWS; i++) {
			availableFriends.add(new FriendAvatarInfo());
			selectedFriends.add(new FriendAvatarInfo());
		}
		availableAdapter = new FacebookFriendAdapter(this, R.layout.contact_item, availableFriends);
		selectedAdapter = new FacebookFriendAdapter(this, R.layout.invitedcontact, selectedFriends);
		ListView availableList = (ListView) findViewById(R.id.lstFriend);
		ListView selectedList = (ListView) findViewById(R.id.lstInvite);
		availableList.setAdapter(availableAdapter);
		selectedList.setAdapter(selectedAdapter);
		availableList.setOnItemClickListener(new FriendAddClickListener(this));
		selectedList.setOnItemClickListener(new FriendRemoveClickListener(this));
		Button cancelButton = (Button) findViewById(R.id.cancelBtm);
		// Labels come from the game's menu tables, indexed by Game.gameLanguage.
		cancelButton.setText(Game.backMenuLabels[Game.gameLanguage]);
		cancelButton.setOnClickListener(new FriendsCancelClickListener(this));
		Button inviteButton = (Button) findViewById(R.id.inviteBtn);
		inviteButton.setText(Game.inviteMenuLabels[Game.gameLanguage]);
		inviteButton.setOnClickListener(new FriendsInviteClickListener(this));
		// The loader fills the list once the request answers and then dismisses this dialog.
		progressDialog = ProgressDialog.show(this, "", "Loading", false, true);
		Game.Facebook_sendGetFriendListRequest();
		new FriendListLoader(this).start();
	}

	public final void finishSelection() {
		// Cancel and Back both end here, so Game.fbInviteOpen is cleared on either way out.
		Game.fbInviteOpen = false;
		finish();
	}

	// Sends the invitations of the chosen friends (InviteFriendsTask), then closes the screen
	public final void sendInvitations() {
		// Not cancelable, unlike the Loading dialog, so it cannot be dismissed while the
		// invitations go out on InviteFriendsTask's own thread.
		progressDialog = ProgressDialog.show(this, "", "Sending", false);
		new InviteFriendsTask(this).start();
	}

	@Override
	public void onBackPressed() {
		// Replaces the default finish so the flag in finishSelection is cleared too.
		finishSelection();
	}
}
