/*
 * Wraps a Facebook SDK session for the game. Each constructor replaces the static facebook client
 * and builds a FacebookRequester around it, so the static dialog helpers work only after one
 * instance exists. login() first tries the token stored in the "facebook-session" preferences and
 * falls back to the authorize flow, tracking progress in the static loginState. The user, friends
 * and app-using-friends requests set a loading flag to 1 and pass this instance to their listener
 * objects; the clear methods reset the flag and the matching data string. Each dialog that shares
 * content calls Game.onRateGame() before it opens.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GLFacebook {
	/**
	 * Static, so every instance and the static show/hide helpers use the client created by the
	 * most recent constructor.
	 */
	public static Facebook facebook;
	private Activity activity;
	private FacebookRequester requester;
	private String appId = "YOUR_FACEBOOK_APP_ID";
	private String[] permissions;
	Context context;	
	/**
	 * Values for loginState: login() sets STATE_LOGGED_IN, STATE_LOGGING_IN or STATE_ERROR, and
	 * resetLoginStatus() returns it to STATE_NONE.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_LOGGING_IN = 1;
	public static final int STATE_LOGGED_IN = 2;
	public static final int STATE_PENDING_SHARE = 3;
	public static final int STATE_ERROR = 4;
	
	/**
	 * Keys and file name of the private preferences that hold the stored session; getAccessToken()
	 * repeats these as literals, so the two must change together.
	 */
	private static final String ACCESS_TOKEN_KEY = "access_token";
	private static final String EXPIRES_IN_KEY = "expires_in";
	private static final String SESSION_PREFS_NAME = "facebook-session";
	
	private static String pendingData = "";
	private static boolean initialized = false;
	
	/**
	 * Static fields shared by every instance; loadUser() writes the avatar request here before it
	 * starts the download thread.
	 */
	public static int loginState = STATE_NONE;
	public static String currentId = "";
	public static String currentAvatarPath = "";
	public static int avatarWidth = 64;
	public static int avatarHeight = 64;


	
	/**
	 * Requests the same three permissions as the public constructor.
	 */
	private GLFacebook(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
		appId = "YOUR_FACEBOOK_APP_ID";
		facebook = new Facebook(appId);
		permissions = new String[] { "read_stream", "publish_stream", "offline_access" };
		requester = new FacebookRequester(facebook);
	}
	
	public GLFacebook(Activity activity, Context context, String appId){
		this.activity = activity;
		this.context = context;		
		this.appId = appId;
		facebook = new Facebook(appId);
		permissions = new String[] { "read_stream", "publish_stream", "offline_access" };
		requester = new FacebookRequester(facebook);
	}
	
	/**
	 * Like the public constructor, but the caller chooses the permissions passed to authorize().
	 */
	private GLFacebook(Activity activity, Context context, String appId, String[] permissions){
		this.activity = activity;
		this.context = context;
		this.appId = appId;
		facebook = new Facebook(appId);
		this.permissions = permissions;
		requester = new FacebookRequester(facebook);
	}
	
	// Forwards an activity result to the Facebook session
	private static void ActivityCallback(int requestCode, int resultCode, Intent intent){
		// The intent must then be non-null, because its toString() is called.
		if (resultCode != Activity.RESULT_CANCELED) {
            Log.i("GLFacebook", "data = " + intent.toString());
        }
        
        // Passes every result on so the session can finish the authorize flow that login()
        // started.
        facebook.authorizeCallback(requestCode, resultCode, intent);        
	}
    
    private void publishToStream(Bundle bundle) {
    	com.solsatra.android.GAND.GloftF3HP.Game.onRateGame();
    	// Opens the stream.publish dialog on context rather than activity; PublishStreamListener
    	// receives this instance.
    	facebook.dialog(context, "stream.publish", bundle, new PublishStreamListener(this));
     }
    
    private void uploadPhoto(String imagePath, String caption){
    	// Decode the image file and upload it as JPEG
    	Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
    	if(bitmap == null) {
    		Log.w("GLFacebook", "UploadPhoto: Bitmap is null, error in Path.");
    		return;
    	}
    	ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    	// Quality 100 gives the largest JPEG, and the whole encoded image is held in memory in
    	// byteArray.
    	bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

    	Bundle params = new Bundle();
         
    	// REST-style call: the graph path is null, and the method name travels as a parameter.
    	params.putString("method", "photos.upload");
        params.putByteArray("picture", byteArray);
        params.putString("caption", caption);
        requester.requestAsync(null, params, "POST", new PhotoUploadLogger(this), null);
    }
    
    /**
     * Reads the static facebook field, so this method and showLoginDialog() throw if no GLFacebook
     * has been constructed yet.
     */
    public static void hideLoginDialog() {
    	// Hidden only while showing. The login dialog's spinner is hidden only while its page is
    	// loading (spinnerShowing).
    	if(facebook.loginDialog != null && facebook.loginDialog.isShowing()) {
    		facebook.loginDialog.hide();
    		if(facebook.loginDialog.spinner != null) {
    			if(facebook.loginDialog.spinnerShowing) {
    				facebook.loginDialog.spinner.hide();
    			}
    		}
    	}
    }

	/**
	 * Stores the current token and expiry; commit() writes synchronously, and a false result means
	 * the write failed.
	 */
	boolean saveSession() {
		SharedPreferences prefs = context.getSharedPreferences(SESSION_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(ACCESS_TOKEN_KEY, facebook.getAccessToken());
		editor.putLong(EXPIRES_IN_KEY, facebook.getAccessExpires());	
		return editor.commit();
	}

	private boolean restoreSession() {
		SharedPreferences prefs = context.getSharedPreferences(SESSION_PREFS_NAME, Context.MODE_PRIVATE);
		// A missing token reads as null and a missing expiry as 0. login() treats a true result
		// from facebook.isSessionValid() as logged in.
		facebook.setAccessToken(prefs.getString(ACCESS_TOKEN_KEY, null));
		facebook.setAccessExpires(prefs.getLong(EXPIRES_IN_KEY, 0));
		return facebook.isSessionValid();
	}

	/**
	 * Removes every key in the session file, so a later restoreSession() reads null and 0.
	 */
	private void clearSession() {
		SharedPreferences prefs = context.getSharedPreferences(SESSION_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

    public static void resetLoginStatus(){
    	loginState = STATE_NONE;
    }
    
    /**
     * Shows the dialog whether or not it is already showing, and shows the spinner again only
     * while its page is still loading.
     */
    public static void showLoginDialog(){
    	if(facebook.loginDialog != null) {
    		facebook.loginDialog.show();
    		if(facebook.loginDialog.spinner != null) {
    			if(facebook.loginDialog.spinnerShowing) {
    				facebook.loginDialog.spinner.show();
    			}
    		}
    	}
    }
	
	
	public final boolean tryRestoreSession() {
		return restoreSession();
	}

	
	/**
	 * Returns true only when a stored session is valid. False means either authorization was
	 * started, with its outcome arriving through LoginDialogListener, or an exception set
	 * STATE_ERROR.
	 */
	public final boolean login() {
		  boolean status = true;
		  try {
			  if (restoreSession()) {	
				  this.loginState = STATE_LOGGED_IN;					  
			  } else {
				  this.loginState = STATE_LOGGING_IN;					  
				  facebook.authorize(this.activity, permissions, new LoginDialogListener(this));
				  status = false;
			  }			  
		  } catch (Exception e) {
			  Log.d("GLFacebook", "Login Error: " + e);
			  this.loginState = STATE_ERROR;
			  status = false;
		  }
		  return status;
		}

		/**
		 * The preferences are cleared before the SDK logout, so the stored token is gone even if
		 * logout throws IOException. That exception is ignored, and the method always returns
		 * true.
		 */
		public final boolean logout() {
		  clearSession();
		  try {
		   facebook.logout(context);
		  } catch (IOException e) {
		  }
		  return true;
		 }

		public final void loadFriends() {
			// Marks the friends request as in flight; clearFriends() sets the flag back to 0.
			loadingFriends = 1;
			requester.request("me/friends", new FriendRequestListener(this), null);			
		}
		
		public String friendsData = "";	
		public int loadingFriends = 0;		
		public final void clearFriends(){
			loadingFriends = 0;
			friendsData = "";
		}
		
		
		private int lastErrorCode = -1;
		
		/**
		 * The to and message values go straight into the apprequests dialog, which opens on
		 * activity rather than context.
		 */
		public final void inviteFriends(String to, String message) {
			Bundle bundle = new Bundle();

			Log.i("FacebookAndroidGLSocialLib", "InviteFriends() to: " + to);
			Log.i("FacebookAndroidGLSocialLib", "InviteFriends() msg: " + message);

			bundle.putString("to", to);
			bundle.putString("message", message);

			com.solsatra.android.GAND.GloftF3HP.Game.onRateGame();
			facebook.dialog(activity, "apprequests", bundle,
					new InviteFriendsListener(this));
		}
		
		
		/**
		 * Writes the avatar parameters to static fields and sets pictureState to 1 before
		 * Thread.start(), which makes these writes visible to the AvatarDownloader thread. For
		 * example, loadUser("42", "square", 64, 64) leaves currentId as "42" and avatarWidth as
		 * 64.
		 */
		public final void loadUser(String id, String pictureType, int w, int h) {
			currentId = id;
			currentAvatarPath = pictureType;
			avatarWidth = w;
			avatarHeight = h;
			pictureState = 1;
			Log.i("NFL Pro 2013", "currentID = " + GLFacebook.currentId);
			new Thread(new AvatarDownloader(this)).start();
		}
		
		public String meData = "";	
		public int loadingMe = 0;	
		/**
		 * Requests the graph path "me"; clearMe() resets loadingMe and meData.
		 */
		public final void loadMe(){
			loadingMe = 1;
			requester.request("me", new MyInfoRequestListener(this), null);
		}
		public final void clearMe(){
			loadingMe = 0;
			meData = "";
		}
		
		/**
		 * Fills the dialog fields as follows: name and title take imgURL, message and description
		 * take feedTextMessage, link takes linkURL, picture takes extraMessage, and caption is
		 * fixed text.
		 */
		public final void postFeed(String feedTextMessage, String linkURL, String imgURL, String extraMessage){
			Bundle bundle = new Bundle();
			bundle.putString("name", imgURL);
			bundle.putString("caption", "by Example Games");
			bundle.putString("message", feedTextMessage);
			bundle.putString("link", linkURL);
			bundle.putString("title", imgURL);
			bundle.putString("description", feedTextMessage);
			bundle.putString("picture", extraMessage);
			
			com.solsatra.android.GAND.GloftF3HP.Game.onRateGame();
			facebook.dialog(activity, "feed", bundle, new PostToWallListener(this));
		}
		
		/**
		 * Uses the same parameters as postFeed(), but posts them directly to pageID + "/feed" with
		 * an async POST, with no dialog and no onRateGame() call. For example, pageID "123" posts
		 * to 123/feed.
		 */
		public final void postFeedToPage(String pageID, String feedTextMessage, String linkURL, String imgURL, String extraMessage) {
			Bundle bundle = new Bundle();
			bundle.putString("name", imgURL);
			bundle.putString("caption", "by Example Games");
			bundle.putString("message", feedTextMessage);
			bundle.putString("link", linkURL);
			bundle.putString("title", imgURL);
			bundle.putString("description", feedTextMessage);
			bundle.putString("picture", extraMessage);

			requester.requestAsync(pageID + "/feed", bundle, "POST", new PostToFriendsWallListener(this), null);
		}
		
		/**
		 * Set to 1 by loadUser().
		 */
		public int pictureState = 0;
		
		public String fqlData = "";
		public int loadingFql = 0;
		// Queries which friends of the current user also use the app
		public final void loadFqlFriends() {
			loadingFql = 1;
			
			Bundle params = new Bundle();
	        params.putString("method", "fql.query");
	        params.putString("query", "SELECT uid FROM user WHERE is_app_user AND uid IN (SELECT uid2 FROM friend WHERE uid1 = me())");

	        // Async GET with a null graph path, so the fql.query method parameter selects the
	        // call.
	        requester.requestAsync(null, params, "GET", new FriendsIngameRequestListener(this), null);
		}
		
		public final void clearFqlFriends() {
			loadingFql = 0;
			fqlData = "";
		}

	    /**
	     * Reads the stored token, not the live session, so it returns null before any
	     * saveSession() or after clearSession().
	     */
	    public final String getAccessToken()
	    {
	        SharedPreferences prefs = context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
	        return prefs.getString("access_token", null);
	    }
}
