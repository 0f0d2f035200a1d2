/*
 * Full-screen invite picker with two lists: friends taken from Game.activeGame.gllFriends, and the
 * chosen invites. Both lists start with MAX_INVITES empty placeholder entries, which are
 * recognized by their empty name. Click listeners on the lists and buttons handle the user's
 * choices, while sendInvites() passes each named invite to native code and reports the outcome
 * through the static handler.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class GLLiveListActivity extends Activity {
	/**
	 * Static reference to the latest instance, set in onCreate().
	 */
	public static GLLiveListActivity instance = null;
	/**
	 * Non-null once sendInvites() shows the dialog; the back key checks it to choose between
	 * forwarding message 1 and closing.
	 */
	public static ProgressDialog progressDialog = null;
	/**
	 * Reset to 0 in onCreate(); sendInvites() reports success only when the value is above 0.
	 */
	public static int inviteEventId = 0;
	ListView friendsList;
	ListView invitesList;
	GLLiveAccountAdapter friendsAdapter;
	GLLiveAccountAdapter invitesAdapter;
	private static final int MAX_INVITES = 8;
	private Button cancelButton;
	private Button inviteButton;

	@Override
	protected void onPause() {
		Log.i("JordanLee", "Pause");
		Game.nativePauseSound();
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.i("JordanLee", "Resume");
		Game.nativeResumeSound();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		Log.i("JordanLee", "Destroy");
		super.onDestroy();
	}
	List<AccountInfo> invites;
	List<AccountInfo> friends;

	/**
	 * The loop leaves removeIndex equal to index when 0 <= index < size, and at -1 otherwise, in
	 * which case List.remove throws. When the list held 7 entries, an empty AccountInfo is
	 * appended, so its size stays 7; a list of 8 drops to 7.
	 */
	static void RemoveAccount(List<AccountInfo> accounts, int index) {
		int removeIndex = -1;
		int range = accounts.size();

		for (int i = 0; i < range; i++) {
			if (i == index) {
				removeIndex = i;
				break;
			}
		}

		accounts.remove(removeIndex);

		if (range == 7) {
			AccountInfo account = new AccountInfo();
			accounts.add(account);
		}
	}

	// Fills the first empty slot, or appends when there is none
	final void addInvite(List<AccountInfo> accounts, AccountInfo account) {
		int accountsSize = accounts.size();

		// Scans only while the list holds at most MAX_INVITES entries. With 8 placeholders and 3
		// friends, slots 0 to 2 are filled and the size stays 8; a ninth friend finds no empty
		// slot and is appended, and later ones skip the scan.
		if (accountsSize <= MAX_INVITES) {
			for (int i = 0; i < accountsSize; i++) {
				AccountInfo accountInfo = accounts.get(i);
				if (accountInfo.name.compareTo("") == 0) {
					Log.i("JordanLee", "listInviteFriends [" + i + "].name = " + invites.get(i).name);
					accounts.set(i, account);
					return;
				}
			}
		}
		accounts.add(account);
	}

	/**
	 * Clears Game.gllInviteOpen and restores sound before finishing; any exception is swallowed,
	 * so callers cannot tell whether finish() ran.
	 */
	public final void releaseAndFinish() {
		Log.i("JordanLee", "Release 1");
		try {
			Log.i("JordanLee", "Release 2");
			Game.gllInviteOpen = false;
			Game.nativeNoPauseSound(0);
			Game.nativeResumeSound();
			GLLiveListActivity.this.finish();
		} catch (Exception e) {
		}
	}

	private void fillPlaceholders() {
		for (int i = 0; i < MAX_INVITES; i++) {
			AccountInfo account = new AccountInfo();
			friends.add(account);
		}

		for (int i = 0; i < MAX_INVITES; i++) {
			AccountInfo account = new AccountInfo();
			invites.add(account);
		}
	}

	/**
	 * Shared by all instances; sendInvites() and onKeyDown() send it messages 0 and 1.
	 */
	public static Handler handler = new LiveListHandler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		inviteEventId = 0;
		// SCREEN_ORIENTATION_REVERSE_LANDSCAPE came with Gingerbread, hence the guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if(com.solsatra.android.GAND.GloftF3HP.Game.invertedAccelerometer)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			getRequestedOrientation();
		}
		// Window features must be requested before setContentView(), which is why this order is
		// needed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		friends = new ArrayList<AccountInfo>();
		invites = new ArrayList<AccountInfo>();
		friendsList = (ListView) findViewById(R.id.lstFriend);
		invitesList = (ListView) findViewById(R.id.lstInvite);
		friendsAdapter = new GLLiveAccountAdapter(GLLiveListActivity.this,
				R.layout.contact_item, friends);
		invitesAdapter = new GLLiveAccountAdapter(GLLiveListActivity.this,
				R.layout.invitedcontact, invites);
		// The adapters hold references to the lists, so later fillPlaceholders() and addInvite()
		// calls still reach the views; the friends adapter is refreshed once the real friends are
		// in place.
		friendsList.setAdapter(friendsAdapter);
		invitesList.setAdapter(invitesAdapter);
		fillPlaceholders();
		if(progressDialog == null)
			Log.i("GLLiveListActivity", "dialog is nullllll");
		// Turns each StringPair into an AccountInfo built from its key and value, placed in the
		// first empty friends slot.
		for (int i = 0; i < Game.activeGame.gllFriends.size(); i++) {
			StringPair contact = (StringPair) Game.activeGame.gllFriends.get(i);
			Log.i("Alex Rivera", "---------------------Robin   FriendInfo ===:" + contact.key + " UID = "+ contact.value);
			AccountInfo account = new AccountInfo(contact.key, contact.value);
			addInvite(friends, account);
		}
		friendsAdapter.notifyDataSetChanged();
		Game.HideLoadingView();
		friendsList.setOnItemClickListener(new LiveListAddClickListener(this));
		invitesList.setOnItemClickListener(new LiveListRemoveClickListener(this));
		cancelButton = (Button)findViewById(R.id.cancelBtm);
		// Picks the labels by using Game.gameLanguage as an index into the per-language arrays.
		cancelButton.setText(Game.backMenuLabels[Game.gameLanguage]);
		cancelButton.setOnClickListener(new LiveListBackClickListener(this));
		inviteButton = (Button)findViewById(R.id.inviteBtn);
		inviteButton.setText(Game.inviteMenuLabels[Game.gameLanguage]);
		inviteButton.setOnClickListener(new LiveListInviteClickListener(this));
	}
	
	private Runnable friendListLoader = new LiveListLoader(this);
	
	/**
	 * Sends only entries with a non-empty name, so unused placeholders are skipped;
	 * releaseAndFinish() closes the activity in both outcomes.
	 */
	public final void sendInvites() {
		progressDialog = ProgressDialog.show(GLLiveListActivity.this, "",
				"Sending", false);
		for (int i = 0; i < invites.size(); i++) {
			AccountInfo info = invites.get(i);
			if (info.name.compareTo("") != 0) {
				Log.i("Facebook - NFL 2013", "---------------------Robin   FriendInfo ===:" + info.name);
				Game.nativeSendGLInvitation(info.name);
			}
		}
		
		// If inviteEventId is still 0, message 1 is sent instead and the failure toast for the
		// current language is shown.
		if(inviteEventId > 0){
			Game.nativeEventOnGLLiveInviteFriend(inviteEventId);
			handler.sendEmptyMessage(0);
		}else{
			handler.sendEmptyMessage(1);
			Game.inviteFailToasts[Game.gameLanguage].show();
		}
		
		this.releaseAndFinish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("GLLiveListActivity", "OnKeyDown 1");
		// While progressDialog is set, this consumes the back key and forwards it to the handler
		// as message 1.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (progressDialog != null) {
				Log.i("GLLiveListActivity", "OnKeyDown 2");
				handler.sendEmptyMessage(1);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// With no dialog pending, releasing back closes the activity through releaseAndFinish().
		if (keyCode == KeyEvent.KEYCODE_BACK && progressDialog == null) {
			releaseAndFinish();
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
}
