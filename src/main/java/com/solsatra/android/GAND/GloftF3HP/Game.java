/*
 * Bridges a native game library with Android: the class loads the "game" library, builds a view
 * stack of GL surface, spinner, ad banner and hidden text field, and forwards touch, key and
 * accelerometer input to native methods. The native side drives everything else through static
 * methods for social login and friend lists, ads, awards, dialogs, device identity and hardware
 * info, which share state in static fields reached through activeGame. onCreate only records
 * activeGame and, until GameInstaller.sbStarted is true, launches the installer with request 100;
 * onActivityResult ends the process unless that returns result 1. First-time setup runs in
 * onResume under gameInitialized. Methods called from other threads reach the UI through uiHandler
 * posts or runOnUiThread.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Base64Coder;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftF3HP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftF3HP.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.GAND.GloftF3HP.iab.InAppBilling;
import com.solsatra.android.GAND.GloftF3HP.installer.GameInstaller;
import com.solsatra.android.GAND.GloftF3HP.installer.utils.Tracking;
import com.solsatra.glf.config_Android;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own accelerometer listener; the surface and global-layout callbacks have
 * empty bodies and are registered only for key-mode devices by bindSurfaceCallbacks.
 */
public class Game extends Activity implements SensorEventListener, SurfaceHolder.Callback, ViewTreeObserver.OnGlobalLayoutListener
{

	/**
	 * Loading the library while the class initializes lets every native declaration below resolve
	 * against it before the first call; without the library the class fails to initialize.
	 */
	static
	{
		System.loadLibrary("game");
	}

	/**
	 * Large spinner centered over the GL view during setup; it starts GONE.
	 */
	public static ProgressBar progressBar;

	public static final String localNotificationAction = "com.local.notification";

	/**
	 * Current root instance, set in onCreate after the task-root check and cleared in Exit; nearly
	 * every static helper dereferences it, so calling them before onCreate or after Exit throws
	 * NullPointerException.
	 */
	public static Game activeGame;

	/**
	 * Copied from GameRenderer's size during setup; GetDataSuffix reads screenWidth.
	 */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Set during setup when getBuildType() returns 1; it turns on the touchpad path in
	 * onTouchEvent, the slide-state calls and the alternate back key, which native code receives
	 * as 1004.
	 */
	public static boolean xperiaDevice = false;

	public static final int noValue  = -1;
	public static final int modeNone = 0;
	public static final int modeOne  = 1;
	public static final int modeTwo  = 2;
	static final int defaultZero     = 0;

	public AbsoluteLayout absoluteView;

	public static Device deviceInfo;
	public static final int defaultState = 0;
	public static final int stateReady   = 1;
	public static final int stateWaiting = 2;
	public static final int stateFailed  = 3;
	public static RelativeLayout rootLayout;
	public static AbsoluteLayout absoluteLayout;
	/**
	 * 0 makes onSensorChanged drop every reading and, on key-mode devices, makes onKeyDown return
	 * false before any native call; callLockSensor sets it.
	 */
	public static int sensorLockMode = 1;
	public static int hasFocusState = 0;
	public static RelativeLayout overlayLayout = null;

	public static AdServer adServer;

	public static int pendingAdCount;
	public static int pauseRequested;
	public static int resumeRequested;
	public static boolean pauseRequestedFlag = false;
	public static boolean resumeRequestedFlag = false;
	public static int gameSceneState = 0;
	public static int liveEventType = 0;

	public static float screenScale = 1.0f;

	private static Toast[] toastMessages;
	static Toast messageToast;
	static String toastText;
	private static Toast singleToast;

	public static int touchMode = 0;
	public static int audioStream = 3;
	/**
	 * While true, a back-key release that reaches the later branches of onKeyUp sends the task to
	 * the home screen instead of to native code; NotFirstLaunch clears it.
	 */
	public static boolean backToHome = true;
	public static int orientationFlag = 0;

	private SensorManager sensorManager;
	private Sensor accelerometer;

	/**
	 * Uses #NAME# placeholders, the form buildRateURL fills.
	 */
	public static String ingameAdsUrlTemplate = "http://ingameads.example/redir/?from=#SOURCEGAMECODE#&op=#MARKET#&pp=1&t=facebook&game=#SOURCEGAMECODE#&ver=#GAMEVERSION#&lg=#LANGCODE#&country=#COUNTRYOFDEVICE#&d=#DEVICETYPE#&f=#FIRMWARE#&udid=#IMEICODE#&ctg=FBOOK";
	/**
	 * The review hit RateTheGame sends; bare-word placeholders, filled there.
	 */
	public static String reviewHitUrlTemplate = "http://ingameads.example/redir/?from=SOURCEGAMECODE&op=MARKET&t=review&game=SOURCEGAMECODE&ctg=GAME_REVIEW&ver=GAMEVERSION&lg=LANGCODE&country=COUNTRYOFDEVICE&d=DEVICETYPE&f=FIRMWARE&udid=IMEICODE&ctg=GAME_REVIEW";
	/**
	 * The link openFacebookHit resolves; bare-word placeholders, filled there.
	 */
	public static String facebookHitUrlTemplate = "http://ingameads.example/redir/?from=FROMGAME&op=IPHO&pp=1&t=facebook&game=TOGAME&ver=VERSION&lg=LANG&country=COUNTRY&d=DEVICE&f=FIRMWARE&udid=UDID";
	/**
	 * Handed to each ProgressPollThread that onPrepareDialog starts for dialog 0.
	 */
	final Handler progressHandler = new FriendProgressHandler(this);

	public static int welcomeScreenIndex = 0;
	public static SplashScreen splashScreen = null;

	private static boolean sensorReady = false;

	public static boolean isTabletMode = false;

	/**
	 * Lets onWindowFocusChanged run enableXperiaTouchpad only on the first focus gain.
	 */
	boolean touchpadChecked = false;
	boolean altKeyHeld = false;

	/**
	 * Set once first-time setup finishes; until then key, touch and pause handling fall back to
	 * default behavior and each onResume tries setup again.
	 */
	static boolean gameInitialized = false;

	public static boolean glLiveLoading = false;
	/**
	 * 0 turns the banner off in UnlockAds and makes showAds return early; any other value allows
	 * ads.
	 */
	public static int adsUnlockState = 1;

	public static boolean tapjoyAdsVisible = true;
	public static boolean requestedFlag = false;
	/**
	 * Gate for the award update request: the update method clears it before starting, and the two
	 * award request methods set it back only when called with a null type.
	 */
	static boolean awardReady = true;
	public static String retrieveItemsUrl = "";

	public static String clearItemsUrl = "";

	public static String tapjoyActionUrl = "http://gllive-beta.example/ope/tapjoy.php?action=ACTION&game=GGI&user=udid:DEVICEID";

	public static String retrieveItemsAction = "retrieveitems";
	public static String clearItemsAction = "clearItems";
	public static String xpAwardType = "xp";
	public static String creditsAwardType = "credits";

	/**
	 * True when MotionEvent.getSource links, which needs API 9; on key-mode devices onTouchEvent
	 * forwards nothing while it is false.
	 */
	public static boolean touchpadEnabled = false;

	public static long lastResumeTime = 0L;

	/**
	 * Separate debounce stamps for back and menu keys: onKeyUp uses lastBackPressTime and
	 * onKeyDown uses lastMenuPressTime.
	 */
	private long lastBackPressTime = 0L;
	private long lastMenuPressTime = 0L;
	/**
	 * Window in milliseconds for ignoring a repeated back or menu press, and also the cap on
	 * onKeyUp's wait for nativeCanInterrupt.
	 */
	private int keyRepeatMillis = 500;	// press-key-2-times time interval

	/**
	 * Every branch of onAccuracyChanged sets it true; until the first accuracy callback arrives,
	 * onSensorChanged forwards nothing.
	 */
	private boolean accelerometerEnabled = false;

	/**
	 * Per-language toasts indexed by gameLanguage (0 to 9), built during setup; showing one before
	 * setup throws.
	 */
	public static Toast[] inviteNotifToasts;
	public static Toast[] oneInviteNotifToasts;
	public static Toast[] inviteFailToasts;
	public static Toast[] askToasts;
	public static Toast[] sendToasts;

	public static String[] inviteMenuLabels;
	public static String[] backMenuLabels;

	/**
	 * One-shot flag: SetCurrentGameLanguage raises it and IsNeedRefreshResources returns and
	 * clears it.
	 */
	public static int needRefreshFlag = 0;

	public static boolean igpLaunched = false;

	/**
	 * Created only on API 9 and later when Build.DEVICE is not "flyer"; onResume enables it and
	 * onPause disables it.
	 */
	private OrientationEventListener orientationListener = null;
	int lastOrientation = -1;

	/**
	 * GetOfflineItemList creates offlineItems once and sets the loaded flag; setup resets the flag
	 * to false.
	 */
	public static OfflineItemServerInfo offlineItems;
	public static boolean offlineItemsLoaded;

	public static GameGLSurfaceView glSurfaceView = null;

	public static int inputType = 0;

	/**
	 * Text of the input field saved by onPause when it hides a visible field.
	 */
	public static String savedInputText = "";

	/**
	 * Hidden edit text added above the GL view; while it is visible, onTouchEvent ignores touches.
	 */
	static ImeAwareEditText inputField;
	static TextInputHandler messageHandler;
	static InputMethodManager inputMethodManager;

	public static TelephonyManager telephonyManager = null;

	public static String versionName = "";

	public static boolean sch405Device = false;

	public static int textureCompressionType = 0;
	public static String manufacturerName = "";
	public static String deviceModel = "";
	public static String deviceCodename = "";
	public static String cpuName = "";
	public static String firmwareVersion = "";
	public static float bogoMips = 0.0f;
	public static float cpuMaxFreq = 0.0f;
	public static String gpuRenderer = "";

	public static int glLiveIndex = 0;
	public static int igpLanguage = 0;

	static boolean frameReady = false;

	/**
	 * 1 or 2 makes onResume send the task home instead of resuming rendering.
	 */
	static int launchMode = 0;

	/**
	 * Picks the sign of the x and y values that onSensorChanged forwards.
	 */
	public static boolean invertedAccelerometer = false;

	public static boolean reorientationEnabled = true;

	/**
	 * While false, onKeyDown and onKeyUp return false, touches and sensor readings are not
	 * forwarded, and onResume skips the push-event replay.
	 */
	public static boolean inputEnabled = false;
	static int inputMaxLength = 0;
	static int inputMode = 0;
	public static boolean inputOpen = false;
	public static boolean pendingSend = false;
	public static boolean pendingReceive = false;
	/**
	 * Fetched lazily by getMac, registerSensors and onResume and dropped by releaseSensors;
	 * enableWifi does nothing and isWifiEnabled reports 0 while it is null.
	 */
	private static WifiManager wifiManager;

	/**
	 * Written by showAlert just before it posts alertRunnable; a second showAlert before the post
	 * runs replaces them.
	 */
	static String alertTitle, alertMessage;
	static String alertButton;
	static final Runnable alertRunnable = new ShowFreeCaseDialogTask();
	/**
	 * Created on the thread that constructs the activity, the main thread, so posts from native or
	 * worker threads run on the UI thread.
	 */
	final Handler uiHandler = new Handler();

	final Runnable showProgressRunnable = new ShowProgressTask(this);
	final Runnable hideProgressRunnable = new HideProgressTask(this);
	final Runnable showDialogRunnable = new ShowMessageDialogTask(this);

	final Runnable facebookLoginRunnable = new FacebookLoginTask(this);
	final Runnable postToWallRunnable = new FacebookShareTask(this);
	final Runnable hideLoginDialogRunnable = new HideFacebookLoginTask(this);
	final Runnable showLoginDialogRunnable = new ShowFacebookLoginTask(this);

	/**
	 * Index into every per-language array: 0 EN, 1 FR, 2 SP, 3 DE, 4 IT, 5 BR, 6 JP, 7 CN, 8 KR, 9
	 * RU, as filled in setup and returned by GetPhoneLanguage; SetCurrentGameLanguage sets it.
	 */
	public static int gameLanguage = 0;

	private static int sessionCounter = 0;

	/**
	 * Last non-negative language given to openIGP, reused when it is called with a negative value.
	 */
	static int lastIgpLanguage = 0;

	public static boolean languageChanged = false;

	/**
	 * Dialog 0 from onCreateDialog; each time it is prepared a new progressThread starts, and
	 * GLLiveFriendLoading feeds that thread its maximum and progress.
	 */
	static ProgressDialog loadingDialog = null;
	static ProgressPollThread progressThread;

	static String spinnerTitle = "";
	static String spinnerMessage = "";
	/**
	 * -1 until ShowSpinner sets it; while it is 1 a back-key release in onKeyUp hides the progress
	 * spinner.
	 */
	static int spinnerMode = -1;
	public static boolean spinnerShowing = false;

	/**
	 * Folder from getSDFolder recorded during setup; onResume reads PNShow.dat from it.
	 */
	public static String sdFolder;

	static final String[] supportedResolutions =
	{
		"1280x752",
		"854x480",
		"800x480",
		"480x320"
	};

	/**
	 * Set true at the end of setup; Exit calls System.exit only when it is set, and onDestroy
	 * calls Exit only when it is set.
	 */
	public static boolean exitAfterKill = false;

	public static boolean initFinished = false;

	/**
	 * 1 while a friend request is running, 2 when its thread could not start;
	 * FriendList_getRetrieveData resets it to 0.
	 */
	public static int friendRetrieveStatus = 0;
	public static String friendRetrieveData = null;
	public static String friendRequestTarget = "";
	public static String friendRequestPayload = "";
	public static int friendRequestCount = 0;

	public static GLFacebook facebookSession = null;
	public static String facebookAppId = "YOUR_FACEBOOK_APP_ID";

	/**
	 * 128 by 128 when GameRenderer.screenWidth is at least 960 at setup, 64 by 64 otherwise; sent
	 * with every picture request.
	 */
	public static int avatarWidth = 64;
	public static int avatarHeight = 64;

	static String wallTitle = "";
	static String wallMessage = "";
	static String wallCaption = "";
	static String wallLink = "";
	static String wallPicture = "";
	/**
	 * Comma-separated ids gathered by AddFriendToBeInvited and cleared when an invitation is
	 * posted.
	 */
	private static String invitedFriendIds = "";
	private static String[] miscInviteLabels;
	public static int invitationCount = 0;
	public static boolean fbInviteOpen = false;
	public static boolean gllInviteOpen = false;
	public static FriendAvatarInfo myFacebookInfo = new FriendAvatarInfo();
	/**
	 * The lists are raw, with element types given in the trailing notes, so each getter casts on
	 * read.
	 */
	public static ArrayList facebookFriends = new ArrayList(); //FriendAvatarInfo
	public static ArrayList ingameFriends = new ArrayList(); //FriendAvatarInfo
	public static ArrayList gllFriends = new ArrayList(); //StringPair
	public static ArrayList friendCache = new ArrayList();
	/**
	 * JSON fragments; uidKeyPrefix is six characters long, the offset Facebook_getFriendsIngame
	 * adds past each match.
	 */
	public static final String nameJsonPrefix = "\"name\":\"";
	public static final String jsonQuote = "\"";
	public static final String idJsonPrefix = "\"id\":\"";
	public static final String jsonQuoteClose = "\"";
	public static final String uidKeyPrefix = "\"uid\":";
	public static final String jsonObjectEnd = "}";
	public static final String avatarCacheDir = "/avatars_cache/";
	public static final String pngExtension = ".png";
	public static final String avatarFilePrefix = "avatar_";

	/**
	 * Number of 1 ms passes after which onPause stops waiting, applied only when sch405Device is
	 * set.
	 */
	public static final int pauseWaitLimit = 400;

	/**
	 * Compared with the display label of KEYCODE_DPAD_CENTER in isXOkeysSwapped.
	 */
	private static final char circleLabel = '\u25cb';

	/**
	 * Unregistered and nulled in onDestroy when set; any exception there is ignored.
	 */
	public BroadcastReceiver screenReceiver = null;

	/**
	 * Joins ids with commas, so adding 11 then 22 gives 11,22, and counts each call in
	 * invitationCount; Facebook_SendInvitation posts the list and resets both.
	 */
	public static void AddFriendToBeInvited(String friendId)
	{
		if (invitedFriendIds == "")
		{
			invitedFriendIds = invitedFriendIds + friendId;
		}
		else
		{
			invitedFriendIds = invitedFriendIds + "," + friendId;
		}
		invitationCount++;
	}

	/**
	 * Returns the build-configuration string config_Android.sdkVersion, not the runtime API level
	 * that GetOSVersion reports.
	 */
	public static String AndroidVersion()
	{
		return config_Android.sdkVersion;
	}

	/**
	 * Indexes askToasts by gameLanguage, so setup must have built the array and the language must
	 * lie in 0 to 9.
	 */
	public static void AskSuccessMsg()
	{
		askToasts[gameLanguage].show();
	}

	/**
	 * Posts the hide on uiHandler and clears spinnerShowing at once, before the spinner is
	 * actually hidden.
	 */
	public static void DismissSpinner()
	{
		Log.i("Dev.Alpha", "Game.java: DismissSpinner()");
		activeGame.hideProgress();
		spinnerShowing = false;
	}

	/**
	 * Sends the task home first, drops the static GL view, telephony and activity references and
	 * unregisters every sensor listener, then kills its own process, followed by System.exit when
	 * exitAfterKill is set.
	 */
	public static void Exit()
	{
		sendAppToBackground();
		glSurfaceView = null;
		activeGame.releaseSensors();
		telephonyManager = null;
		activeGame = null;
		android.os.Process.killProcess(android.os.Process.myPid());
		if (exitAfterKill)
		{
			System.exit(0);
		}
	}

	/**
	 * Only queues the login on the UI thread and returns 1 at once; the outcome is read later
	 * through Facebook_getLoginStatus.
	 */
	public static int Facebook_Login()
	{
		activeGame.uiHandler.post(activeGame.facebookLoginRunnable);
		return 1;
	}

	/**
	 * Runs on the calling thread and returns 1 whatever logout does.
	 */
	public static int Facebook_Logout()
	{
		facebookSession.logout();
		return 1;
	}

	/**
	 * Posts straight through facebookSession on the calling thread, unlike Facebook_PostToMyWall,
	 * which hands its values to the UI thread.
	 */
	public static void Facebook_PostToFriendsWall(String friendId, String message, String caption, String link, String picture, String description)
	{
		facebookSession.postFeedToPage(friendId, message, caption, link, picture);
	}

	/**
	 * The values travel to postToWallRunnable through the wall* statics, so a second call before
	 * the post runs overwrites the first call's values.
	 */
	public static void Facebook_PostToMyWall(String title, String message, String caption, String link, String picture)
	{
		wallTitle = title;
		wallMessage = message;
		wallCaption = caption;
		wallLink = link;
		wallPicture = picture;
		activeGame.uiHandler.post(activeGame.postToWallRunnable);
	}

	public static void Facebook_SendDirectInvitation(String friendId)
	{
		// The message is the invite label for gameLanguage, so setup must have filled
		// miscInviteLabels.
		String message = miscInviteLabels[gameLanguage];
		if (friendId != "")
		{
			// The dialog work is posted to the main looper, so callers may be on any thread; the
			// pending id list is cleared but invitationCount is left unchanged.
			new Handler(Looper.getMainLooper()).post(new FacebookDirectInvitationTask(friendId, message));
			invitedFriendIds = "";
		}
	}

	/**
	 * Sends every id gathered since the last call and returns how many AddFriendToBeInvited calls
	 * that was, zeroing the count; three adds and then a call return 3, and an immediate second
	 * call returns 0.
	 */
	public static int Facebook_SendInvitation()
	{
		String message = miscInviteLabels[gameLanguage];
		String ids = invitedFriendIds;
		if (ids != "")
		{
			new Handler(Looper.getMainLooper()).post(new FacebookInvitationTask(ids, message));
			invitedFriendIds = "";
		}
		int count = invitationCount;
		invitationCount = 0;
		return count;
	}

	public static String Facebook_getAccessToken()
	{
		return facebookSession.getAccessToken();
	}

	public static String Facebook_getAppId()
	{
		return facebookAppId;
	}

	/**
	 * An out-of-range index returns an empty string instead of throwing; the other index getters
	 * below follow the same pattern.
	 */
	public static String Facebook_getFriendAvatar(int index)
	{
		return index >= 0 && index < facebookFriends.size() ? ((FriendAvatarInfo) facebookFriends.get(index)).avatarPath : "";
	}

	public static int Facebook_getFriendCount()
	{
		return facebookFriends.size();
	}

	/**
	 * Clears the list first, then adds one entry per element of the "data" array; a missing id or
	 * name throws inside the loop and ends parsing silently, so elements 0 to 2 stay when element
	 * 3 is incomplete.
	 */
	public static void Facebook_getFriendInfos(String response)
	{
		facebookFriends.clear();
		try
		{
			JSONArray data = Util.parseJson(response).getJSONArray("data");
			if (data != null)
			{
				int length = data.length();
				for (int i = 0; i < length; i++)
				{
					JSONObject friend = data.getJSONObject(i);
					String id = friend.getString("id");
					String name = friend.getString("name");
					facebookFriends.add(new FriendAvatarInfo(name, id));
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Parses whatever response the session holds, then calls clearFriends when loadingFriends is
	 * neither 0 nor 1; Facebook_sendGetFriendListRequest starts a new load only while the status
	 * is 0.
	 */
	public static void Facebook_getFriendList()
	{
		Facebook_getFriendInfos(facebookSession.friendsData);
		if (facebookSession.loadingFriends != 0 && facebookSession.loadingFriends != 1)
		{
			facebookSession.clearFriends();
		}
	}

	public static int Facebook_getFriendListStatus()
	{
		return facebookSession.loadingFriends;
	}

	public static String Facebook_getFriendName(int index)
	{
		return index >= 0 && index < facebookFriends.size() ? ((FriendAvatarInfo) facebookFriends.get(index)).name : "";
	}

	public static String Facebook_getFriendUID(int index)
	{
		return index >= 0 && index < facebookFriends.size() ? ((FriendAvatarInfo) facebookFriends.get(index)).userId : "";
	}

	/**
	 * Same pattern for the in-game friends query: parse fqlData, then call clearFqlFriends when
	 * loadingFql is outside 0 and 1.
	 */
	public static void Facebook_getFriendsIngame()
	{
		Facebook_getFriendsIngame(facebookSession.fqlData);
		if (facebookSession.loadingFql != 0 && facebookSession.loadingFql != 1)
		{
			facebookSession.clearFqlFriends();
		}
	}

	// Extracts every "uid": value up to the closing brace of its object.
	public static void Facebook_getFriendsIngame(String response)
	{
		// Each entry gets an empty name and, as its id, the raw text between the key and the next
		// closing brace.
		ingameFriends.clear();
		int position = 0;
		while (true)
		{
			int keyIndex = response.indexOf(uidKeyPrefix, position);
			if (keyIndex == -1)
			{
				return;
			}
			// Steps past the six-character key; for {"uid":123} the key is at 1, start is 7, the
			// brace is at 10, the id is 123, and the next search begins at that brace.
			int start = keyIndex + 6;
			position = response.indexOf(jsonObjectEnd, start);
			String uid = response.substring(start, position);
			ingameFriends.add(new FriendAvatarInfo("", uid));
		}
	}

	public static String Facebook_getFriendsIngameAvatar(int index)
	{
		return index >= 0 && index < ingameFriends.size() ? ((FriendAvatarInfo) ingameFriends.get(index)).avatarPath : "";
	}

	public static int Facebook_getFriendsIngameCount()
	{
		return ingameFriends.size();
	}

	public static String Facebook_getFriendsIngameName(int index)
	{
		return index >= 0 && index < ingameFriends.size() ? ((FriendAvatarInfo) ingameFriends.get(index)).name : "";
	}

	public static int Facebook_getFriendsIngameStatus()
	{
		return facebookSession.loadingFql;
	}

	public static String Facebook_getFriendsIngameUID(int index)
	{
		return index >= 0 && index < ingameFriends.size() ? ((FriendAvatarInfo) ingameFriends.get(index)).userId : "";
	}

	public static int Facebook_getLoginStatus()
	{
		return GLFacebook.loginState;
	}

	public static String Facebook_getMyAvatar()
	{
		return myFacebookInfo.avatarPath;
	}

	/**
	 * Same parse-then-clear pattern for the user's own profile, keyed on loadingMe.
	 */
	public static void Facebook_getMyInfo()
	{
		Facebook_getMyInfo(facebookSession.meData);
		if (facebookSession.loadingMe != 0 && facebookSession.loadingMe != 1)
		{
			facebookSession.clearMe();
		}
	}

	public static void Facebook_getMyInfo(String response)
	{
		String id = "";
		String name = "";
		try
		{
			// Cuts the object before its first_name field, closes it and wraps it as
			// {"data":[...]} so parseJson can read it; {"id":"7","name":"A","first_name":"A"}
			// becomes {"id":"7","name":"A"}.
			String trimmed = response.substring(0, response.indexOf(",\"first_name\"")) + "}";
			JSONArray data = Util.parseJson("{\"data\":[" + trimmed + "]}").getJSONArray("data");
			if (data == null)
			{
				return;
			}
			JSONObject me = data.getJSONObject(0);
			id = me.getString("id");
			name = me.getString("name");
			if (name == null || id == null)
			{
				return;
			}
		}
		catch (Exception e)
		{
		}
		// An exception falls through to these assignments, so a failed parse stores the id and
		// name reached so far, empty when the failure comes before them; only the early returns
		// leave the stored values untouched.
		myFacebookInfo.userId = id;
		myFacebookInfo.name = name;
	}

	public static int Facebook_getMyInfoStatus()
	{
		return facebookSession.loadingMe;
	}

	public static String Facebook_getMyName()
	{
		return myFacebookInfo.name;
	}

	public static String Facebook_getMyUID()
	{
		return myFacebookInfo.userId;
	}

	public static int Facebook_getPictureRequestStatus()
	{
		return facebookSession.pictureState;
	}

	public static void Facebook_hideLoginDialog()
	{
		activeGame.uiHandler.post(activeGame.hideLoginDialogRunnable);
	}

	/**
	 * Maps tryRestoreSession to 1 or 0 for native callers.
	 */
	public static int Facebook_isLoggedIn()
	{
		return facebookSession.tryRestoreSession() ? 1 : 0;
	}

	public static void Facebook_resetAvatarStatus()
	{
		facebookSession.pictureState = 0;
	}

	public static void Facebook_resetLoginStatus()
	{
		GLFacebook.resetLoginStatus();
	}

	/**
	 * Starts a load only while the status is 0, so repeated calls during a load do nothing; the
	 * two senders below follow the same rule.
	 */
	public static void Facebook_sendGetFriendListRequest()
	{
		if (facebookSession.loadingFriends == 0)
		{
			facebookSession.loadFriends();
		}
	}

	public static void Facebook_sendGetFriendsIngameRequest()
	{
		if (facebookSession.loadingFql == 0)
		{
			facebookSession.loadFqlFriends();
		}
	}

	public static void Facebook_sendGetMyInfoRequest()
	{
		if (facebookSession.loadingMe == 0)
		{
			facebookSession.loadMe();
		}
	}

	public static void Facebook_sendGetPictureRequest(String uid, String pictureType)
	{
		// Skipped while pictureState is 1 or uid is null; Facebook_resetAvatarStatus sets the
		// state back to 0, and the size sent is the avatar size chosen at setup.
		if (facebookSession.pictureState != 1 && uid != null)
		{
			Log.i("NFL 2013 Pro", "[Java - Facebook_sendGetPictureRequest]");
			facebookSession.loadUser(uid, pictureType, avatarWidth, avatarHeight);
		}
	}

	public static void Facebook_showLoginDialog()
	{
		activeGame.uiHandler.post(activeGame.showLoginDialogRunnable);
	}

	/**
	 * Ends the loading that GLLiveFriendLoading began: focus changes are honored again,
	 * gllInviteOpen makes onPause finish the list and onResume reopen it, and the launch is
	 * wrapped in nativeNoPauseSound(1) and nativeResumeSound.
	 */
	public static void FinishLoadingGLFriends()
	{
		Log.i("NFL Pro 2013", "GLLive Invite Friends: Finish Loading");
		GameGLSurfaceView.skipFocusChange = false;
		gllInviteOpen = true;
		nativeNoPauseSound(1);
		Intent intent = new Intent(GameRenderer.appContext, GLLiveListActivity.class);
		GameRenderer.appContext.startActivity(intent);
		nativeResumeSound();
	}

	/**
	 * fbInviteOpen stays true after launch, so onPause finishes the list activity and onResume
	 * calls this again to reopen it.
	 */
	public static void FriendList_ShowFBInvitation()
	{
		fbInviteOpen = true;
		Intent intent = new Intent(GameRenderer.appContext, FacebookListActivity.class);
		GameRenderer.appContext.startActivity(intent);
	}

	public static void FriendList_ShowGLLiveInvitation()
	{
		gllInviteOpen = true;
		nativeNoPauseSound(1);
		Intent intent = new Intent(GameRenderer.appContext, GLLiveListActivity.class);
		GameRenderer.appContext.startActivity(intent);
	}

	/**
	 * Reading resets the status to 0, so FriendList_getStatus no longer reports the finished
	 * request.
	 */
	public static String FriendList_getRetrieveData()
	{
		friendRetrieveStatus = 0;
		return friendRetrieveData;
	}

	public static int FriendList_getStatus()
	{
		return friendRetrieveStatus;
	}

	public static void FriendList_sendRequest(String target, String payload, int count)
	{
		// The request reaches HttpRequestTask, which takes no arguments, through the
		// friendRequest* statics; the status is 1 from here on, and 2 only if the thread fails to
		// start.
		friendRetrieveStatus = 1;
		friendRequestTarget = target;
		friendRequestPayload = payload;
		friendRequestCount = count;
		try
		{
			new Thread(new HttpRequestTask()).start();
		}
		catch (Exception e)
		{
			Log.d("sendFriendRequest--ERROR", "Error " + e);
			friendRetrieveStatus = 2;
		}
	}

	/**
	 * Sleeps on the calling thread before asking for collection; an interrupt skips the request.
	 */
	public static void GC(int waitMillis)
	{
		try
		{
			Thread.sleep(waitMillis);
			System.gc();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Runs in two modes. While glLiveLoading is false it suspends focus handling and sound, adds
	 * the friend once per uid, and either starts the loading task with total and number or shows
	 * an alert when total is 0; while it is true it appends without a duplicate check and pushes
	 * the counts to progressThread.
	 */
	public static void GLLiveFriendLoading(String uid, int number, String avatarPath, int total)
	{
		Log.i("NFL Pro 2013", "GLLiveFriendLoading: -------------- number " + number);
		Log.i("NFL Pro 2013", "                     -------------- uid " + uid);
		Log.i("NFL Pro 2013", "                     -------------- avaPath " + avatarPath);
		Log.i("NFL Pro 2013", "GLLiveFriendLoading  --------------");
		if (!glLiveLoading)
		{
			GameGLSurfaceView.skipFocusChange = true;
			nativePauseSound();
			StringPair[] friends = new StringPair[gllFriends.size()];
			int index;
			// The loop leaves index equal to the list size only when no stored key matches uid;
			// with keys a and b and uid b it stops at 1 and nothing is added.
			for (index = 0; index < gllFriends.size(); index++)
			{
				friends = (StringPair[]) gllFriends.toArray(friends);
				if (friends[index].key.equals(uid))
				{
					break;
				}
			}
			if (index == gllFriends.size())
			{
				gllFriends.add(new StringPair(uid, avatarPath));
			}
			if (total != 0)
			{
				activeGame.runOnUiThread(new ShowFriendLoadingTask(total, number));
				return;
			}
			showAlert("Error", "Sorry. You have no friend in GLLive.", "OK");
			return;
		}
		gllFriends.add(new StringPair(uid, avatarPath));
		progressThread.setMax(total);
		progressThread.setProgress(number);
	}

	public static long GetCurrentTime()
	{
		return System.currentTimeMillis();
	}

	/**
	 * A width of 480 or less gives "HVGA", so 480 gives HVGA and 800 gives an empty suffix.
	 */
	public static String GetDataSuffix()
	{
		return screenWidth <= 480 ? "HVGA" : "";
	}

	public static int GetOSVersion()
	{
		return Build.VERSION.SDK_INT;
	}

	public static int GetTextureFormat()
	{
		return textureCompressionType;
	}

	public static int HasFocus()
	{
		return hasFocusState;
	}

	/**
	 * Any exception, such as a null activeGame after Exit, is swallowed.
	 */
	public static void HideLoadingView()
	{
		try
		{
			activeGame.runOnUiThread(new HideLoadingViewTask());
		}
		catch (Exception e)
		{
		}
	}

	public static int IsCurrentNetworkConnectionExist()
	{
		return activeGame.checkConnectivity();
	}

	/**
	 * Fills the review template, then either opens a fixed page (mode 1) or sends the hit as a
	 * blocking GET on the calling thread, only logging whether a body came back; exceptions are
	 * printed.
	 */
	public static void RateTheGame(int mode)
	{
		Log.i("RateTheGame", "RateTheGame was shownnnnnnnnnnnnnn");
		try
		{
			String deviceType = Build.MANUFACTURER + "_" + Build.MODEL;
			String firmware = Build.VERSION.RELEASE;
			Log.i("GAME", "LANGCODE=" + Locale.getDefault().getLanguage());
			Log.i("GAME", "COUNTRYOFDEVICE=" + Locale.getDefault().getCountry());
			Log.i("GAME", "DEVICETYPE=" + deviceType);
			Log.i("GAME", "FIRMWARE=" + firmware);
			Log.i("GAME", "IMEICODE=" + getIMEI());
			// Each replace is literal and hits every occurrence, so SOURCEGAMECODE, which appears
			// twice in the template, is filled in both places.
			String link = reviewHitUrlTemplate
					.replace("SOURCEGAMECODE", config_Android.gameShortCode)
					.replace("MARKET", config_Android.storeName)
					.replace("GAMEVERSION", "1.0.3")
					.replace("LANGCODE", Locale.getDefault().getLanguage())
					.replace("COUNTRYOFDEVICE", Locale.getDefault().getCountry())
					.replace("DEVICETYPE", deviceType)
					.replace("FIRMWARE", firmware);
			String reviewLink;
			// When no device id can be found, IMEICODE is replaced with the literal 2.
			if (getIMEI() == null)
			{
				reviewLink = link.replace("IMEICODE", "2");
			}
			else
			{
				reviewLink = link.replace("IMEICODE", getIMEI());
			}
			// Manufacturer and model may contain spaces, which HttpGet would reject, so every use
			// of the link strips them.
			Log.i("RateTheGame", "Delta REVIEW_HIT_LINK ====== " + reviewLink.replace(" ", ""));
			if (mode == 1)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://short.example/42807381"));
				GameRenderer.appContext.startActivity(intent);
			}
			else
			{
				Log.i("RateTheGame", " REVIEW_HIT_LINK ====== " + reviewLink.replace(" ", ""));
				String httpResponse = getHttpResponse(reviewLink.replace(" ", ""));
				if (httpResponse != null && !httpResponse.equals(""))
				{
					Log.i("RateTheGame", " RateTheGame HIT success ");
				}
			}
			Log.i("RateTheGame", "Delta2 REVIEW_HIT_LINK ====== " + reviewLink.replace(" ", ""));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void ResetGLLiveAccountInformation()
	{
		GLLiveActivity.Logout("");
	}

	public static void SendSuccessMsg()
	{
		sendToasts[gameLanguage].show();
	}

	public static native void SetEnableTopBar();

	/**
	 * locked true gives EnableReorientation(0), which turns reorientationEnabled off.
	 */
	public static void SetLockOrientation(boolean locked)
	{
		EnableReorientation(!locked ? 1 : 0);
	}

	public static void ShowAwardDialog(int languageIndex, int awardCount, String awardType)
	{
		// The task receives awardCount before languageIndex, the reverse of this method's
		// parameter order.
		activeGame.runOnUiThread(new AwardDialogTask(awardCount, languageIndex, awardType));
	}

	private static void ShowDialog()
	{
		Log.i("Dev.Alpha", "ShowDialog 11111111111111111");
		activeGame.showMessageDialog();
	}

	public static void ShowLoadingView()
	{
		try
		{
			activeGame.runOnUiThread(new ShowLoadingViewTask());
		}
		catch (Exception e)
		{
		}
	}

	public static void ShowRefreshTapjoyBanner()
	{
		if (AdServer.bannerEnabled)
		{
			activeGame.runOnUiThread(new ShowTapjoyBannerTask());
		}
	}

	/**
	 * Mode 0 shows the message dialog and any other mode the progress spinner; both are posted on
	 * uiHandler, and spinnerShowing is set before either appears.
	 */
	public static void ShowSpinner(String title, String message, int mode)
	{
		spinnerTitle = title;
		spinnerMessage = message;
		spinnerMode = mode;
		if (mode == 0)
		{
			ShowDialog();
			Log.i("Dev.Alpha", "ShowSpinner 0");
		}
		else
		{
			activeGame.showProgress();
			Log.i("Dev.Alpha", "ShowSpinner 1");
		}
		spinnerShowing = true;
	}

	/**
	 * The text travels through the static toastText, so two calls before the UI thread runs show
	 * the second text.
	 */
	public static void ShowToastMessage(String text)
	{
		toastText = text;
		activeGame.runOnUiThread(new ShowToastTask());
	}

	/**
	 * 1 shows the progress spinner; any other value hides it.
	 */
	public static void ShowWaitingPopup(int show)
	{
		if (show == 1)
		{
			activeGame.showProgress();
		}
		else
		{
			activeGame.hideProgress();
		}
	}

	public static void SwapBuffers()
	{
		GameGLSurfaceView.swapBuffers();
	}

	/**
	 * 0 turns the banner flag off and posts AdCheckTask; other values are only recorded, and
	 * showAds refuses to show while the state is 0.
	 */
	public static void UnlockAds(int state)
	{
		adsUnlockState = state;
		Log.i("NFL 2013 Pro Freemium HD+", "UnlockAds: CanShowAds === " + adsUnlockState);
		try
		{
			if (adsUnlockState == 0)
			{
				AdServer.bannerEnabled = false;
				activeGame.runOnUiThread(new AdCheckTask());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * One-time setup guarded by gameInitialized; onResume runs the same sequence inline. The SD
	 * folder is handed to native code first, then come the social session and string tables, the
	 * views, identity values, sensors and billing.
	 */
	private void initialize()
	{
		if (!gameInitialized)
		{
			isTabletMode = isTablet();

			// getSDFolder also creates the folder when missing, and the path reaches native code
			// before anything else uses it.
			sdFolder = getSDFolder();
			Log.i("Dev.Beta", "-------------------" + sdFolder);

			nativeGetSDCard(sdFolder);

			facebookSession = new GLFacebook(this, this, facebookAppId);
			// Uses the renderer's width, so 1280 gives 128 pixel avatars and 800 gives 64.
			if (GameRenderer.screenWidth >= 960)
			{
				avatarWidth = 128;
				avatarHeight = 128;
			}
			else
			{
				avatarWidth = 64;
				avatarHeight = 64;
			}

			versionName = getVersionName(Game.activeGame, getClass());

			// Slot order is the language index used by gameLanguage; slots 6 and 7 are written out
			// of order but end up JP and CN.
			toastMessages = new Toast[10];
			toastMessages[0] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_EN), Toast.LENGTH_SHORT);
			toastMessages[1] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_FR), Toast.LENGTH_SHORT);
			toastMessages[2] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_SP), Toast.LENGTH_SHORT);
			toastMessages[3] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_DE), Toast.LENGTH_SHORT);
			toastMessages[4] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_IT), Toast.LENGTH_SHORT);
			toastMessages[5] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_BR), Toast.LENGTH_SHORT);
			toastMessages[7] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_CN), Toast.LENGTH_SHORT);
			toastMessages[6] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_JP), Toast.LENGTH_SHORT);
			toastMessages[8] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_KR), Toast.LENGTH_SHORT);
			toastMessages[9] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_RU), Toast.LENGTH_SHORT);

			miscInviteLabels = new String[10];
			miscInviteLabels[0] = getString(R.string.MISC_SEND_INVITE_EN);
			miscInviteLabels[1] = getString(R.string.MISC_SEND_INVITE_FR);
			miscInviteLabels[2] = getString(R.string.MISC_SEND_INVITE_SP);
			miscInviteLabels[3] = getString(R.string.MISC_SEND_INVITE_DE);
			miscInviteLabels[4] = getString(R.string.MISC_SEND_INVITE_IT);
			miscInviteLabels[5] = getString(R.string.MISC_SEND_INVITE_BR);
			miscInviteLabels[7] = getString(R.string.MISC_SEND_INVITE_CN);
			miscInviteLabels[6] = getString(R.string.MISC_SEND_INVITE_JP);
			miscInviteLabels[8] = getString(R.string.MISC_SEND_INVITE_KR);
			miscInviteLabels[9] = getString(R.string.MISC_SEND_INVITE_RU);

			inviteNotifToasts = new Toast[10];
			inviteNotifToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_EN), Toast.LENGTH_SHORT);
			inviteNotifToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FR), Toast.LENGTH_SHORT);
			inviteNotifToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_SP), Toast.LENGTH_SHORT);
			inviteNotifToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_DE), Toast.LENGTH_SHORT);
			inviteNotifToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_IT), Toast.LENGTH_SHORT);
			inviteNotifToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_BR), Toast.LENGTH_SHORT);
			inviteNotifToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_CN), Toast.LENGTH_SHORT);
			inviteNotifToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_JP), Toast.LENGTH_SHORT);
			inviteNotifToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_KR), Toast.LENGTH_SHORT);
			inviteNotifToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_RU), Toast.LENGTH_SHORT);

			oneInviteNotifToasts = new Toast[10];
			oneInviteNotifToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_EN), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_FR), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_SP), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_DE), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_IT), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_BR), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_CN), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_JP), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_KR), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_RU), Toast.LENGTH_SHORT);

			inviteFailToasts = new Toast[10];
			inviteFailToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_EN), Toast.LENGTH_SHORT);
			inviteFailToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_FR), Toast.LENGTH_SHORT);
			inviteFailToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_SP), Toast.LENGTH_SHORT);
			inviteFailToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_DE), Toast.LENGTH_SHORT);
			inviteFailToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_IT), Toast.LENGTH_SHORT);
			inviteFailToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_BR), Toast.LENGTH_SHORT);
			inviteFailToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_CN), Toast.LENGTH_SHORT);
			inviteFailToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_JP), Toast.LENGTH_SHORT);
			inviteFailToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_KR), Toast.LENGTH_SHORT);
			inviteFailToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_RU), Toast.LENGTH_SHORT);

			askToasts = new Toast[10];
			askToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_EN), Toast.LENGTH_SHORT);
			askToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_FR), Toast.LENGTH_SHORT);
			askToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_SP), Toast.LENGTH_SHORT);
			askToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_DE), Toast.LENGTH_SHORT);
			askToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_IT), Toast.LENGTH_SHORT);
			askToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_BR), Toast.LENGTH_SHORT);
			askToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_CN), Toast.LENGTH_SHORT);
			askToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_JP), Toast.LENGTH_SHORT);
			askToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_KR), Toast.LENGTH_SHORT);
			askToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_RU), Toast.LENGTH_SHORT);

			sendToasts = new Toast[10];
			sendToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_EN), Toast.LENGTH_SHORT);
			sendToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_FR), Toast.LENGTH_SHORT);
			sendToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_SP), Toast.LENGTH_SHORT);
			sendToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_DE), Toast.LENGTH_SHORT);
			sendToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_IT), Toast.LENGTH_SHORT);
			sendToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_BR), Toast.LENGTH_SHORT);
			sendToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_CN), Toast.LENGTH_SHORT);
			sendToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_JP), Toast.LENGTH_SHORT);
			sendToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_KR), Toast.LENGTH_SHORT);
			sendToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_RU), Toast.LENGTH_SHORT);

			inviteMenuLabels = new String[10];
			backMenuLabels = new String[10];

			backMenuLabels[0] =  getString(R.string.MENU_SEND_BACK_EN);
			backMenuLabels[1] =  getString(R.string.MENU_SEND_BACK_FR);
			backMenuLabels[2] =  getString(R.string.MENU_SEND_BACK_SP);
			backMenuLabels[3] =  getString(R.string.MENU_SEND_BACK_DE);
			backMenuLabels[4] =  getString(R.string.MENU_SEND_BACK_IT);
			backMenuLabels[5] =  getString(R.string.MENU_SEND_BACK_BR);
			backMenuLabels[7] =  getString(R.string.MENU_SEND_BACK_CN);
			backMenuLabels[6] =  getString(R.string.MENU_SEND_BACK_JP);
			backMenuLabels[8] =  getString(R.string.MENU_SEND_BACK_KR);
			backMenuLabels[9] =  getString(R.string.MENU_SEND_BACK_RU);

			inviteMenuLabels[0] =  getString(R.string.MENU_SEND_INVITE_EN);
			inviteMenuLabels[1] =  getString(R.string.MENU_SEND_INVITE_FR);
			inviteMenuLabels[2] =  getString(R.string.MENU_SEND_INVITE_SP);
			inviteMenuLabels[3] =  getString(R.string.MENU_SEND_INVITE_DE);
			inviteMenuLabels[4] =  getString(R.string.MENU_SEND_INVITE_IT);
			inviteMenuLabels[5] =  getString(R.string.MENU_SEND_INVITE_BR);
			inviteMenuLabels[7] =  getString(R.string.MENU_SEND_INVITE_CN);
			inviteMenuLabels[6] =  getString(R.string.MENU_SEND_INVITE_JP);
			inviteMenuLabels[8] =  getString(R.string.MENU_SEND_INVITE_KR);
			inviteMenuLabels[9] =  getString(R.string.MENU_SEND_INVITE_RU);

			// getBuildType queries the device configuration through activeGame, so activeGame must
			// already be set.
			if (getBuildType() == 1) {	// device is running in Keymode
				xperiaDevice = true;
			}
			enableColorCorrection();			// Enable ColorCorrection MODEL
			C2DMAndroidUtils.Init(this);
			messageHandler = new TextInputHandler(this);
			glSurfaceView = new GameGLSurfaceView(this);
			((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

			screenWidth = GameRenderer.screenWidth;
			screenHeight = GameRenderer.screenHeight;
			// Native device and utility state is initialized before nativeGetUDID and nativeGetMAC
			// receive their values, and setContext gives getMac the context it reads.
			Device.nativeInit();
			SUtils.nativeInit();
			SUtils.setContext(this);
			nativeGetUDID(Device.getDeviceId());
			nativeGetMAC(getMac());
			adServer = new AdServer(this);
			// Children draw in the order added, so the GL view sits at the bottom and the spinner,
			// banner and input field above it.
			rootLayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rootLayout.addView(glSurfaceView, params);
			setContentView(rootLayout);

			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			progressBar = new ProgressBar(this, null,
						   android.R.attr.progressBarStyleLarge);
			progressBar.setVisibility(View.GONE);

			rootLayout.addView(progressBar, params);
			Display d = activeGame.getWindowManager().getDefaultDisplay();
			int sh, sw;

			// sw is the longer side and sh the shorter, so a 480 by 800 display gives sw 800 and
			// sh 480 in either orientation.
			if (d.getWidth() > d.getHeight())
			{
				sw = d.getWidth();
			}
			else
			{
				sw = d.getHeight();
			}
			if (d.getWidth() < d.getHeight())
			{
				sh = d.getWidth();
			}
			else
			{
				sh = d.getHeight();
			}
			adServer.setupBanner(rootLayout);
			inputField = new ImeAwareEditText(this);
			inputField.setOnEditorActionListener(new TextEditorActionListener(this));
			// IME_FLAG_NO_EXTRACT_UI keeps the soft keyboard from opening its own fullscreen
			// editor in landscape, so the game stays visible behind it.
			inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			inputField.setTextSize((float)16);
			inputField.setTypeface(Typeface.create("Tahoma", Typeface.BOLD));
			inputField.setGravity(Gravity.CENTER);

			inputField.setVisibility(View.GONE);
			rootLayout.addView(inputField);
			inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			if (xperiaDevice) {
				bindSurfaceCallbacks();
				try
				{
					// MotionEvent.getSource exists only from API 9; on older systems the call
					// throws a LinkageError (NoSuchMethodError) and the touchpad path stays off.
					MotionEvent e = MotionEvent.obtain(1, 1, MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0);
					e.getSource();
					touchpadEnabled = true;
				}
				catch (LinkageError error)
				{
					touchpadEnabled = false;
				}
				// Navigation not hidden enables slide mode (1) and hidden disables it (0); any
				// other value leaves native state unchanged.
				if (Game.activeGame.getResources().getConfiguration().navigationHidden
						== Configuration.NAVIGATIONHIDDEN_NO) {
					Log.i("DevGamma", "Configuration.NAVIGATIONHIDDEN_NO");
					nativeIsSlideEnable(1);
				} else if (Game.activeGame.getResources().getConfiguration().navigationHidden
						== Configuration.NAVIGATIONHIDDEN_YES) {
					Log.i("DevGamma", "Configuration.NAVIGATIONHIDDEN_YES");
					nativeIsSlideEnable(0);
				}
			}

			Tracking.init((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
			// Volume keys then adjust the music stream, and native code learns whether other music
			// is already playing.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			nativeResumeGameSound(((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isMusicActive() ? 1 : 0);
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			InAppBilling.init(this);
			offlineItemsLoaded = false;
			exitAfterKill = true;
			initFinished = true;

			// Marks the one device name on which onPause's frame wait is bounded by
			// pauseWaitLimit.
			if (Build.DEVICE.toLowerCase().equals("sch-i405"))
				sch405Device = true;

			// Same condition IsOrientationSupport reports: API 9 or later and a device other than
			// "flyer".
			if (Build.VERSION.SDK_INT >= 9 && Build.DEVICE.compareTo("flyer") != 0)
			{
				orientationListener = new OrientationListener(this, this);
			}
			gameInitialized = true;
		}
	}

	private void enableXperiaTouchpad(boolean touchpadOn) {
		// Only on key-mode devices: hands the parent of the decor root view to native
		// processTouchpadAsPointer and prints the outcome; an exception clears touchpadChecked.
		if (isXperia() != 0) {
			try {
				View view = getWindow().getDecorView().getRootView();
				if (view != null) {
					ViewParent parent = view.getParent();
					if (parent != null) {
						if (processTouchpadAsPointer(0, parent, touchpadOn)) System.out.println("success processTouchpadAsPointer");
						else System.out.println("failure processTouchpadAsPointer");
					} else Log.e("FX", "LOLLLLLLLLLLLL");
				}
			} catch (Exception e) {
				System.out.println("Unable to set processTouchpadAsPointer: " + e.toString());
				touchpadChecked = false;
			}
		}
	}

	private void bindSurfaceCallbacks()
	{
		// Registers this activity for surface and layout callbacks, whose bodies are empty, and
		// gives the GL view focus.
		glSurfaceView.getHolder().addCallback(this);
		glSurfaceView.requestFocus();
		glSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public static String buildRateURL(String server_url) {
		Log.e("Delta11111111111111", "public static String buildRateURL(String server) ");
		// Needs SUtils to hold a context, set during setup. A null telephony id falls back to
		// Device.getDeviceId, and spaces are removed at the end, so a model "A B" appears as AB.
		TelephonyManager telephonyManager = (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);

		String udid = telephonyManager.getDeviceId();
		String country = Locale.getDefault().getCountry();
		String lang = Locale.getDefault().getLanguage();

		String deviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
		String firmWare = android.os.Build.VERSION.RELEASE;

		return server_url.replace("#SOURCEGAMECODE#", "F3HP")
				.replace("#MARKET#", "GAND")
				.replace("#GAMEVERSION#", "1.0.3")
				.replace("#LANGCODE#", lang)
				.replace("#COUNTRYOFDEVICE#", country)
				.replace("#DEVICETYPE#", deviceType)
				.replace("#FIRMWARE#", firmWare)
				.replace("#IMEICODE#", udid != null ? udid : Device.getDeviceId())
				.replace(" ", "");
	}

	private void registerSensors() {
		// Same two steps onResume performs inline: fetch the Wi-Fi manager if needed, then
		// register the accelerometer at UI rate.
		if (wifiManager == null) {
			wifiManager = (WifiManager) getSystemService(android.content.Context.WIFI_SERVICE);
		}
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
	}

	public static void EnableReorientation(int enable)
	{
		// Only 1 enables; 0 or any other value disables.
		reorientationEnabled = (enable == 1);
	}

	public static void callLockSensor(int mode)
	{
		sensorLockMode = mode;
	}

	public static boolean checkFreeCashReady()
	{
		return adServer.adsEnabled;
	}

	public static void clearAwardByTypeInTapjoy(String type, int totalPrices, int language)
	{
		// A null type only reopens the award gate, with no request; otherwise AwardUpdateTask runs
		// on a new thread, receiving language before totalPrices.
		if (type == null)
		{
			awardReady = true;
			return;
		}

		new Thread(new AwardUpdateTask(type, language, totalPrices)).start();
	}

	private void unregisterSensors()
	{
		// Removes only the accelerometer registration and keeps sensorManager, so onResume can
		// register again.
		if (sensorManager != null)
		{
			sensorManager.unregisterListener(this, accelerometer);
		}
	}

	private void releaseSensors()
	{
		// Removes every listener and drops the managers; Exit calls it just before killing the
		// process.
		if (sensorManager != null)
		{
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
		wifiManager = null;
	}

	public static void enableColorCorrection() {
		String[] galaxyS = {"gt-i9000"};
		String[] galaxyS2 = {"gt-i9100"};
		String[] amazonKindle = {"amazon kindle_fire", "kindle fire"};
		String[] sharpArosR800 = {"r800", "so-01d"};
		String[] galaxyS3 = {"gt-i9300"};
		String[] galaxyNote = {"gt-n7000"};
		String[] nexus7 = {"nexus 7"};
		String[] tft = {"tft"};
		String[] HTC = {"evo 4g", "pc36100"};
		String[] galaxyNexus = {"galaxy nexus", "i9250"};

		// Lowercased model substring match against ten tables in fixed order; the first hit sends
		// its table's code, 1 to 10, and no hit sends 0. A model containing an entry of the second
		// table gets 2 even if a later table would also match.
		String model = Build.MODEL.toLowerCase();
		Log.i("ColorCorrection", "Model: " + model);
		for (int i = 0; i < galaxyS.length; ++i) {
			if (model.indexOf(galaxyS[i]) != -1) {
				nativeEnableColorCorrection(1);
				Log.i("Color Correction: ", "Model : " + galaxyS[i]);
				return;
			}
		}
		for (int i = 0; i < galaxyS2.length; ++i) {
			if (model.indexOf(galaxyS2[i]) != -1) {
				nativeEnableColorCorrection(2);
				Log.i("Color Correction: ", "Model : " + galaxyS2[i]);
				return;
			}
		}
		for (int i = 0; i < amazonKindle.length; ++i) {
			if (model.indexOf(amazonKindle[i]) != -1) {
				nativeEnableColorCorrection(3);
				Log.i("Color Correction: ", "Model : " + amazonKindle[i]);
				return;
			}
		}
		for (int i = 0; i < sharpArosR800.length; ++i) {
			if (model.indexOf(sharpArosR800[i]) != -1) {
				nativeEnableColorCorrection(4);
				Log.i("Color Correction: ", "Model : " + sharpArosR800[i]);
				return;
			}
		}
		for (int i = 0; i < galaxyS3.length; ++i) {
			if (model.indexOf(galaxyS3[i]) != -1) {
				nativeEnableColorCorrection(5);
				Log.i("Color Correction: ", "Model : " + galaxyS3[i]);
				return;
			}
		}
		for (int i = 0; i < galaxyNote.length; ++i) {
			if (model.indexOf(galaxyNote[i]) != -1) {
				nativeEnableColorCorrection(6);
				Log.i("Color Correction: ", "Model : " + galaxyNote[i]);
				return;
			}
		}
		for (int i = 0; i < nexus7.length; ++i) {
			if (model.indexOf(nexus7[i]) != -1) {
				nativeEnableColorCorrection(7);
				Log.i("Color Correction: ", "Model : " + nexus7[i]);
				return;
			}
		}
		for (int i = 0; i < tft.length; ++i) {
			if (model.indexOf(tft[i]) != -1) {
				nativeEnableColorCorrection(8);
				Log.i("Color Correction: ", "Model : " + tft[i]);
				return;
			}
		}
		for (int i = 0; i < HTC.length; ++i) {
			if (model.indexOf(HTC[i]) != -1) {
				nativeEnableColorCorrection(9);
				Log.i("Color Correction: ", "Model : " + HTC[i]);
				return;
			}
		}
		for (int i = 0; i < galaxyNexus.length; ++i) {
			if (model.indexOf(galaxyNexus[i]) != -1) {
				nativeEnableColorCorrection(10);
				Log.i("Color Correction: ", "Model : " + galaxyNexus[i]);
				return;
			}
		}
		nativeEnableColorCorrection(0);
	}

	public static void enableWifi(int enable)
	{
		try
		{
			// Non-zero enables Wi-Fi and 0 disables it; nothing happens while wifiManager is null,
			// and failures such as a missing permission are swallowed.
			if (wifiManager != null)
			{
				if (enable != 0)
				{
					wifiManager.setWifiEnabled(true);
				}
				else
				{
					wifiManager.setWifiEnabled(false);
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	private void showProgress()
	{
		Log.i("Dev.Alpha", "doShowProgress 1");
		// Both progress helpers post to uiHandler, so native threads may call them.
		uiHandler.post(showProgressRunnable);
	}

	private void hideProgress()
	{
		Log.i("Dev.Alpha", "Game.java: doHideProgress()");
		uiHandler.post(hideProgressRunnable);
	}

	public static Game getActivityContext() {
		Log.d("Alpha - Debug", " ###########################  Game.getActivityContext" + activeGame);
		// Also points SUtils back at activeGame on every call.
		SUtils.setContext(activeGame);
		return activeGame;
	}

	public static String getAndroidID() {
		String deviceID = android.provider.Settings.Secure.getString(
				activeGame.getApplicationContext().getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		// An empty ANDROID_ID becomes null so getIdentifier moves on to its last check.
		if (deviceID.length() <= 0) {
			deviceID = null;
		}
		return deviceID;
	}

	public static void getAwardByTypeInTapjoy(String type, int amount)
	{
		// A null type only reopens the award gate; otherwise ClearAwardTask runs on a new thread
		// with the type and amount.
		if (type == null)
		{
			awardReady = true;
			return;
		}
		new Thread(new ClearAwardTask(type, amount)).start();
	}

	// Sony Ericsson devices with a d-pad and no keyboard run in key mode.
	public static int getBuildType() {
		ActivityManager actManager = (ActivityManager) Game.activeGame.getSystemService(ACTIVITY_SERVICE);
		ConfigurationInfo info = actManager.getDeviceConfigurationInfo();
		// Both conditions must hold, d-pad navigation and no keyboard; only then is the
		// manufacturer compared, so every other device gets 0.
		if (info.reqNavigation == Configuration.NAVIGATION_DPAD &&
				info.reqKeyboardType == Configuration.KEYBOARD_NOKEYS) {
			if (android.os.Build.MANUFACTURER.toLowerCase().equals("sony ericsson")) {
				return 1;
			}
		}
		return 0;
	}

	public static String getCPUSerial() {
		try {
			// Reads /proc/cpuinfo through cat in 1024-byte chunks and splits on newline or colon,
			// so each label is followed by its value; the untrimmed value after "Serial" is
			// returned when removing its zeros leaves text, so " 00a1" leaves a1 and is returned
			// with its leading space. Any failure returns null.
			String SERIAL_CMD[] = new String[2];
			SERIAL_CMD[0] = "/system/bin/cat";
			SERIAL_CMD[1] = "/proc/cpuinfo";
			ProcessBuilder processBuilder = new ProcessBuilder(SERIAL_CMD);
			InputStream in = processBuilder.start().getInputStream();
			byte [] b = new byte [1024];
			while (in.read(b) != -1) {
				String data = new String(b);
				String[] parts = data.split("\n|:");
				for (int i = 0; i < parts.length; i++) {
					if (parts[i].trim().equals("Serial")) {
						if (parts[i + 1] != null) {
							String devID = parts[i + 1].replace("0", "").trim();
							if (!devID.equals("")) {
								in.close();
								return parts[i + 1];
							}
						}
					}
				}
			}
			in.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static int getDeviceMaxVolume() {
		AudioManager audioManager = (AudioManager) activeGame.getSystemService(Context.AUDIO_SERVICE);
		// Upper bound for setDeviceVolume and getDeviceVolume on the music stream.
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public static int getDeviceVolume() {
		Log.e("DEV.DELTA", "getDeviceVolume ne");
		AudioManager audioManager = (AudioManager) activeGame.getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public static long getElapsedRealtime()
	{
		return SystemClock.elapsedRealtime();
	}

	public static long getElapsedTimeWhenFirstShutdown()
	{
		return NFL2012BroadcastReceiver.firstRecordTime;
	}

	public static String getHttpResponse(String uri) {
		BufferedReader in = null;
		try {
			// Blocking GET on the calling thread; body lines are concatenated without separators,
			// so lines "a" and "b" give "ab", and any failure prints the trace and returns null.
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(uri);

			HttpResponse response = client.execute(request);
			in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";

			while ((line = in.readLine()) != null) {
				sb.append(line);
			}

			in.close();
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return null;
	}

	public static String getIMEI()
	{
		// Fallback chain: telephony device id, then Build.SERIAL from API 9 unless it reads
		// "unknown", then the ro.serialno system property read by reflection, then ANDROID_ID, and
		// last an id file in the SD folder. With no SUtils context it returns null.
		String deviceId = null;
		if (SUtils.getContext() != null)
		{
			deviceId = ((TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (deviceId == null)
			{
				if (Build.VERSION.SDK_INT >= 9)
				{
					deviceId = Build.SERIAL;
					if (deviceId != null && !deviceId.equals("unknown"))
					{
						return deviceId;
					}
				}

				try
				{
					Class<?> c = Class.forName("android.os.SystemProperties");
					deviceId = (String) c.getMethod("get", String.class).invoke(c, "ro.serialno");

					if (deviceId != null &&
						deviceId.length() > 0 &&
						!deviceId.equals("unknown"))
					{
						return deviceId;
					}
				}
				catch (Exception e) {}

				deviceId = android.provider.Settings.Secure.getString(SUtils.getContext().getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
				if (deviceId == null || deviceId.length() <= 0)
				{
					// A generated id is persisted here so later calls, and later runs, read the
					// same value instead of a new random one.
					String deviceIdFile = getSDFolder() + "/.nomedia";
					deviceId = SUtils.ReadFile(deviceIdFile);
					if (deviceId == null || deviceId.length() == 0)
					{
						// A random UUID without its four dashes, 32 hex characters; the file is
						// made read-only after writing.
						deviceId = UUID.randomUUID().toString();
						deviceId = deviceId.replaceAll("-", "");
						SUtils.WriteFile(deviceIdFile, deviceId);
						try
						{
							File fd = new File(deviceIdFile);
							if (fd.exists())
								fd.setReadOnly();
						}
						catch (Exception e)
						{
						}
					}
				}
			}
		}
		return deviceId;
	}

	public static String getIdentifier() {
		String deviceID = null;
		//1.IMEI
		deviceID = getIMEI();
		if (deviceID != null) {
			Log.i("devepsilon", "get IMEI" + deviceID);
			return deviceID;
		}
		//2.GetSerial
		deviceID = getSerial();
		if (deviceID != null) {
			Log.i("devepsilon", "getSerial()");
			return deviceID;
		}

		//3.SerialNO
		deviceID = getSerialNo();
		if (deviceID != null) {
			Log.i("devepsilon", "getSerialNo()");
			return deviceID;
		}

		//4.CPUSerial
		deviceID = getCPUSerial();
		if (deviceID != null) {
			Log.i("devepsilon", "getCPUSerial()");
			return deviceID;
		}

		//5.MAC address
		deviceID = getMac();
		if (deviceID != null) {
			Log.i("devepsilon", "getMac()");
			return deviceID;
		}
		//6.AndroidID
		deviceID = getAndroidID();
		if (deviceID != null) {
			Log.i("devepsilon", "getAndroidID");
			return deviceID;
		} else {
			if (deviceID == null) {
				Log.e("GAME", "getIdentifier,error:deviceID == null");
			}
		}
		return deviceID;
	}

	public static String getMac()
	{
		try
		{
			// The manager is fetched lazily here too; if neither a context nor a manager exists
			// the dereference throws, the error is logged and the fixed string at the end is
			// returned.
			if (SUtils.getContext() != null && wifiManager == null)
			{
				wifiManager = (WifiManager) SUtils.getContext().getSystemService(android.content.Context.WIFI_SERVICE);
			}

			String s = wifiManager.getConnectionInfo().getMacAddress();
			if (s != null && s.length() > 0)
				return s;
		}
		catch (Exception e)
		{
			Log.w("TAG", "Error in getMac" + e.toString());
		}
		return "00:00:00:00:00:00";
	}

	public static int getManufacture()
	{
		// Uses manufacturerName from GetPhoneInfo, so it returns 0 before that runs. Substring
		// checks in fixed order map to 1 to 5; the second one returns 6 instead of 2 when
		// deviceCodename equals the given code exactly, case included.
		if (manufacturerName.indexOf("motorola") != -1)
		{
			return 1;
		}
		else if (manufacturerName.indexOf("samsung") != -1)
		{
			if ("GT-I9100".equals(deviceCodename))
				return 6;
			else
				return 2;
		}
		else if (manufacturerName.indexOf("htc") != -1)
		{
			return 3;
		}
		else if (manufacturerName.indexOf("sony") != -1)
		{
			return 4;
		}
		else if (manufacturerName.indexOf("sharp") != -1)
		{
			return 5;
		}

		return 0;
	}

	public static String getObbFileName(int patchValue) {
		// Lists the expansion-file folder for this package and keeps the last listed name
		// containing ".obb" and the prefix: patchValue 0 selects main, 1 selects patch, anything
		// else throws. With no match the result is the folder path with a trailing slash.
		String obbPath = (Environment.getExternalStorageDirectory() + "/Android/obb/com.solsatra.android.GAND.GloftF3HP").trim();
		Log.i("GOOGLE_MARKET_DOWNLOAD", "What the fuck??????????? obbPath == " + obbPath);
		File obbFiles = new File(obbPath);
		String obbName = "";
		String[] patch = {"main", "patch"};
		if (!obbFiles.isFile()) {
			File[] fList = obbFiles.listFiles();
			Log.i("GOOGLE_MARKET_DOWNLOAD", "What the fuck??????????? 111111111111111111");
			if (fList != null && fList.length > 0) {
				Log.i("GOOGLE_MARKET_DOWNLOAD", "FZ WTF HAPPEN?");
				for (int i = 0; i < fList.length; i++) {
					if (fList[i].getName().contains(".obb") && fList[i].getName().contains(patch[patchValue])) {
						obbName = fList[i].getName();
					}
				}
			} else {
				Log.i("GOOGLE_MARKET_DOWNLOAD", "What the fuck??????????? OMG- NO FILE");
			}
		}
		Log.i("GOOGLE_MARKET_DOWNLOAD", "What the fuck???????????");
		// getSDFolder here is only logged, but the call also creates the SD folder when missing.
		Log.i("GOOGLE_MARKET_DOWNLOAD", "getSDFolder() ==== " + getSDFolder());
		return (obbPath + "/" + obbName);
	}

	public static long getPassedTime(int is_reset)
	{
		// The value is read before the optional reset, so the caller gets the time from before the
		// save file is deleted.
		long ret = NFL2012BroadcastReceiver.getPassedTime();
		if (is_reset != 0)
			NFL2012BroadcastReceiver.deleteSaveFile();
		return ret;
	}

	public static String getPasswordGllive() {
		return GLLiveActivity.getPassword();
	}

	public static String getRedirectURL(String oldurl) {
		BufferedReader in = null;
		String redirectUrl = null;
		// Spaces become %20 so HttpGet accepts the URL; the whole body is returned as the redirect
		// target, or null on any failure, and the call blocks.
		String tempUrl = oldurl.replace(" ", "%20");

		try
		{
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(tempUrl);
			HttpResponse response = client.execute(request);

			in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";

			while ((line = in.readLine()) != null)
			{
				sb.append(line);
			}

			in.close();
			redirectUrl = sb.toString();

		} catch (Exception e)
		{
		} finally {
			try {
				in.close();
			} catch (Exception e)
			{
			}
		}
		return redirectUrl;
	}

	public static String getSDFolder()
	{
		// Prefers the folder stored in the installer's preferences, then the default path; either
		// way the folder is created when missing, and the path is returned even if creation fails.
		String path = SUtils.getPreferenceString("SDFolder", GameInstaller.mPreferencesName);

		if (path == null || path.length() <= 0)
		{
			path = "/sdcard/studio/games/GloftF3HP";
			File fd = new File(path);
			if (!fd.exists())
			{
				Log.i("GameInstaller", "getSDFolder 111111111 " + path);
				fd.mkdirs();
			}
		}
		else
		{
			File fd = new File(path);
			if (!fd.exists())
			{
				Log.i("GameInstaller", "getSDFolder 111111111 " + path);
				fd.mkdirs();
			}
		}
		return path;
	}

	public static String getSerial() {
		String serial = null;
		// Build.SERIAL exists from API 9; below that, or when it reads "unknown", the result is
		// null.
		if (Build.VERSION.SDK_INT >= 9) {
			serial = Build.SERIAL;
		}
		return "unknown".equals(serial) ? null : serial;
	}

	public static String getSerialNo() {
		String serialnumber = null;
		try {
			// android.os.SystemProperties is a hidden class, so it is reached by reflection; any
			// failure, including a null result, returns null.
			Class<?> c = Class.forName("android.os.SystemProperties");

			serialnumber = (String) c.getMethod("get", String.class).invoke(c, "ro.serialno");

			if (serialnumber.length() > 0 && !"unknown".equals(serialnumber)) {
				return serialnumber;
			} else {
				return null;
			}
		} catch (Exception ignored) {
			return null;
		}
	}

	public static String getUsernamGllive() {
		String username = GLLiveActivity.getUsername();
		Log.i("devZeta", "Username " + username);
		return username;
	}

	public static String getVersionName(Context context, Class<?> cls)
	{
		try
		{
			// Returns null when the package cannot be found.
			ComponentName comp = new ComponentName(context, cls);
			return context.getPackageManager().getPackageInfo(comp.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	private void showMessageDialog()
	{
		Log.i("Dev.Alpha", "doShowProgress 2");
		uiHandler.post(showDialogRunnable);
	}

	private static int hasSDCard() {
		Environment.getExternalStorageDirectory();
		// Returns 0 when storage is mounted, read-only included, and 1 otherwise.
		final String s = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(s) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(s))
			return 0;
		else
			return 1;
	}

	public static void hideAds()
	{
		// The flag is cleared before the UI post, so the banner-refresh method sees it at once.
		AdServer.bannerEnabled = false;
		activeGame.runOnUiThread(new HideAdTask());
	}

	public static void hideTapjoyAds()
	{
		tapjoyAdsVisible = false;
		activeGame.runOnUiThread(new HideTapjoyAdsTask());
	}

	private void createToastMessages()
	{
		// Builds the same table as setup, replacing any existing array.
		toastMessages = new Toast[10];
		toastMessages[0] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_EN), Toast.LENGTH_SHORT);
		toastMessages[1] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_FR), Toast.LENGTH_SHORT);
		toastMessages[2] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_SP), Toast.LENGTH_SHORT);
		toastMessages[3] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_DE), Toast.LENGTH_SHORT);
		toastMessages[4] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_IT), Toast.LENGTH_SHORT);
		toastMessages[5] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_BR), Toast.LENGTH_SHORT);
		toastMessages[7] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_CN), Toast.LENGTH_SHORT);
		toastMessages[6] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_JP), Toast.LENGTH_SHORT);
		toastMessages[8] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_KR), Toast.LENGTH_SHORT);
		toastMessages[9] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_RU), Toast.LENGTH_SHORT);
	}

	public static int isFileExisted(String filename)
	{
		// Any exception, such as a null file name, counts as missing.
		try
		{
			if (new File(filename).exists())
				return 1;
		}
		catch (Exception e)
		{
		}
		return 0;
	}

	public static int isNetworkAvailable() {
		try
		{
			// Returns 1 as soon as any network reports CONNECTED and 0 otherwise, including on
			// exceptions; checkConnectivity treats failures the other way.
			Context ctx = activeGame.getApplicationContext();
			ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity == null)
			{
				return 0;
			}
			else
			{
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null)
				{
					for (int i = 0; i < info.length; i++)
					{
						if (info[i].getState() == NetworkInfo.State.CONNECTED)
						{
							return 1;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		return 0;
	}

	public static boolean isTablet() {
		Display display = activeGame.getWindowManager().getDefaultDisplay();

		int width = display.getWidth();
		int height = display.getHeight();
		// Detects a display whose natural orientation is landscape: wider than tall at rotation 0
		// or 180, or taller than wide at 90 or 270. A 1280 by 800 panel at rotation 0 gives true;
		// a phone reporting 480 by 800 at rotation 0, or 800 by 480 at rotation 90, gives false.
		switch (display.getOrientation()) {
		case Surface.ROTATION_0:
		case Surface.ROTATION_180:
			if (width > height) {
				return true;
			}
			break;

		case Surface.ROTATION_90:
		case Surface.ROTATION_270:
			if (width < height) {
				return true;
			}
			break;

		default:
			break;
		}

		return false;
	}

	public static int isWifiEnabled()
	{
		int ret = 0;
		if (wifiManager != null && wifiManager.isWifiEnabled())
		{
			ret = 1;
		}

		return ret;
	}

	public static int isXOkeysSwapped()
	{
		// InputDevice.getDeviceIds needs API 9, so older systems and devices that are not in key
		// mode report 0 without probing.
		if (isXperia() == 0 || Build.VERSION.SDK_INT < 9)
		{
			return 0;
		}

		int[] devices;
		try
		{
			devices = InputDevice.getDeviceIds();

			for (int i = 0; (devices != null) && (i < devices.length); i++)
			{
				KeyCharacterMap keyboard = KeyCharacterMap.load(devices[i]);
				// Returns 1 when any device's key map labels the center d-pad key with
				// circleLabel; errors report 0.
				if (keyboard != null && circleLabel == keyboard.getDisplayLabel(KeyEvent.KEYCODE_DPAD_CENTER))
				{
					Log.i("DevGamma", " O button is mapped with DPAD_CENTER! X and O are swapped!");
					return 1; // 1 = true
				}
			}
		}
		catch (Exception er)
		{
			return 0;
		}

		return 0; // 0 = false
	}

	public static int isXperia()
	{
		if (getBuildType() != 1)
		{
			return 0;
		}

		return 1;
	}

	private void initSendMenuLabels()
	{
		inviteMenuLabels = new String[10];
		backMenuLabels = new String[10];

		backMenuLabels[0] =  getString(R.string.MENU_SEND_BACK_EN);
		backMenuLabels[1] =  getString(R.string.MENU_SEND_BACK_FR);
		backMenuLabels[2] =  getString(R.string.MENU_SEND_BACK_SP);
		backMenuLabels[3] =  getString(R.string.MENU_SEND_BACK_DE);
		backMenuLabels[4] =  getString(R.string.MENU_SEND_BACK_IT);
		backMenuLabels[5] =  getString(R.string.MENU_SEND_BACK_BR);
		backMenuLabels[7] =  getString(R.string.MENU_SEND_BACK_CN);
		backMenuLabels[6] =  getString(R.string.MENU_SEND_BACK_JP);
		backMenuLabels[8] =  getString(R.string.MENU_SEND_BACK_KR);
		backMenuLabels[9] =  getString(R.string.MENU_SEND_BACK_RU);

		inviteMenuLabels[0] =  getString(R.string.MENU_SEND_INVITE_EN);
		inviteMenuLabels[1] =  getString(R.string.MENU_SEND_INVITE_FR);
		inviteMenuLabels[2] =  getString(R.string.MENU_SEND_INVITE_SP);
		inviteMenuLabels[3] =  getString(R.string.MENU_SEND_INVITE_DE);
		inviteMenuLabels[4] =  getString(R.string.MENU_SEND_INVITE_IT);
		inviteMenuLabels[5] =  getString(R.string.MENU_SEND_INVITE_BR);
		inviteMenuLabels[7] =  getString(R.string.MENU_SEND_INVITE_CN);
		inviteMenuLabels[6] =  getString(R.string.MENU_SEND_INVITE_JP);
		inviteMenuLabels[8] =  getString(R.string.MENU_SEND_INVITE_KR);
		inviteMenuLabels[9] =  getString(R.string.MENU_SEND_INVITE_RU);
	}

	// Reports connected when the check itself fails.
	private int checkConnectivity()
	{
		int ret = 1;
		try
		{
			ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Mobile is checked before Wi-Fi, and a type the device lacks returns null and counts
			// as not connected; the result is 0 only when neither reports CONNECTED.
			android.net.NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			android.net.NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (mobile != null && mobile.getState() == android.net.NetworkInfo.State.CONNECTED)
				ret = 1;
			else if (wifi != null && wifi.getState() == android.net.NetworkInfo.State.CONNECTED)
				ret = 1;
			else
				ret = 0;
		}
		catch (Exception e)
		{
		}
		return ret;
	}

	private void initMiscInviteLabels()
	{
		miscInviteLabels = new String[10];
		miscInviteLabels[0] = getString(R.string.MISC_SEND_INVITE_EN);
		miscInviteLabels[1] = getString(R.string.MISC_SEND_INVITE_FR);
		miscInviteLabels[2] = getString(R.string.MISC_SEND_INVITE_SP);
		miscInviteLabels[3] = getString(R.string.MISC_SEND_INVITE_DE);
		miscInviteLabels[4] = getString(R.string.MISC_SEND_INVITE_IT);
		miscInviteLabels[5] = getString(R.string.MISC_SEND_INVITE_BR);
		miscInviteLabels[7] = getString(R.string.MISC_SEND_INVITE_CN);
		miscInviteLabels[6] = getString(R.string.MISC_SEND_INVITE_JP);
		miscInviteLabels[8] = getString(R.string.MISC_SEND_INVITE_KR);
		miscInviteLabels[9] = getString(R.string.MISC_SEND_INVITE_RU);
	}

	public static void launchCustomerSupport() {
		Log.i("devepsilon", "customerrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrr");

		// The device id is uppercased and Base64-encoded into opref before the page opens.
		String IMEI = getIMEI();
		String url = "http://ingameads.example/redir/?from=F3HP&op=" + config_Android.storeName
				+ "&ctg=SUPPORT&opref=" + Base64Coder.encodeString(IMEI.toUpperCase());
		Log.d("NFL2013", url);
		openBrowser(url);
	}

	public static void launchGLLive(int gllive)
	{
		// Only records the index, clamping negatives to 0.
		glLiveIndex = gllive;
		if (glLiveIndex < 0) glLiveIndex = 0;
	}

	public static void launchGLLive(String username, String password) {
		// Credentials are passed as extras named username and password.
		Intent i = new Intent(Game.activeGame, GLLiveActivity.class);
		i.putExtra("username", username);
		i.putExtra("password", password);
		Game.activeGame.startActivity(i);
	}

	public static void launchIGP(int language)
	{
		// Negative languages become 0 and are kept in igpLanguage; one manufacturer match keeps
		// the activity out of recents, and igpLaunched is set before the start.
		if (language < 0)
		{
			language = 0;
		}

		igpLanguage = language;

		Intent intent = new Intent(GameRenderer.appContext, IGPFreemiumActivity.class);
		if (manufacturerName.indexOf("sharp") != -1)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		}
		intent.putExtra("language", language);
		igpLaunched = true;
		GameRenderer.appContext.startActivity(intent);
	}

	public static int launchWelcomeScr(int wcIndex)
	{
		// Returns 0 while SplashScreen.isReady is false or no splash instance exists, and 1 after
		// startWelcome; the index is stored even when there is no instance.
		if (!SplashScreen.isReady)
			return 0;
		welcomeScreenIndex = wcIndex;
		if (splashScreen != null)
		{
			splashScreen.startWelcome();
			return 1;
		}

		return 0;
	}

	public static void loadFreeCash(int language)
	{
		// The language is set on adServer before the capping check starts.
		adServer.languageIndex = language;
		adServer.startCappingCheck();
	}

	private void initOneInviteToasts()
	{
		oneInviteNotifToasts = new Toast[10];
		oneInviteNotifToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_EN), Toast.LENGTH_SHORT);
		oneInviteNotifToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_FR), Toast.LENGTH_SHORT);
		oneInviteNotifToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_SP), Toast.LENGTH_SHORT);
		oneInviteNotifToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_DE), Toast.LENGTH_SHORT);
		oneInviteNotifToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_IT), Toast.LENGTH_SHORT);
		oneInviteNotifToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_BR), Toast.LENGTH_SHORT);
		oneInviteNotifToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_CN), Toast.LENGTH_SHORT);
		oneInviteNotifToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_JP), Toast.LENGTH_SHORT);
		oneInviteNotifToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_KR), Toast.LENGTH_SHORT);
		oneInviteNotifToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_RU), Toast.LENGTH_SHORT);
	}

	private void initInviteToasts()
	{
		inviteNotifToasts = new Toast[10];
		inviteNotifToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_EN), Toast.LENGTH_SHORT);
		inviteNotifToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FR), Toast.LENGTH_SHORT);
		inviteNotifToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_SP), Toast.LENGTH_SHORT);
		inviteNotifToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_DE), Toast.LENGTH_SHORT);
		inviteNotifToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_IT), Toast.LENGTH_SHORT);
		inviteNotifToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_BR), Toast.LENGTH_SHORT);
		inviteNotifToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_CN), Toast.LENGTH_SHORT);
		inviteNotifToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_JP), Toast.LENGTH_SHORT);
		inviteNotifToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_KR), Toast.LENGTH_SHORT);
		inviteNotifToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_RU), Toast.LENGTH_SHORT);
	}

	public static native void nativeAbortGLFriendLoading();

	private static native void nativeAccelerator(float argX0, float argY0, float z);

	public static native void nativeAddInviteFriend(String fid);

	private static native int nativeCanInterrupt();

	public static native void nativeEnableColorCorrection(int model);

	public static native void nativeEventOnGLLiveInviteFriend(int type);

	private static native void nativeGetMAC(String newMac);

	private static native void nativeGetSDCard(String aSd);

	private static native void nativeGetUDID(String id);

	private static native void nativeGetUpdateProfileInfoCB(int aSuccess);

	public static native void nativeHideKeyboard();

	public static native void nativeInit();

	public static native void nativeInviteFriend();

	public static native int nativeIsInLoadingState();

	static native void nativeIsShowDialog(int isShow);

	private native void nativeIsSlideEnable(int mode);

	public static native void nativeNoPauseSound(int aVal);

	public static native void nativeOnEditorEnd(String text);

	public static native void nativeOnFBDialogDidComplete();

	public static native void nativeOnFBDialogDidFail();

	/**
	 * Receives Android key codes, or 1004 for the alternate back key on key-mode devices.
	 */
	private static native void nativeOnKeyDown(int keyCode);

	private static native void nativeOnKeyUp(int keyCode);

	/**
	 * action is 1 for press, 2 for move and 0 for release or a point outside the screen, as
	 * onTouchEvent sends it.
	 */
	private static native void nativeOnTouch(int action, int x, int y, int pointerId);

	private static native void nativeOrientation(float x, float y, float z);

	public static native void nativePauseSound();

	public static native void nativeResetIAP(int lang);

	public static native void nativeResumeGameSound(int musicOn);

	public static native void nativeResumeSound();

	private static native void nativeSendEventPush(int state, int id);

	public static native void nativeSendGLInvitation(String message);

	public static void nativeSendSMS(String message)
	{
		// Plain Java despite the prefix: opens the SMS composer with no recipient and the message
		// as its body.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "", null));
		i.putExtra("sms_body", message);
		activeGame.startActivity(i);
	}

	public static native void nativeSetOrientation(int aOrientation);

	private native void nativeShowButton(int showID);

	public static native void nativeSplashScreenFunc(String var);

	private native void nativeTouchPadMoved(int x, int y, int id);

	private native void nativeTouchPadPressed(int x, int y, int id);

	private native void nativeTouchPadReleased(int x, int y, int id);

	public static int nativecheckSimCard()
	{
		// Needs telephonyManager from setup.
		if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY)
			return 1;
		return 0;
	}

	public static void notifyTrophy(int trophyId)
	{
	}

	private void initInviteFailToasts() {
		inviteFailToasts = new Toast[10];
		inviteFailToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_EN), Toast.LENGTH_SHORT);
		inviteFailToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_FR), Toast.LENGTH_SHORT);
		inviteFailToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_SP), Toast.LENGTH_SHORT);
		inviteFailToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_DE), Toast.LENGTH_SHORT);
		inviteFailToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_IT), Toast.LENGTH_SHORT);
		inviteFailToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_BR), Toast.LENGTH_SHORT);
		inviteFailToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_CN), Toast.LENGTH_SHORT);
		inviteFailToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_JP), Toast.LENGTH_SHORT);
		inviteFailToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_KR), Toast.LENGTH_SHORT);
		inviteFailToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_RU), Toast.LENGTH_SHORT);
	}

	public static void onRateGame()
	{
		// Runs RateUrlPinger on a new thread so the caller does not block.
		RateUrlPinger pinger = new RateUrlPinger();
		new Thread(pinger).start();
	}

	public static void openBrowser(String url) {
		try
		{
			// Null or empty URLs are ignored; a missing browser or bad URI is printed, not thrown.
			if (url == null || url.length() <= 0)
			{
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));

			activeGame.startActivity(intent);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void openFacebookHit() {

		// Fills bare-word placeholders by literal replacement; the op value is fixed here and
		// VERSION takes config_Android.sdkVersion.
		String facebookURL = facebookHitUrlTemplate
				.replace("FROMGAME", config_Android.gameShortCode)
				.replace("IPHO", "FVGL")
				.replace("TOGAME", config_Android.gameShortCode)
				.replace("VERSION", config_Android.sdkVersion)
				.replace("LANG", Locale.getDefault().getLanguage())
				.replace("COUNTRY", Locale.getDefault().getCountry())
				.replace("DEVICE", android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL)
				.replace("FIRMWARE", android.os.Build.VERSION.RELEASE)
				.replace("UDID", Device.getDeviceId());

		// Resolves the target with a blocking request on the calling thread before opening the
		// browser; nothing is opened when the request fails.
		String redirectURL = getRedirectURL(facebookURL);
		if (redirectURL == null)
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectURL));
		GameRenderer.appContext.startActivity(intent);
		Log.i("devZeta", "FACEBOOK_HIT " + facebookURL);
	}

	public static void openIGP(int language)
	{
		// A negative language reuses the last one given, initially 0; isOverlayShown keeps
		// onDestroy from ending the process while the overlay runs, and initialized is reset
		// before launch.
		if (language < 0)
		{
			language = lastIgpLanguage;
		}
		else
		{
			lastIgpLanguage = language;
		}
		Log.e("FX", "Open IGP JAVA");
		IGPFreemiumActivity.isOverlayShown = true;
		Intent intent = new Intent(activeGame, IGPFreemiumActivity.class);
		intent.putExtra("language", language);
		intent.putExtra("nolostcontext", 1);
		IGPFreemiumActivity.initialized = false;
		activeGame.startActivity(intent);
	}

	private void initAskToasts()
	{
		askToasts = new Toast[10];
		askToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_EN), Toast.LENGTH_SHORT);
		askToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_FR), Toast.LENGTH_SHORT);
		askToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_SP), Toast.LENGTH_SHORT);
		askToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_DE), Toast.LENGTH_SHORT);
		askToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_IT), Toast.LENGTH_SHORT);
		askToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_BR), Toast.LENGTH_SHORT);
		askToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_CN), Toast.LENGTH_SHORT);
		askToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_JP), Toast.LENGTH_SHORT);
		askToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_KR), Toast.LENGTH_SHORT);
		askToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_RU), Toast.LENGTH_SHORT);
	}

	public static native boolean processTouchpadAsPointer(int aRet, ViewParent view, boolean touchpadOn);

	private void initSendToasts()
	{
		sendToasts = new Toast[10];
		sendToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_EN), Toast.LENGTH_SHORT);
		sendToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_FR), Toast.LENGTH_SHORT);
		sendToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_SP), Toast.LENGTH_SHORT);
		sendToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_DE), Toast.LENGTH_SHORT);
		sendToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_IT), Toast.LENGTH_SHORT);
		sendToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_BR), Toast.LENGTH_SHORT);
		sendToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_CN), Toast.LENGTH_SHORT);
		sendToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_JP), Toast.LENGTH_SHORT);
		sendToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_KR), Toast.LENGTH_SHORT);
		sendToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_RU), Toast.LENGTH_SHORT);
	}

	public static ArrayList readFileArrayString(File filePath)
			throws IOException {
		// Returns lines in file order; IOException reaches the caller.
		ArrayList readedList = new ArrayList();
		InputStream inputStream = new FileInputStream(filePath);
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		int index = 0;
		while (true) {
			String line = bufferedReader.readLine();
			if (line != null) {
				readedList.add(index, line);
			}
			else break;
			index++;
		}
		bufferedReader.close();
		return readedList;
	}

	// The first line is replaced by the number of entries.
	public static void saveFileArrayString(File filePath, ArrayList str_list)
			throws IOException {
		// Rewrites element 0 of the caller's list in place: ["x","17","23"] is written as 3, 17,
		// 23 on separate lines and the list keeps 3 at index 0. onResume skips that first line
		// when replaying.
		FileOutputStream outputStream = new FileOutputStream(filePath);
		OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
				outputStream);
		for (int i = 0; i < str_list.size(); i++) {
			if (i == 0) {
				str_list.set(0, "" + (str_list.size()));
			}
			outputStreamWriter.append(((String) str_list.get(i)).toString() + "\n");
		}
		outputStreamWriter.close();
		outputStream.close();
	}

	public static void sendAppToBackground() {
		// The home intent leaves this activity alive in the background rather than finishing it.
		Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		activeGame.startActivity(i);
	}

	public static void setDeviceVolume(int volume) {
		// Flag 0 changes the music volume without showing the system volume panel.
		Log.e("DEV.DELTA", "setDeviceVolume ne");
		((AudioManager) activeGame.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	public static void showAds(int language)
	{
		try
		{
			// Nothing happens without a connected network or while ads are locked; otherwise
			// bannerEnabled is set before the UI post.
			if ((isNetworkAvailable() != 1) || (adsUnlockState == 0))
				return;
			Log.d("ADBanner", "AdBanner-nativeShowAds");
			AdServer.bannerEnabled = true;
			activeGame.runOnUiThread(new ShowAdsTask(language));
		}
		catch (Exception e)
		{
		}
	}

	public static void showAlert(String title, String message, String buttonLabel) {
		// The text is stored in statics, then the single shared alertRunnable is posted on
		// uiHandler.
		alertTitle = title;
		alertMessage = message;
		alertButton = buttonLabel;
		Log.i("Dev.Alpha", "doShowProgress 3");
		activeGame.uiHandler.post(alertRunnable);
	}

	public static void showFreeCash()
	{
		// Prefetch starts only when adServer.adsEnabled is true.
		if (adServer.adsEnabled)
		{
			adServer.startPrefetch();
		}
	}

	public static void showInterstitial()
	{
		adServer.startFetch();
	}

	public static void showNotifInviteMsg(int numberFriend)
	{
		Log.i("devepsilon", "showNotifInviteMsg" + numberFriend);
		// 0 selects the single-invite toast; any other count selects the multi-invite one.
		if (numberFriend == 0)
			oneInviteNotifToasts[gameLanguage].show();
		else
			inviteNotifToasts[gameLanguage].show();
	}

	public static void splashScreenFunc(String value)
	{
		Log.i("GAME", "" + value);
		nativeSplashScreenFunc(value);
	}

	public static void startWelcomeScreen(int splashId)
	{
		// SplashCheckTask runs on a new thread with the splash id.
		new Thread(new SplashCheckTask(splashId)).start();
	}

	public static void updateAwardByTypeInTapjoy(int totalPrices)
	{
		// Closes the gate before checking the network, so with no network the gate stays closed
		// and later calls do nothing until a null-type award call reopens it.
		if (awardReady)
		{
			awardReady = false;
			if (isNetworkAvailable() == 1)
				getAwardByTypeInTapjoy(creditsAwardType, totalPrices);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Volume keys pressed on API 11 to 13 while the game runs set skipFocusChange; every event
		// still goes to super.
		if (gameInitialized && GameGLSurfaceView.gameRunning)
		{
			if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) &&
				event.getAction() == KeyEvent.ACTION_DOWN &&
				Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 14)
			{
				GameGLSurfaceView.skipFocusChange = true;
			}
			return super.dispatchKeyEvent(event);
		}
		else
		{
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
		// Every path sets the flag true, whatever the accuracy, so the first accuracy callback
		// enables forwarding.
		if (Build.VERSION.SDK_INT < 8)
		{
			accelerometerEnabled = true;
			return;
		}

		switch (accuracy)
		{
		case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
		case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
			accelerometerEnabled = true;
			break;
		default:
			accelerometerEnabled = true;
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		System.out.println("facebook on activity result requestCode " + requestCode);

		// 100 is the installer request from onCreate; any result other than 1 ends the process.
		if (requestCode == 100)
		{
			super.onActivityResult(requestCode, resultCode, data);
			System.out.println(" resultCode " + resultCode);

			if (resultCode != 1)
			{
				Exit();
			}
		}
		else
		{
			// Other request codes go to the Facebook authorizer.
			if (resultCode != RESULT_CANCELED)
			{
				super.onActivityResult(requestCode, resultCode, data);
			}
			System.out.println("1");

			// The callback goes to the shared GLFacebook.facebook object in both branches; only
			// when facebookSession is null is it null-checked first.
			if (facebookSession != null)
			{
				System.out.println("2");
				GLFacebook.facebook.authorizeCallback(requestCode, resultCode, data);
			}
			else
			{
				System.out.println("3");
				if (GLFacebook.facebook != null)
				{
					GLFacebook.facebook.authorizeCallback(requestCode, resultCode, data);
				}
				System.out.println("facebook on die?????");
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Locale pcLocale = Locale.getDefault();
		String codeLang = pcLocale.getISO3Language();
		String codeCountry = pcLocale.getISO3Country();
		// Computes langIdx with the same mapping as GetPhoneLanguage but only logs it;
		// gameLanguage is not changed here.
		int langIdx = 0;
		if (codeLang.equals("eng"))
			langIdx = 0;
		else if (codeLang.equals("fra"))
			langIdx = 1;
		else if (codeLang.equals("deu"))
			langIdx = 3;
		else if (codeLang.equals("ita"))
			langIdx = 4;
		else if (codeLang.equals("spa"))
			langIdx = 2;
		else if (codeLang.equals("kor"))
			langIdx = 8;
		else if (codeLang.equals("jpn"))
			langIdx = 6;
		else if (codeLang.equals("bra") || (codeLang.equals("por") && codeCountry.equals("BRA")))
			langIdx = 5;
		else if ((codeLang.equals("cmn") || codeLang.equals("zho")) && codeCountry.equals("CHN"))
			langIdx = 7;
		else if (codeLang.equals("rus")) langIdx = 9;

		Log.i("NFL 2013 Pro", "m_GameLanguage == " + gameLanguage + "; langIdx === " + langIdx);

		// Before setup only the log runs.
		if (!gameInitialized)
			return;

		// On key-mode devices, navigation shown enables slide mode and shows button 0; hidden
		// disables it and shows button 1.
		if (xperiaDevice) {
			if (newConfig.navigationHidden == Configuration.NAVIGATIONHIDDEN_NO) {
				Log.i("DevGamma", "Configuration.NAVIGATIONHIDDEN_NO");
				nativeIsSlideEnable(1);
				nativeShowButton(0);
			} else if (newConfig.navigationHidden == Configuration.NAVIGATIONHIDDEN_YES) {
				Log.i("DevGamma", "Configuration.NAVIGATIONHIDDEN_YES");
				nativeIsSlideEnable(0);
				nativeShowButton(1);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.d("Game", "Game::onCreate()");
		super.onCreate(savedInstanceState);
		// A second instance launched into an existing task finishes at once; its onDestroy then
		// takes the early return, so the root instance's static state is untouched.
		if (!isTaskRoot())
		{
			finish();
			return;
		}

		activeGame = this;

		// Window flags and requestWindowFeature run before setContentView, which setup calls
		// later; requesting the feature after content is set would throw.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Log.d("Game", "Game::onCreate() 1");
		// Until the installer has run, it is launched by class name with request 100 and onCreate
		// returns; setup happens later in onResume once sbStarted is true.
		if (!GameInstaller.sbStarted)
		{
			Log.i("Game", "------- Game::onCreate(), start installer ------");
			try
			{
				Intent m_intent = new Intent();
				m_intent.setClassName(getPackageName(), getPackageName() + ".installer.GameInstaller");
				startActivityForResult(m_intent, 100);
				return;
			}
			catch (Exception e)
			{
			}
		}

		Log.d("Game", "Game::onCreate() 2");
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
			case 0:
			{
				// Horizontal progress dialog for friend loading; each showing is prepared by
				// onPrepareDialog.
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				loadingDialog.setMessage("Loading...");
				loadingDialog.setOnDismissListener(new FriendLoadDismissListener(this));
				return loadingDialog;
			}

			default:
				return null;
		}
	}

	@Override
	protected void onDestroy()
	{
		Log.d("Game", "Game::onDestroy()");
		// Non-root instances only call super, so the root's sensors, receiver and process stay as
		// they are.
		if (!isTaskRoot())
		{
			super.onDestroy();
			return;
		}

		if (splashScreen != null)
		{
			SplashScreen.exit();

			splashScreen = null;
		}

		unregisterSensors();

		try
		{
			if (screenReceiver != null)
			{
				unregisterReceiver(screenReceiver);
				screenReceiver = null;
			}
		}
		catch (Exception e)
		{
		}

		super.onDestroy();

		// Ends the process only when setup finished, the installer ran, the offer overlay is not
		// showing and this is still the root.
		if (exitAfterKill && GameInstaller.sbStarted && !IGPFreemiumActivity.isOverlayShown && isTaskRoot())
		{
			Log.d("Game", "Game::onDestroy(), Exit();");
			Exit();
		}
	}

	@Override
	public void onGlobalLayout()
	{

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Before the game runs, returns false so the system handles the key.
		if (!gameInitialized || !GameGLSurfaceView.gameRunning)
		{
			return false;
		}

		// System keys, and every key while input is disabled, start tracking and return false so
		// default handling such as volume change runs; tracking is what lets onKeyLongPress see
		// them.
		if (!inputEnabled ||
				keyCode == KeyEvent.KEYCODE_SEARCH ||
				keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
				keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
				keyCode == KeyEvent.KEYCODE_CAMERA ||
				keyCode == KeyEvent.KEYCODE_FOCUS)
		{
			event.startTracking();
			return false;
		}

		if (xperiaDevice && keyCode == KeyEvent.KEYCODE_BACK && event.isAltPressed())
		{
			Log.d("Game", "------onKeyDown: O Key");
			altKeyHeld = true;
		}

		Log.d("DevGamma", "OnKeyDown Key = " + keyCode + " after");
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			event.startTracking();
		}

		// Debounce: with presses at 1000, 1300 and 1600 ms, the 1300 press is consumed without
		// updating the stamp, so the 1600 press, 600 ms after 1000, reaches native code.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
		{
			if (System.currentTimeMillis() - lastMenuPressTime < keyRepeatMillis)
			{
				return true;
			}

			lastMenuPressTime = System.currentTimeMillis();
		}

		if (xperiaDevice) {
			// On key-mode devices a locked sensor mode leaves keys to the system, and the
			// alternate back key goes to native code as 1004.
			if (Game.sensorLockMode == 0) {
				return false;
			}

			System.out.println("On key down Xperia");

			if (keyCode == KeyEvent.KEYCODE_BACK && event.isAltPressed()) {
				Log.d("Game", "------onKeyDown: O Key");
				nativeOnKeyDown(1004);
				return true;
			}
		}

		nativeOnKeyDown(keyCode);

		return true;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		// Consumes long presses of tracked keys; onKeyDown starts tracking for the menu key and
		// the system keys.
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		Log.i("Game", "App OnKeyUp");
		// Before the game runs, and for system keys or while input is disabled, returns false for
		// default handling; search is consumed.
		if (!gameInitialized || !GameGLSurfaceView.gameRunning)
		{
			return false;
		}
		else if (!inputEnabled ||
				keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
				keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
				keyCode == KeyEvent.KEYCODE_CAMERA ||
				keyCode == KeyEvent.KEYCODE_FOCUS) {
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else {
			// The first release while a skippable splash is showing is consumed; back also skips
			// the splash.
			if (event.getRepeatCount() == 0) {
				if (splashScreen != null)
				{
					if (SplashScreen.isShowing && SplashScreen.canSkip)
					{
						if (keyCode == KeyEvent.KEYCODE_BACK)
						{
							splashScreen.handleBack();
						}
						return true;
					}
				}
			}

			Log.i("Game", "App OnKeyUp 1");
			// With the progress spinner shown (mode 1), back only hides it.
			if (keyCode == KeyEvent.KEYCODE_BACK && spinnerMode == 1)
			{
				hideProgress();
			}
			else
			{
				boolean back = false;
				if (xperiaDevice)
				{
					if (keyCode == KeyEvent.KEYCODE_BACK && event.isAltPressed())
					{
						back = true;
					}
				}

				Log.i("Game", "App OnKeyUp 2");
				// Back, other than the alternate back, or start while native code reports loading
				// shows the wait toast for gameLanguage instead of reaching native code.
				if (((keyCode == KeyEvent.KEYCODE_BACK && !back) || keyCode == KeyEvent.KEYCODE_BUTTON_START)
						&& nativeIsInLoadingState() == 1)
				{
					toastMessages[gameLanguage].show();
				}
				else if (keyCode == KeyEvent.KEYCODE_BACK && backToHome)
				{
					System.out.println("sendAppToBackground");
					sendAppToBackground();
				}
				else
				{
					Log.i("Game", "App OnKeyUp 3");
					if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
					{
						// The release debounce uses its own stamp; the non-negative check keeps a
						// clock set backwards from blocking every later press.
						if (System.currentTimeMillis() - lastBackPressTime < keyRepeatMillis
								&& System.currentTimeMillis() - lastBackPressTime >= 0L)
						{
							return true;
						}

						lastBackPressTime = System.currentTimeMillis();
					}

					Log.i("Game", "App OnKeyUp 4");
					// On key-mode devices the alternate back and center keys go straight to native
					// code.
					if (xperiaDevice)
					{
						if (keyCode == KeyEvent.KEYCODE_BACK && event.isAltPressed())
						{
							nativeOnKeyUp(1004);
							return true;
						}
						else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
						{
							nativeOnKeyUp(KeyEvent.KEYCODE_DPAD_CENTER);
							return true;
						}

						// Wait until the native side can be interrupted, at most keyRepeatMillis.
						int time = 0;
						do
						{
							if (nativeCanInterrupt() != 0)
							{
								break;
							}

							try
							{
								Thread.sleep(5);
							}
							catch (Exception e) {}

							// With 5 ms steps the loop checks at 0, 5, ..., 500 ms, at most 101
							// checks, then sends the key anyway.
							time += 5;
						} while (time <= keyRepeatMillis);
					}

					Log.i("Game", "App OnKeyUp 5");
					nativeOnKeyUp(keyCode);
				}
			}

			return true;
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		// Only forwards to the push utility; getIntent() in onResume still returns the launch
		// intent, since setIntent is not called.
		C2DMAndroidUtils.onNewIntent(intent);
	}

	@Override
	protected void onPause()
	{
		Log.d("Game", "Game::onPause()");
		// Before setup only super.onPause runs.
		if (!gameInitialized)
		{
			Log.d("Game", "Game::onPause()1111111111111");
			super.onPause();
			return;
		}

		int time = 0;
		// Busy-waits on the UI thread in 1 ms passes until GameRenderer.frameFinished is true. Only
		// when sch405Device is set does the loop give up, after pauseWaitLimit passes (400, so at
		// least about 400 ms). On every other device it waits for as long as the flag stays false.
		while (!GameRenderer.frameFinished)
		{
			time++;

			try
			{
				Thread.sleep(1);
			}
			catch (Exception e) {}

			if (sch405Device && time >= pauseWaitLimit)
			{
				Log.d("Game", "nativeCanInterrupt-Timeout *** break loop ***waitTime=" + time);
				break;
			}
		}

		Log.d("Game", "Game::onPause()22222222222222222");
		super.onPause();
		// After the wait: sensors and orientation stop, a visible input field is hidden with its
		// text saved, rendering pauses, open friend lists finish and ads hide. The open-list flags
		// stay set, so onResume reopens the lists.
		unregisterSensors();
		if (Build.VERSION.SDK_INT >= 9 && Build.DEVICE.compareTo("flyer") != 0 && orientationListener != null)
		{
			orientationListener.disable();
		}

		if (inputField != null && inputField.getVisibility() == View.VISIBLE)
		{
			inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
			inputField.setVisibility(View.GONE);
			savedInputText = inputField.getText().toString();
			glSurfaceView.setBackgroundColor(Color.TRANSPARENT);
		}
		glSurfaceView.pauseRendering();
		if (fbInviteOpen)
		{
			if (FacebookListActivity.instance != null)
				FacebookListActivity.instance.finish();
		}
		if (gllInviteOpen)
		{
			if (GLLiveListActivity.instance != null)
				GLLiveListActivity.instance.finish();
		}
		hideAds();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		switch (id)
		{
			case 0:
			{
				// Runs each time dialog 0 is shown: progress restarts at 0 and a new poll thread
				// starts with progressHandler.
				loadingDialog.setProgress(0);
				progressThread = new ProgressPollThread(this, progressHandler);
				progressThread.start();
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onResume()
	{
		Log.d("Game", "Game::onResume()");
		super.onResume();

		// Nothing more happens until the installer has run.
		if (!GameInstaller.sbStarted)
		{
			return;
		}

		// Same first-time setup as initialize(), run here on the first resume after the installer.
		if (!gameInitialized)
		{
			isTabletMode = isTablet();

			sdFolder = getSDFolder();
			Log.i("Dev.Beta", "-------------------" + sdFolder);

			nativeGetSDCard(sdFolder);

			facebookSession = new GLFacebook(this, this, facebookAppId);
			if (GameRenderer.screenWidth >= 960)
			{
				avatarWidth = 128;
				avatarHeight = 128;
			}
			else
			{
				avatarWidth = 64;
				avatarHeight = 64;
			}
			versionName = getVersionName(Game.activeGame, getClass());

			toastMessages = new Toast[10];
			toastMessages[0] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_EN), Toast.LENGTH_SHORT);
			toastMessages[1] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_FR), Toast.LENGTH_SHORT);
			toastMessages[2] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_SP), Toast.LENGTH_SHORT);
			toastMessages[3] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_DE), Toast.LENGTH_SHORT);
			toastMessages[4] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_IT), Toast.LENGTH_SHORT);
			toastMessages[5] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_BR), Toast.LENGTH_SHORT);
			toastMessages[7] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_CN), Toast.LENGTH_SHORT);
			toastMessages[6] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_JP), Toast.LENGTH_SHORT);
			toastMessages[8] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_KR), Toast.LENGTH_SHORT);
			toastMessages[9] = Toast.makeText(activeGame, getString(R.string.TOAST_MESSAGE_RU), Toast.LENGTH_SHORT);

			miscInviteLabels = new String[10];
			miscInviteLabels[0] = getString(R.string.MISC_SEND_INVITE_EN);
			miscInviteLabels[1] = getString(R.string.MISC_SEND_INVITE_FR);
			miscInviteLabels[2] = getString(R.string.MISC_SEND_INVITE_SP);
			miscInviteLabels[3] = getString(R.string.MISC_SEND_INVITE_DE);
			miscInviteLabels[4] = getString(R.string.MISC_SEND_INVITE_IT);
			miscInviteLabels[5] = getString(R.string.MISC_SEND_INVITE_BR);
			miscInviteLabels[7] = getString(R.string.MISC_SEND_INVITE_CN);
			miscInviteLabels[6] = getString(R.string.MISC_SEND_INVITE_JP);
			miscInviteLabels[8] = getString(R.string.MISC_SEND_INVITE_KR);
			miscInviteLabels[9] = getString(R.string.MISC_SEND_INVITE_RU);

			inviteNotifToasts = new Toast[10];
			inviteNotifToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_EN), Toast.LENGTH_SHORT);
			inviteNotifToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FR), Toast.LENGTH_SHORT);
			inviteNotifToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_SP), Toast.LENGTH_SHORT);
			inviteNotifToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_DE), Toast.LENGTH_SHORT);
			inviteNotifToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_IT), Toast.LENGTH_SHORT);
			inviteNotifToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_BR), Toast.LENGTH_SHORT);
			inviteNotifToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_CN), Toast.LENGTH_SHORT);
			inviteNotifToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_JP), Toast.LENGTH_SHORT);
			inviteNotifToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_KR), Toast.LENGTH_SHORT);
			inviteNotifToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_RU), Toast.LENGTH_SHORT);

			oneInviteNotifToasts = new Toast[10];
			oneInviteNotifToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_EN), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_FR), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_SP), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_DE), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_IT), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_BR), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_CN), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_JP), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_KR), Toast.LENGTH_SHORT);
			oneInviteNotifToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_ONE_NOTIF_INVITE_RU), Toast.LENGTH_SHORT);

			inviteFailToasts = new Toast[10];
			inviteFailToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_EN), Toast.LENGTH_SHORT);
			inviteFailToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_FR), Toast.LENGTH_SHORT);
			inviteFailToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_SP), Toast.LENGTH_SHORT);
			inviteFailToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_DE), Toast.LENGTH_SHORT);
			inviteFailToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_IT), Toast.LENGTH_SHORT);
			inviteFailToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_BR), Toast.LENGTH_SHORT);
			inviteFailToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_CN), Toast.LENGTH_SHORT);
			inviteFailToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_JP), Toast.LENGTH_SHORT);
			inviteFailToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_KR), Toast.LENGTH_SHORT);
			inviteFailToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_INVITE_FAIL_RU), Toast.LENGTH_SHORT);

			askToasts = new Toast[10];
			askToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_EN), Toast.LENGTH_SHORT);
			askToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_FR), Toast.LENGTH_SHORT);
			askToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_SP), Toast.LENGTH_SHORT);
			askToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_DE), Toast.LENGTH_SHORT);
			askToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_IT), Toast.LENGTH_SHORT);
			askToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_BR), Toast.LENGTH_SHORT);
			askToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_CN), Toast.LENGTH_SHORT);
			askToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_JP), Toast.LENGTH_SHORT);
			askToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_KR), Toast.LENGTH_SHORT);
			askToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_ASK_RU), Toast.LENGTH_SHORT);

			sendToasts = new Toast[10];
			sendToasts[0] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_EN), Toast.LENGTH_SHORT);
			sendToasts[1] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_FR), Toast.LENGTH_SHORT);
			sendToasts[2] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_SP), Toast.LENGTH_SHORT);
			sendToasts[3] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_DE), Toast.LENGTH_SHORT);
			sendToasts[4] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_IT), Toast.LENGTH_SHORT);
			sendToasts[5] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_BR), Toast.LENGTH_SHORT);
			sendToasts[7] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_CN), Toast.LENGTH_SHORT);
			sendToasts[6] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_JP), Toast.LENGTH_SHORT);
			sendToasts[8] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_KR), Toast.LENGTH_SHORT);
			sendToasts[9] = Toast.makeText(activeGame, getString(R.string.MISC_NOTIF_SEND_RU), Toast.LENGTH_SHORT);

			inviteMenuLabels = new String[10];
			backMenuLabels = new String[10];

			backMenuLabels[0] =  getString(R.string.MENU_SEND_BACK_EN);
			backMenuLabels[1] =  getString(R.string.MENU_SEND_BACK_FR);
			backMenuLabels[2] =  getString(R.string.MENU_SEND_BACK_SP);
			backMenuLabels[3] =  getString(R.string.MENU_SEND_BACK_DE);
			backMenuLabels[4] =  getString(R.string.MENU_SEND_BACK_IT);
			backMenuLabels[5] =  getString(R.string.MENU_SEND_BACK_BR);
			backMenuLabels[7] =  getString(R.string.MENU_SEND_BACK_CN);
			backMenuLabels[6] =  getString(R.string.MENU_SEND_BACK_JP);
			backMenuLabels[8] =  getString(R.string.MENU_SEND_BACK_KR);
			backMenuLabels[9] =  getString(R.string.MENU_SEND_BACK_RU);

			inviteMenuLabels[0] =  getString(R.string.MENU_SEND_INVITE_EN);
			inviteMenuLabels[1] =  getString(R.string.MENU_SEND_INVITE_FR);
			inviteMenuLabels[2] =  getString(R.string.MENU_SEND_INVITE_SP);
			inviteMenuLabels[3] =  getString(R.string.MENU_SEND_INVITE_DE);
			inviteMenuLabels[4] =  getString(R.string.MENU_SEND_INVITE_IT);
			inviteMenuLabels[5] =  getString(R.string.MENU_SEND_INVITE_BR);
			inviteMenuLabels[7] =  getString(R.string.MENU_SEND_INVITE_CN);
			inviteMenuLabels[6] =  getString(R.string.MENU_SEND_INVITE_JP);
			inviteMenuLabels[8] =  getString(R.string.MENU_SEND_INVITE_KR);
			inviteMenuLabels[9] =  getString(R.string.MENU_SEND_INVITE_RU);

			if (getBuildType() == 1) {	// device is running in Keymode
				xperiaDevice = true;
			}
			enableColorCorrection();			// Enable ColorCorrection MODEL
			C2DMAndroidUtils.Init(this);
			messageHandler = new TextInputHandler(this);
			glSurfaceView = new GameGLSurfaceView(this);
			((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

			screenWidth = GameRenderer.screenWidth;
			screenHeight = GameRenderer.screenHeight;
			Device.nativeInit();
			SUtils.nativeInit();
			SUtils.setContext(this);
			nativeGetUDID(Device.getDeviceId());
			nativeGetMAC(getMac());
			adServer = new AdServer(this);
			rootLayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rootLayout.addView(glSurfaceView, params);
			setContentView(rootLayout);

			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			progressBar = new ProgressBar(this, null,
						   android.R.attr.progressBarStyleLarge);
			progressBar.setVisibility(View.GONE);

			rootLayout.addView(progressBar, params);
			Display d = activeGame.getWindowManager().getDefaultDisplay();
			int sh, sw;

			if (d.getWidth() > d.getHeight())
			{
				sw = d.getWidth();
			}
			else
			{
				sw = d.getHeight();
			}
			if (d.getWidth() < d.getHeight())
			{
				sh = d.getWidth();
			}
			else
			{
				sh = d.getHeight();
			}
			adServer.setupBanner(rootLayout);
			inputField = new ImeAwareEditText(this);
			inputField.setOnEditorActionListener(new TextEditorActionListener(this));
			inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			inputField.setTextSize((float)16);
			inputField.setTypeface(Typeface.create("Tahoma", Typeface.BOLD));
			inputField.setGravity(Gravity.CENTER);

			inputField.setVisibility(View.GONE);
			rootLayout.addView(inputField);
			inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			if (xperiaDevice) {
				bindSurfaceCallbacks();
				try
				{
					MotionEvent e = MotionEvent.obtain(1, 1, MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0);
					e.getSource();
					touchpadEnabled = true;
				}
				catch (LinkageError error)
				{
					touchpadEnabled = false;
				}
				if (Game.activeGame.getResources().getConfiguration().navigationHidden
						== Configuration.NAVIGATIONHIDDEN_NO) {
					Log.i("DevGamma", "Configuration.NAVIGATIONHIDDEN_NO");
					nativeIsSlideEnable(1);
				} else if (Game.activeGame.getResources().getConfiguration().navigationHidden
						== Configuration.NAVIGATIONHIDDEN_YES) {
					Log.i("DevGamma", "Configuration.NAVIGATIONHIDDEN_YES");
					nativeIsSlideEnable(0);
				}
			}

			Tracking.init((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			nativeResumeGameSound(((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isMusicActive() ? 1 : 0);
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			InAppBilling.init(this);
			offlineItemsLoaded = false;
			exitAfterKill = true;
			initFinished = true;

			if (Build.DEVICE.toLowerCase().equals("sch-i405"))
				sch405Device = true;

			if (Build.VERSION.SDK_INT >= 9 && Build.DEVICE.compareTo("flyer") != 0)
			{
				orientationListener = new OrientationListener(this, this);
			}
			gameInitialized = true;
		}

		// Cancels shown push notifications on every resume after setup.
		C2DMAndroidUtils.CancelAll(true);
		// A launch mode of 1 or 2 sends the task home and skips the rest of resume.
		if (launchMode == 2 || launchMode == 1)
		{
			sendAppToBackground();
		} else {
			glSurfaceView.resumeRendering();

			if (wifiManager == null) {
				wifiManager = (WifiManager) getSystemService(android.content.Context.WIFI_SERVICE);
			}

			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
			if (Build.VERSION.SDK_INT >= 9 && Build.DEVICE.compareTo("flyer") != 0)
			{
				if (orientationListener == null)
					orientationListener = new OrientationListener(this, this);
				orientationListener.enable();
			}
			if (inputEnabled) {
				// A push launch passes its event as a decimal string in GAME_LAUNCH_FROM_PN; it is
				// sent with state 1, and a non-number is only logged.
				Bundle gotData = getIntent().getExtras();
				if (gotData != null) {
					String receivedValue = gotData.getString("GAME_LAUNCH_FROM_PN");
					if (receivedValue != null && !"".equals(receivedValue))
					{
						try
						{
							int eventCPS = Integer.parseInt(receivedValue);
							nativeSendEventPush(1, eventCPS);
							Log.i("Java:Event tracking ###########:  ", "Event GAME_LAUNCH_FROM_PN = " + eventCPS);
						}
						catch (Exception e)
						{
							Log.i("Java:Event tracking ###########:  ", "Errorrrrrrrrrrrr GAME_LAUNCH_FROM_PN = ");
						}
					}
				}
				// Replays stored push events written in saveFileArrayString's format; each id from
				// the second line on is sent with state 0 and the file is deleted afterwards. A
				// bad line stops the replay and keeps the file, so events already sent are sent
				// again on a later resume.
				File pendingPushes = new File(sdFolder + "/PNShow.dat");
				ArrayList valReceive = new ArrayList();
				if (pendingPushes.exists()) {
					Log.i("Java:Event tracking ###########:  ", "Have event GAME_LAUNCH_FROM_PN = ");
					try {
						valReceive = readFileArrayString(pendingPushes);
						// The first line holds the entry count.
						for (int i = 1; i < valReceive.size(); i++) {
							int eventCPS = Integer.parseInt((String) valReceive.get(i));
							nativeSendEventPush(0, eventCPS);
							Log.i("Java:Event tracking ###########:  ", "Event HavePN = " + eventCPS);
						}
						pendingPushes.delete();
					} catch (Exception ex) {
						Log.i("Java:Event tracking ###########:  ", "Errorrrrrrrrrrrr GAME_LAUNCH_FROM_PN = ");
					}
				}
			}

			// Reopens the friend lists that onPause finished.
			if (fbInviteOpen)
			{
				FriendList_ShowFBInvitation();
			}

			if (gllInviteOpen)
			{
				FriendList_ShowGLLiveInvitation();
			}
			lastResumeTime = System.currentTimeMillis();
			// gameInitialized is always true by this point, so ads are hidden on every full
			// resume.
			if (gameInitialized)
			{
				hideAds();
			}
		}
	}

	@Override
	public boolean onSearchRequested()
	{
		// Returning false keeps the search key from opening search UI.
		return false;
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if (sensorLockMode == 0)
			return;

		if (!inputEnabled || !GameGLSurfaceView.gameRunning)
		{
			return;
		}

		synchronized (this)
		{
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && accelerometerEnabled)
			{
				// From API 11 the x and y axes are swapped before sending: values 1, 2, 9.8 go out
				// as -2, -1, 9.8, or 2, 1, 9.8 when invertedAccelerometer is set; older systems
				// send -1, -2, 9.8 or 1, 2, 9.8.
				if (GetOSVersion() > 10)
				{
					if (invertedAccelerometer)
					{
						nativeAccelerator(event.values[1], event.values[0], event.values[2]);
					}
					else
					{
						nativeAccelerator(-event.values[1], -event.values[0], event.values[2]);
					}
				}
				else
				{
					if (invertedAccelerometer)
					{
						nativeAccelerator(event.values[0], event.values[1], event.values[2]);
					}
					else
					{
						nativeAccelerator(-event.values[0], -event.values[1], event.values[2]);
					}
				}
			}
		}
	}

	@Override
	protected void onStop()
	{
		Log.d("Game", "Game::onStop()");
		super.onStop();
		// Each stop sends a local push to this app through C2DMAndroidUtils.
		C2DMAndroidUtils.SendPushToMyself(new Bundle(), "10", "Helllloooooooooooooo", true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches count only with no splash showing, setup done, the game running, input enabled
		// and the text field hidden; the method always returns false, so events are never marked
		// consumed.
		if (!SplashScreen.isShowing && gameInitialized && GameGLSurfaceView.gameRunning
				&& inputEnabled && inputField.getVisibility() != View.VISIBLE)
		{
			if (!xperiaDevice)
			{
				final int action = event.getAction();
				final int actionCode = action & MotionEvent.ACTION_MASK;
				final int pointerCount = event.getPointerCount();
				// The pointer index sits in the second byte of the action: 0x0105 is
				// ACTION_POINTER_DOWN for index 1.
				final int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);

				if (action == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_POINTER_DOWN)
				{
					int x = (int) event.getX(pointerIndex);
					int y = (int) event.getY(pointerIndex);
					// Bounds are inclusive: on an 800 by 480 renderer a press at 800, 480 counts
					// as inside, while -1 or 801 is sent as a release (0).
					if ((x <= GameRenderer.screenWidth) && (y <= GameRenderer.screenHeight) && x >= 0 && y >= 0)
					{
						nativeOnTouch(1, x, y, pointerId);
					}
					else
					{
						nativeOnTouch(0, x, y, pointerId);
					}
				}

				if (action == MotionEvent.ACTION_MOVE)
				{
					for (int i = 0; i < pointerCount; i++)
					{
						int x = (int) event.getX(i);
						int y = (int) event.getY(i);
						if ((x <= GameRenderer.screenWidth) && (y <= GameRenderer.screenHeight) && x >= 0 && y >= 0)
						{
							nativeOnTouch(2, x, y, event.getPointerId(i));
						}
						else
						{
							nativeOnTouch(0, x, y, event.getPointerId(i));
						}
					}
				}

				if (actionCode == MotionEvent.ACTION_POINTER_UP)
				{
					nativeOnTouch(0, (int) event.getX(pointerIndex), (int) event.getY(pointerIndex), pointerId);
				}

				// A full up releases every pointer still in the event.
				if (action == MotionEvent.ACTION_UP)
				{
					for (int i = 0; i < pointerCount; i++)
					{
						nativeOnTouch(0, (int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
					}
				}
			}
			else
			{
				final int action = event.getAction();
				final int actionCode = action & MotionEvent.ACTION_MASK;
				final int pointerCount = event.getPointerCount();
				final int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);
				// On key-mode devices nothing is forwarded unless the touchpad probe succeeded;
				// touchpad events go to the touchpad natives with raw coordinates and no bounds
				// check, while other sources take the same screen path as above.
				if (touchpadEnabled)
				{
					if (InputDevice.SOURCE_TOUCHPAD == event.getSource())
					{
						if (action == MotionEvent.ACTION_DOWN)
						{
							try
							{
								nativeTouchPadPressed((int) event.getX(pointerIndex), (int) event.getY(pointerIndex), pointerId);
							}
							catch (Exception e) {}
						}

						if (actionCode == MotionEvent.ACTION_POINTER_DOWN)
						{
							try
							{
								nativeTouchPadPressed((int) event.getX(pointerIndex), (int) event.getY(pointerIndex), pointerId);
							}
							catch (Exception e) {}
						}

						if (action == MotionEvent.ACTION_MOVE)
						{
							for (int idx = 0; idx < pointerCount; idx++)
							{
								final int id = event.getPointerId(idx);

								try
								{
									nativeTouchPadMoved((int) event.getX(idx), (int) event.getY(idx), id);
								}
								catch (Exception e) {}
							}
						}

						if (actionCode == MotionEvent.ACTION_POINTER_UP)
						{
							try
							{
								nativeTouchPadReleased((int) event.getX(pointerIndex), (int) event.getY(pointerIndex), pointerId);
							}
							catch (Exception e) {}
						}

						if (action == MotionEvent.ACTION_UP)
						{
							for (int idx = 0; idx < pointerCount; idx++)
							{
								event.getPointerId(idx);

								try
								{
									nativeTouchPadReleased((int) event.getX(idx), (int) event.getY(idx), event.getPointerId(idx));
								}
								catch (Exception e) {}
							}
						}
					}
					else
					{
						if (action == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_POINTER_DOWN)
						{
							int x = (int) event.getX(pointerIndex);
							int y = (int) event.getY(pointerIndex);
							if ((x <= GameRenderer.screenWidth) && (y <= GameRenderer.screenHeight) && x >= 0 && y >= 0)
							{
								nativeOnTouch(1, x, y, pointerId);
							}
							else
							{
								nativeOnTouch(0, x, y, pointerId);
							}
						}

						if (action == MotionEvent.ACTION_MOVE)
						{
							for (int i = 0; i < pointerCount; i++)
							{
								int x = (int) event.getX(i);
								int y = (int) event.getY(i);
								if ((x <= GameRenderer.screenWidth) && (y <= GameRenderer.screenHeight) && x >= 0 && y >= 0)
								{
									nativeOnTouch(2, x, y, event.getPointerId(i));
								}
								else
								{
									nativeOnTouch(0, x, y, event.getPointerId(i));
								}
							}
						}

						if (actionCode == MotionEvent.ACTION_POINTER_UP)
						{
							nativeOnTouch(0, (int) event.getX(pointerIndex), (int) event.getY(pointerIndex), pointerId);
						}

						if (action == MotionEvent.ACTION_UP)
						{
							for (int i = 0; i < pointerCount; i++)
							{
								nativeOnTouch(0, (int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
							}
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		// The first focus gain sets up the touchpad; later gains skip it.
		if (hasFocus)
		{
			if (!touchpadChecked)
			{
				enableXperiaTouchpad(true);
				touchpadChecked = true;
			}
		}
	}

	/**
	 * Empty; registered only by bindSurfaceCallbacks.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{

	}

	public static void SetCurrentGameLanguage(int lang) {
		// Every per-language table then uses the new index; native purchase data is reset and the
		// refresh flag raised for IsNeedRefreshResources.
		gameLanguage = lang;
		nativeResetIAP(lang);
		languageChanged = true;
		needRefreshFlag = 1;
	}

	public static void GetOfflineItemList() {
		// Only the first call creates and fetches; later calls report success 1 through the native
		// callback at once, without fetching again.
		if (!offlineItemsLoaded) {
			offlineItems = new OfflineItemServerInfo();
			offlineItems.fetchUpdateProfileInfo();
			offlineItemsLoaded = true;
		} else {
			nativeGetUpdateProfileInfoCB(1);
		}
	}

	public static void GetUpdateProfileInfo_CB(int success)
	{
		Log.e("dev.alpha", "Game.java: Call nativeGetUpdateProfileInfo_CB - " + success);
		nativeGetUpdateProfileInfoCB(success);
	}

	public static int GetItemByID(int itemID) {
		Log.e("dev.alpha", "Game.java: GetItemByID ID=" + itemID);
		// Needs GetOfflineItemList to have run, since offlineItems starts null.
		return offlineItems.getItemValue(itemID);
	}

	public static void GetPhoneInfo()
	{
		// Needs a current GL context on the calling thread. The first matching extension wins:
		// PVRTC gives 1, ATC 2, DXT1 3; with none the previous value, initially 0, stays.
		try {
			String gle = GLES10.glGetString(GLES10.GL_EXTENSIONS);
			if ((gle.indexOf("GL_IMG_texture_compression_pvrtc", 0)) >= 0) {
				textureCompressionType = 1;
			} else {
				if ((gle.indexOf("GL_AMD_compressed_ATC_texture", 0)) >= 0) {
					textureCompressionType = 2;
				} else {
					if ((gle.indexOf("GL_EXT_texture_compression_dxt1", 0)) >= 0) {
						textureCompressionType = 3;
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.e("Game", "GetPhoneTextureCompress Error " + e.getMessage());
		}

		manufacturerName = android.os.Build.MANUFACTURER.toLowerCase();
		deviceModel = android.os.Build.MODEL;
		deviceCodename = android.os.Build.DEVICE;
		gpuRenderer = GLES10.glGetString(GLES10.GL_RENDERER).toLowerCase();
		firmwareVersion = android.os.Build.VERSION.RELEASE;

		Log.d("Game", "MANUFACTURER: " + manufacturerName);
		Log.d("Game", "MODEL: " + deviceModel);
		Log.d("Game", "DEVICE: " + deviceCodename);
		Log.d("Game", "GL_RENDERER: " + gpuRenderer);

		try
		{
			String line;
			File fd = new File("/proc/cpuinfo");
			FileReader cpuinfo = new FileReader(fd);
			LineNumberReader linetordr = new LineNumberReader(cpuinfo);
			while ((line = linetordr.readLine()) != null)
			{
				// Lines starting with "Processor" give cpuName as the text after the first colon;
				// a line "BogoMIPS\t: 13.53" sets bogoMips to 13.53.
				if (line.indexOf("Processor") == 0)
				{
					cpuName = line.substring(line.indexOf(":") + 1).trim();
					Log.d("Game", "CPU: " + cpuName);
					continue;
				}

				if (line.indexOf("BogoMIPS") == 0)
				{
					bogoMips = Float.valueOf(line.substring(line.indexOf(":") + 1).trim());
					Log.d("Game", "BogoMIPS: " + bogoMips);
				}
			}
			linetordr.close();
			cpuinfo.close();
		}
		catch (IOException ex)
		{
			Log.d("Game", ex.getMessage());
		}

		try
		{
			File fd = new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			FileReader cpuinfo = new FileReader(fd);
			LineNumberReader linetordr = new LineNumberReader(cpuinfo);
			Log.d("Game", "scaling_cur_freq: " + cpuMaxFreq);
			linetordr.close();
			cpuinfo.close();
		}
		catch (IOException ex)
		{
			Log.d("Game", ex.getMessage());
		}

		try
		{
			File fd = new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
			FileReader cpuinfo = new FileReader(fd);
			LineNumberReader linetordr = new LineNumberReader(cpuinfo);
			Log.d("Game", "cpuinfo_min_freq: " + linetordr.readLine());
			linetordr.close();
			cpuinfo.close();
		}
		catch (IOException ex)
		{
			Log.d("Game", ex.getMessage());
		}

		try
		{
			File fd = new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
			FileReader cpuinfo = new FileReader(fd);
			LineNumberReader linetordr = new LineNumberReader(cpuinfo);
			// The first line is the maximum frequency as sysfs gives it, in kHz, so 1200000
			// becomes 1200000.0; GetPhoneCPUFreq returns it unchanged.
			cpuMaxFreq = Float.valueOf(linetordr.readLine().trim());
			Log.d("Game", "cpuinfo_max_freq: " + linetordr.readLine());
			linetordr.close();
			cpuinfo.close();
		}
		catch (IOException ex)
		{
			Log.e("Game", ex.getMessage());
		}

		try
		{
			String line;
			File fd = new File("/proc/meminfo");
			FileReader cpuinfo = new FileReader(fd);
			LineNumberReader linetordr = new LineNumberReader(cpuinfo);
			// meminfo is only logged.
			while ((line = linetordr.readLine()) != null)
			{
				Log.d("Game", line);
			}
			linetordr.close();
			cpuinfo.close();
		}
		catch (IOException ex)
		{
			Log.e("Game", ex.getMessage());
		}
	}

	public static int GetPhoneLanguage() {
		Locale pcLocale = Locale.getDefault();
		int langIdx = 0;
		// Maps ISO-639-2 language codes to gameLanguage indexes; Portuguese counts as 5 only with
		// country BRA and Chinese as 7 only with CHN, so pt-PT and zh-TW fall back to 0 like any
		// unlisted language.
		String codeLang = pcLocale.getISO3Language();
		String codeCountry = pcLocale.getISO3Country();
		Log.e("Language ==== ", codeLang);
		if (codeLang.equals("eng"))
			langIdx = 0;
		else if (codeLang.equals("fra"))
			langIdx = 1;
		else if (codeLang.equals("deu"))
			langIdx = 3;
		else if (codeLang.equals("ita"))
			langIdx = 4;
		else if (codeLang.equals("spa"))
			langIdx = 2;
		else if (codeLang.equals("kor"))
			langIdx = 8;
		else if (codeLang.equals("jpn"))
			langIdx = 6;
		else if (codeLang.equals("bra") || (codeLang.equals("por") && codeCountry.equals("BRA")))
			langIdx = 5;
		else if ((codeLang.equals("cmn") || codeLang.equals("zho")) && codeCountry.equals("CHN"))
			langIdx = 7;
		else if (codeLang.equals("rus")) langIdx = 9;
		Log.i("NFL2013", " langIdx = " + langIdx);
		return langIdx;
	}

	public static String GetPhoneCPUName()
	{
		return cpuName;
	}

	public static float GetPhoneCPUFreq()
	{
		return cpuMaxFreq;
	}

	public static String GetPhoneGPUName()
	{
		return gpuRenderer;
	}

	public static String GetPhoneModel()
	{
		return deviceModel;
	}

	public static String GetPhoneDevice()
	{
		return deviceCodename;
	}

	public static String GetPhoneManufacturer()
	{
		return manufacturerName;
	}

	public static String GetPhoneFW()
	{
		// Reads Build directly; GetPhoneFirmware returns the copy GetPhoneInfo saved, which stays
		// at its initial value before that runs.
		return android.os.Build.VERSION.RELEASE;
	}

	public static String GetPhoneFirmware()
	{
		return firmwareVersion;
	}

	/**
	 * Ignored unless maxLength is positive. The field is shown through messageHandler, so the view work
	 * happens on that handler's thread.
	 */
	public static void OpenInput(int maxLength, int mode, int type)
	{
		if (maxLength > 0)
		{
			inputType = type;
			inputOpen = true;
			inputMaxLength = maxLength;
			inputMode = mode;
			// obtainMessage() carries no data; the parameters travel only through the statics set
			// above.
			messageHandler.sendMessage(messageHandler.obtainMessage());
		}
	}

	public static int IGPFreemium_isRunning() {
		return IGPFreemiumActivity.isOverlayShown ? 1 : 0;
	}

	public static int IsNeedRefreshResources()
	{
		// Read-and-clear: after SetCurrentGameLanguage the first call returns 1 and the next 0.
		int aRet = needRefreshFlag;
		needRefreshFlag = 0;
		return aRet;
	}

	public static int IsOrientationSupport()
	{
		// Same API 9 and non-flyer condition that decides whether an orientation listener is
		// created.
		if ((Build.VERSION.SDK_INT > 8) && !(Build.DEVICE.compareTo("flyer") == 0))
		{
			return 1;
		}

		return 0;
	}

	public static void NotFirstLaunch()
	{
		// Back releases then reach native code instead of sending the task home.
		backToHome = false;
	}

	public static void Vibrate()
	{
		Vibrator vibrator = (Vibrator) activeGame.getSystemService(Context.VIBRATOR_SERVICE);
		// 300 ms vibration; needs the VIBRATE permission.
		vibrator.vibrate(300);
	}

	public static void Welcomeback()
	{
		Log.i("devepsilon", "welcome you");
		// getUsernamGllive logs the name; getActivityContext also re-points SUtils at activeGame
		// before the popup is shown over rootLayout.
		if (getUsernamGllive() != "")
		{
			GLLiveActivity.popupWelcomeUser(getActivityContext(), rootLayout);
		}
	}
}
