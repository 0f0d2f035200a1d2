/*
 * Hosts the web-based online service screen inside the game. It reads launch options from its
 * intent, builds a long query URL describing the device, language, user, trophies and billing
 * context, and hands it to a task that loads it on the UI thread. Shared static state (current
 * instance, screen size, language index, credentials, cached bitmaps) lets the bridge, keyboard
 * and popup helpers reach this activity from any thread. Login data lives encrypted in a private
 * preferences file, next to an mplogout flag that marks an explicit logout and is echoed to the
 * page. Lifecycle and orientation callbacks reload the page with popup=no, and exit goes through a
 * confirmation dialog or straight to clearing cookies and finishing.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftF3HP.iab.InAppBilling;
import com.solsatra.android.GAND.GloftF3HP.Game;
import com.solsatra.android.GAND.GloftF3HP.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GLLiveActivity extends Activity {
	static {
		// The native methods below (init, buyItem, getItemList) resolve from this library, so it
		// is loaded once when the class is first used.
		System.loadLibrary("GLiveIAP");
	}

	public GLLiveActivity() {
		// Registers this instance with SUtils, so static helpers that call SUtils.getContext
		// (cache files, preferences) work even before onCreate runs.
		SUtils.setContext(this);
	}

	/**
	 * Values for pendingPopupState, which onConfigurationChanged reads to decide whether a
	 * rotation hides the keyboard and reloads the page.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_SHOWN = 1;
	private static final int STATE_PENDING = 2;

	/**
	 * Private preferences file holding the encrypted username and password plus the mplogout flag;
	 * the bridge, setMPLogout and all the static getters use this same name.
	 */
	public static final String	prefsFileName	= "GLPrefsFile";

	/**
	 * Root layout, static so the bridge and popup helpers can reach it; onCreate creates a new one
	 * each time.
	 */
	static LiveLayout          liveView;
	DialogHolder     dialogHolder   = null;
	/**
	 * Shared with tasks that load the page. onStop destroys and nulls it when a dialog was held,
	 * while onDestroy destroys it without nulling the field.
	 */
	static WebView   webView        = null;
	static Bitmap    iconBitmap     = null;
	static Bitmap    headerBitmap   = null;
	static int       screenWidth;
	private static int       screenHeight;
	/**
	 * Popup edge length in pixels; onCreate overwrites this default with 60 dp scaled by screen
	 * density.
	 */
	static int       popupSize      = 70;

	/**
	 * Upper-case tokens such as UDID, LANG, WIDTH and HEIGHT are placeholders. startGLive2
	 * replaces them in a fresh copy on every call and leaves the template unchanged.
	 */
	static String            liveUrlTemplate = "https://livewebapp.solsatra.com/glive3d/?udid=UDID&lg=LANG&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&apptype=_html5&GGI=GGI_GAME&game_ver=GAMEVERSION&height=HEIGHT&width=WIDTH&leftframe=yes";
	static String                  	liveUrl         = "";

	static String    settingsUrl     = "https://livewebapp.solsatra.com/scripts/settings.php?udid=UDID&lg=LANG&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&version=1.0.1";

	static String    loginUrl        = "https://livewebapp.solsatra.com/scripts/ckecklogin.php?identifier=UDID&lg=LANG&version=1.0.1&username=_USER_&password=_PASS_&GGI=GGI_GAME";

	static String    unlockUrl       = "https://livewebapp.solsatra.com/scripts/unlock.php?trophy=NUMTROPHY&identifier=UDID&lg=LANG&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&GGI=GGI_GAME&igp_code=GLIA&game_ver=GAMEVERSION&username=_USER_&password=_PASS_";

	/**
	 * Keeps its last value (0 at start) when the system language matches nothing in startGLive2.
	 */
	static int       languageIndex   = 0;

	static String    gameGgi         = "";
	static String    gameVersion     = "1.0.3";

	/**
	 * Values last reported by the page through the bridge; the bridge lower-cases the username
	 * before storing it here.
	 */
	static String    username        = "";
	static String    password        = "";
	static String    userId          = "";
	private static String    trophies        = "";

	/**
	 * One shared queue, so popups from any caller are shown one at a time.
	 */
	static GLLiveActivity$cMessageQueueThread messageQueue    = new GLLiveActivity$cMessageQueueThread();
	static boolean   popupEnabled    = true;

	/**
	 * Set from the intent in onCreate; every URL built afterwards carries quicklogin=yes or
	 * quicklogin=no from it.
	 */
	private static boolean   quickLogin      = false;

	/**
	 * Most recently created instance. Static helpers and background tasks post UI work through it,
	 * so it must be set before they run.
	 */
	static GLLiveActivity activeInstance;

	GLLiveActivity$SoftKeyboard       softKeyboard;

	/**
	 * The order here defines the index used in every per-language resource array below. All eleven
	 * arrays share this order, so index 8 always selects the BR entry.
	 */
	private static String[]  languageCodes = new String[] { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "ZT" };

	static int[]  loadingStrings = {
		R.string.GLIVE_EMBED_LOADING_EN,
		R.string.GLIVE_EMBED_LOADING_FR,
		R.string.GLIVE_EMBED_LOADING_DE,
		R.string.GLIVE_EMBED_LOADING_IT,
		R.string.GLIVE_EMBED_LOADING_SP,
		R.string.GLIVE_EMBED_LOADING_JP,
		R.string.GLIVE_EMBED_LOADING_KR,
		R.string.GLIVE_EMBED_LOADING_CN,
		R.string.GLIVE_EMBED_LOADING_BR,
		R.string.GLIVE_EMBED_LOADING_RU,
		R.string.GLIVE_EMBED_LOADING_ZT
	};
	static int[]  netErrorStrings = {
		R.string.GLIVE_EMBED_NET_ERROR_EN,
		R.string.GLIVE_EMBED_NET_ERROR_FR,
		R.string.GLIVE_EMBED_NET_ERROR_DE,
		R.string.GLIVE_EMBED_NET_ERROR_IT,
		R.string.GLIVE_EMBED_NET_ERROR_SP,
		R.string.GLIVE_EMBED_NET_ERROR_JP,
		R.string.GLIVE_EMBED_NET_ERROR_KR,
		R.string.GLIVE_EMBED_NET_ERROR_CN,
		R.string.GLIVE_EMBED_NET_ERROR_BR,
		R.string.GLIVE_EMBED_NET_ERROR_RU,
		R.string.GLIVE_EMBED_NET_ERROR_ZT
	};
	static int[]  yesStrings = {
		R.string.GLIVE_EMBED_YES_EN,
		R.string.GLIVE_EMBED_YES_FR,
		R.string.GLIVE_EMBED_YES_DE,
		R.string.GLIVE_EMBED_YES_IT,
		R.string.GLIVE_EMBED_YES_SP,
		R.string.GLIVE_EMBED_YES_JP,
		R.string.GLIVE_EMBED_YES_KR,
		R.string.GLIVE_EMBED_YES_CN,
		R.string.GLIVE_EMBED_YES_BR,
		R.string.GLIVE_EMBED_YES_RU,
		R.string.GLIVE_EMBED_YES_ZT
	};
	static int[]  noStrings = {
		R.string.GLIVE_EMBED_NO_EN,
		R.string.GLIVE_EMBED_NO_FR,
		R.string.GLIVE_EMBED_NO_DE,
		R.string.GLIVE_EMBED_NO_IT,
		R.string.GLIVE_EMBED_NO_SP,
		R.string.GLIVE_EMBED_NO_JP,
		R.string.GLIVE_EMBED_NO_KR,
		R.string.GLIVE_EMBED_NO_CN,
		R.string.GLIVE_EMBED_NO_BR,
		R.string.GLIVE_EMBED_NO_RU,
		R.string.GLIVE_EMBED_NO_ZT
	};
	static int[]  buyOkStrings = {
		R.string.GLIVE_EMBED_BUY_OK_EN,
		R.string.GLIVE_EMBED_BUY_OK_FR,
		R.string.GLIVE_EMBED_BUY_OK_DE,
		R.string.GLIVE_EMBED_BUY_OK_IT,
		R.string.GLIVE_EMBED_BUY_OK_SP,
		R.string.GLIVE_EMBED_BUY_OK_JP,
		R.string.GLIVE_EMBED_BUY_OK_KR,
		R.string.GLIVE_EMBED_BUY_OK_CN,
		R.string.GLIVE_EMBED_BUY_OK_BR,
		R.string.GLIVE_EMBED_BUY_OK_RU,
		R.string.GLIVE_EMBED_BUY_OK_ZT
	};
	static int[]  buyFailStrings = {
		R.string.GLIVE_EMBED_BUY_FAIL_EN,
		R.string.GLIVE_EMBED_BUY_FAIL_FR,
		R.string.GLIVE_EMBED_BUY_FAIL_DE,
		R.string.GLIVE_EMBED_BUY_FAIL_IT,
		R.string.GLIVE_EMBED_BUY_FAIL_SP,
		R.string.GLIVE_EMBED_BUY_FAIL_JP,
		R.string.GLIVE_EMBED_BUY_FAIL_KR,
		R.string.GLIVE_EMBED_BUY_FAIL_CN,
		R.string.GLIVE_EMBED_BUY_FAIL_BR,
		R.string.GLIVE_EMBED_BUY_FAIL_RU,
		R.string.GLIVE_EMBED_BUY_FAIL_ZT
	};
	static int[]  okStrings = {
		R.string.GLIVE_EMBED_OK_EN,
		R.string.GLIVE_EMBED_OK_FR,
		R.string.GLIVE_EMBED_OK_DE,
		R.string.GLIVE_EMBED_OK_IT,
		R.string.GLIVE_EMBED_OK_SP,
		R.string.GLIVE_EMBED_OK_JP,
		R.string.GLIVE_EMBED_OK_KR,
		R.string.GLIVE_EMBED_OK_CN,
		R.string.GLIVE_EMBED_OK_BR,
		R.string.GLIVE_EMBED_OK_RU,
		R.string.GLIVE_EMBED_OK_ZT
	};

	private static int[]  exitConfirmStrings = {
		R.string.GLIVE_EMBED_EXIT_CONFIRM_EN,
		R.string.GLIVE_EMBED_EXIT_CONFIRM_FR,
		R.string.GLIVE_EMBED_EXIT_CONFIRM_DE,
		R.string.GLIVE_EMBED_EXIT_CONFIRM_IT,
		R.string.GLIVE_EMBED_EXIT_CONFIRM_SP,
		R.string.GLIVE_EMBED_EXIT_CONFIRM_JP,
		R.string.GLIVE_EMBED_EXIT_CONFIRM_KR,
		R.string.GLIVE_EMBED_EXIT_CONFIRM_CN,
		R.string.GLIVE_EMBED_EXIT_CONFIRM_BR,
		R.string.GLIVE_EMBED_EXIT_CONFIRM_RU,
		R.string.GLIVE_EMBED_EXIT_CONFIRM_ZT
	};

	private static int[]  b2gConfirmStrings = {
		R.string.GLIVE_EMBED_B2G_CONFIRM_EN,
		R.string.GLIVE_EMBED_B2G_CONFIRM_FR,
		R.string.GLIVE_EMBED_B2G_CONFIRM_DE,
		R.string.GLIVE_EMBED_B2G_CONFIRM_IT,
		R.string.GLIVE_EMBED_B2G_CONFIRM_SP,
		R.string.GLIVE_EMBED_B2G_CONFIRM_JP,
		R.string.GLIVE_EMBED_B2G_CONFIRM_KR,
		R.string.GLIVE_EMBED_B2G_CONFIRM_CN,
		R.string.GLIVE_EMBED_B2G_CONFIRM_BR,
		R.string.GLIVE_EMBED_B2G_CONFIRM_RU,
		R.string.GLIVE_EMBED_B2G_CONFIRM_ZT
	};
	static int[]  installGameStrings = {
		R.string.GLIVE_EMBED_INSTALL_GAME_EN,
		R.string.GLIVE_EMBED_INSTALL_GAME_FR,
		R.string.GLIVE_EMBED_INSTALL_GAME_DE,
		R.string.GLIVE_EMBED_INSTALL_GAME_IT,
		R.string.GLIVE_EMBED_INSTALL_GAME_SP,
		R.string.GLIVE_EMBED_INSTALL_GAME_JP,
		R.string.GLIVE_EMBED_INSTALL_GAME_KR,
		R.string.GLIVE_EMBED_INSTALL_GAME_CN,
		R.string.GLIVE_EMBED_INSTALL_GAME_BR,
		R.string.GLIVE_EMBED_INSTALL_GAME_RU,
		R.string.GLIVE_EMBED_INSTALL_GAME_ZT
	};
	static int[]  processingStrings = {
		R.string.GLIVE_EMBED_PROCESSING_EN,
		R.string.GLIVE_EMBED_PROCESSING_FR,
		R.string.GLIVE_EMBED_PROCESSING_DE,
		R.string.GLIVE_EMBED_PROCESSING_IT,
		R.string.GLIVE_EMBED_PROCESSING_SP,
		R.string.GLIVE_EMBED_PROCESSING_JP,
		R.string.GLIVE_EMBED_PROCESSING_KR,
		R.string.GLIVE_EMBED_PROCESSING_CN,
		R.string.GLIVE_EMBED_PROCESSING_BR,
		R.string.GLIVE_EMBED_PROCESSING_RU,
		R.string.GLIVE_EMBED_PROCESSING_ZT
	};
	static int[]  retryStrings = {
		R.string.GLIVE_EMBED_RETRY_EN,
		R.string.GLIVE_EMBED_RETRY_FR,
		R.string.GLIVE_EMBED_RETRY_DE,
		R.string.GLIVE_EMBED_RETRY_IT,
		R.string.GLIVE_EMBED_RETRY_SP,
		R.string.GLIVE_EMBED_RETRY_JP,
		R.string.GLIVE_EMBED_RETRY_KR,
		R.string.GLIVE_EMBED_RETRY_CN,
		R.string.GLIVE_EMBED_RETRY_BR,
		R.string.GLIVE_EMBED_RETRY_RU,
		R.string.GLIVE_EMBED_RETRY_ZT
	};
	static int[]  exitStrings = {
		R.string.GLIVE_EMBED_EXIT_EN,
		R.string.GLIVE_EMBED_EXIT_FR,
		R.string.GLIVE_EMBED_EXIT_DE,
		R.string.GLIVE_EMBED_EXIT_IT,
		R.string.GLIVE_EMBED_EXIT_SP,
		R.string.GLIVE_EMBED_EXIT_JP,
		R.string.GLIVE_EMBED_EXIT_KR,
		R.string.GLIVE_EMBED_EXIT_CN,
		R.string.GLIVE_EMBED_EXIT_BR,
		R.string.GLIVE_EMBED_EXIT_RU,
		R.string.GLIVE_EMBED_EXIT_ZT
	};
	static int[]  doneStrings = {
		R.string.GLIVE_EMBED_DONE_EN,
		R.string.GLIVE_EMBED_DONE_FR,
		R.string.GLIVE_EMBED_DONE_DE,
		R.string.GLIVE_EMBED_DONE_IT,
		R.string.GLIVE_EMBED_DONE_SP,
		R.string.GLIVE_EMBED_DONE_JP,
		R.string.GLIVE_EMBED_DONE_KR,
		R.string.GLIVE_EMBED_DONE_CN,
		R.string.GLIVE_EMBED_DONE_BR,
		R.string.GLIVE_EMBED_DONE_RU,
		R.string.GLIVE_EMBED_DONE_ZT
	};

	private Display          display;
	/**
	 * Compared with getPackageName() in confirmExit to choose between the two exit-confirmation
	 * messages.
	 */
	private String           expectedPackage		= "com.solsatra.android.GLiveHTML";
	/**
	 * A non-empty value makes launchApp offer an install dialog when the target app cannot be
	 * launched.
	 */
	String                   gameIdToLaunch		= "";
	String                   extraParams		= "";
	boolean                  pendingAction		= false;

	/**
	 * Set by onStop when the activity is hidden while the screen is on. onStart then reloads the
	 * page and clears it; while it is set, rotations do not reload.
	 */
	private boolean          stoppedForPopup	= false;
	boolean                  popupShown			= false;
	private boolean          prefilled			= false;
	/**
	 * Holds one of STATE_IDLE, STATE_SHOWN or STATE_PENDING.
	 */
	int                      pendingPopupState	= STATE_IDLE;

	// 0 = landscape, 1 = portrait
	private int              lastOrientation	= 0;

	ProgressDialog           progressDialog		= null;

	/**
	 * An empty URL always logs out. Otherwise everything after the first "recent=" must equal
	 * "logout" exactly, so "...&recent=logout" logs out but "...&recent=logout&x=1" does not.
	 */
	public static void Logout(String url){
		if(url.equals("")){
			setMPLogout();
		}else{
			String recent = url.substring(url.indexOf("recent=") + 7);
			Log.i("GLIVE", "***************onPageFinished*********** recent " + recent);
			if(recent.equals("logout")){
				Log.i("GLIVE", "***************onPageFinished***********Logout");
				setMPLogout();
			}
		}
	}

	final void startInitThread(){
		// Init work runs on a new thread so onCreate is not blocked; nothing here waits for it to
		// finish.
		Runnable init = new InitTask(this);
    	Thread t = new Thread(init);
    	t.start();
	}

	private void openPage(final String params){
		startGLive2(params, null, null);
	}

	private void openPageWithCredentials(final String user, final String pass){
		startGLive2("", user, pass);
	}

	/**
	 * Rebuilds liveUrl from the template and posts it for loading. params is appended verbatim, so
	 * it must begin with '&'.
	 */
	final void startGLive2(String params, String user, String pass){
		// The locale reports the language lower-case (e.g. "pt"), so it is upper-cased before
		// matching. The raw upper-cased code, not the mapped one, goes into LANG.
		String language = Locale.getDefault().getLanguage().toUpperCase();
		Log.i("GLIVE", "Detected language: " + language);

		boolean languageFound = false;
		for(int i=0;i < languageCodes.length; i++){
			if(language.equals(languageCodes[i])){
				languageIndex = i;
				languageFound = true;
				break;
			}
		}
		// Fallbacks map codes that differ from the list: PT to BR (8), ES to SP (4), JA to JP (5),
		// KO to KR (6), and CH or ZH to CN (7). For example, a "ja" locale matches no entry, falls
		// through to here and gets index 5.
		if(!languageFound){
			if(language.equals("PT")){
				languageIndex = 8;
			}
			if(language.equals("ES")){
				languageIndex = 4;
			}else if(language.equals("JA")){
				languageIndex = 5;
			}else if(language.equals("KO")){
				languageIndex = 6;
			}
			if(language.equals("CH") || language.equals("ZH")){
				languageIndex = 7;
			}
		}

		prefilled = false;
		// If either credential is null, both become empty strings, so a lone username is never
		// sent.
		if((user == null) || (pass == null)){
			user = "";
			pass = "";
		}else{
			prefilled = true;
		}

		// A numeric id equal to zero falls back to ANDROID_ID. A non-numeric id makes parseLong
		// throw and is kept as it is.
		String deviceId = Device.getDeviceId();
		try {
			if(Long.parseLong(deviceId) == 0){
				deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			}
		} catch (Exception e) {
		}
		
		String udid = Encrypter.crypt(deviceId);
		liveUrl = liveUrlTemplate;
		// replace substitutes every occurrence of a token, and each value is inserted raw, not
		// URL-encoded.
		liveUrl = liveUrl.replace("UDID", udid);
		liveUrl = liveUrl.replace("LANG", language);
		liveUrl = liveUrl.replace("DEVICE_ANDROID", Build.MANUFACTURER + "_" + Build.MODEL);
		liveUrl = liveUrl.replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE);
		liveUrl = liveUrl.replace("GGI_GAME", gameGgi);
		liveUrl = liveUrl.replace("GAMEVERSION", gameVersion);
		liveUrl = liveUrl.replace("WIDTH", String.valueOf(screenWidth));
		liveUrl = liveUrl.replace("HEIGHT", String.valueOf(screenHeight));

		// Credentials are sent only when both are non-empty; each is encrypted and added as its
		// own parameter.
		if((!user.equals("")) && (!pass.equals(""))){
			String encUser = Encrypter.crypt(user);
			String encPass = Encrypter.crypt(pass);
			Log.i("GLIVE", "******** Username and password pre-filled.");			
			liveUrl += "&username=" + encUser;
			liveUrl += "&password=" + encPass;
		}

		if(quickLogin){
			liveUrl += "&quicklogin=yes";
		}else{
			liveUrl += "&quicklogin=no";
		}

	    // Trophies and billing data are each URL-encoded as a single value. If encoding fails, an
	    // empty value is appended instead.
	    String urlencoded = "";
		try {
			urlencoded = URLEncoder.encode(trophies, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			Log.i("GLIVE", "Error encoding trophy string, unsuported encoding");
		}
		liveUrl += "&trophies=" + urlencoded;

		if(params != null){
			liveUrl += params;
		}

		urlencoded = "";
		try {
			urlencoded = URLEncoder.encode(getBillingRequest(), "UTF-8");

		} catch (UnsupportedEncodingException e) {
			Log.i("GLIVE", "Error encoding billing string, unsuported encoding");
		}
		liveUrl += "&billingdata=" + urlencoded;

		SharedPreferences sharedPreferences = getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE);
		// setMPLogout sets this flag and storing a new password through the bridge clears it;
		// while it is "yes", the page is told the user logged out.
		String mplogout = sharedPreferences.getString("mplogout", "");
		if(mplogout.equals("yes")){
			liveUrl += "&ismplogout=yes";
		}
		
		liveUrl += "&enc=1";

		// Strips every space in the finished URL, including those inside device names. For
		// example, manufacturer "M" with model "X 10" is sent as "M_X10".
		liveUrl = liveUrl.replaceAll(" ", "");

		Log.i("GLIVE", "********************** || startGLive(): *******************************");
		int queryStart = liveUrl.indexOf('?');
		// Only the part before '?' is logged, which keeps ids and credentials out of the log.
		Log.i("GLIVE", "K_LINK_GLIVE: " + (queryStart >= 0 ? liveUrl.substring(0, queryStart) : liveUrl));

		// Posting through activeInstance requires onCreate to have set it; the load itself happens
		// on the UI thread.
		activeInstance.runOnUiThread(new StartGLiveTask(this));
	}

	/**
	 * With fromBackButton true, only a yes/no dialog is shown and its listener decides what
	 * happens. With false, the activity exits at once.
	 */
	void confirmExit(boolean fromBackButton){
		if(fromBackButton){
			ExitDialogListener dialogListener = new ExitDialogListener(this);

			try{
				AlertDialog exitAlert = new AlertDialog.Builder(this)
					.setNegativeButton(getString(noStrings[languageIndex]), dialogListener)
					.setPositiveButton(getString(yesStrings[languageIndex]), dialogListener)
					.setTitle("Solsatra LIVE!")
					.setMessage((getPackageName().equals(expectedPackage))
							? getString(exitConfirmStrings[languageIndex]) : getString(b2gConfirmStrings[languageIndex]))
					.setOnCancelListener(new DialogCancelListener(this))
					.setOnKeyListener(new DialogKeyListener(this))
					.create();

				// Touching outside the dialog does not dismiss it; back and cancel go to the key
				// and cancel listeners.
				exitAlert.setCanceledOnTouchOutside(false);
				exitAlert.show();
			}catch(Exception e){
			}
		}else{
			Log.i("GLIVE", "***************exitGLive() ");

			// Cookies are cleared on every direct exit, so the page's cookies do not carry over to
			// the next visit.
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();

			try {
				ActivityInfo activityInfo = getPackageManager().getActivityInfo(new ComponentName(
						"com.solsatra.android.GAND.GloftF3HP", "com.solsatra.android.GAND.GloftF3HP.Game"), 0);
				// When the game activity uses singleInstance, it is started explicitly before this
				// activity finishes. Any other launch mode, or a missing component, goes straight
				// to finish().
				if(activityInfo.launchMode==ActivityInfo.LAUNCH_SINGLE_INSTANCE){
					Log.i("GLIVE", "*************** Game activity launchMode: singleInstance");
					Intent i = new Intent(this, Game.class);
					startActivity(i);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}

			finish();
		}
	}

	private void openDefaultPage(){
		startGLive2("", null, null);
	}

	void launchApp(String appId){

		Log.i("GLIVE", "***************LaunchApp: " + appId);

		try
		{
			Intent intent = new Intent(Intent.ACTION_MAIN);
			// getLaunchIntentForPackage returns null when the package has no launch entry, so
			// addCategory throws and control moves to the catch block. The intent built on the
			// line before is always replaced.
			intent = getPackageManager().getLaunchIntentForPackage(appId);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			startActivity(intent);
		}catch(Exception e)
		{
			String gameid = gameIdToLaunch;
			Log.i("GLIVE", "***************LaunchApp: gameid_to_launch: " + gameid);
			// The install dialog appears only when a game id was set; otherwise a failed launch
			// does nothing visible.
			if(!gameid.equals("")){
				LaunchFailListener dialogListener = new LaunchFailListener(this);
				DialogInterface.OnKeyListener keyListener = new LaunchKeyListener(this);
				AlertDialog installAlert = new AlertDialog.Builder(this)
					.setNegativeButton(getString(noStrings[languageIndex]), dialogListener)
					.setPositiveButton(getString(yesStrings[languageIndex]), dialogListener)
					.setTitle("Solsatra LIVE!")
					.setMessage(getString(installGameStrings[languageIndex]))
					.setOnKeyListener(keyListener)
					.show();
			}
		}
	}

	/**
	 * Implemented in the native library; onCreate calls getItemList with "cash".
	 */
	static native void buyItem(String ggi, int points, String salt);
	static native void getItemList(String currency);

	/**
	 * Performs the same two initializations that onCreate does inline.
	 */
	private void initBilling(){
		GLLiveActivity.init(this);
		InAppBilling.init(this);
	}

	void openUrl(String url){
		// Null or empty URLs are ignored. A URL no app can open makes startActivity throw, and
		// that exception is swallowed.
		if(url == null || url.length() <= 0){
			return;
		}

		try{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);
		}catch(Exception e){
		}
	}

	void openVideo(String url){
		Intent i =  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// If no app handles the link's scheme, the "vnd.youtube:" prefix is stripped and the
		// remaining id is opened as a web watch page. For example, "vnd.youtube:abc" becomes a
		// page with v=abc.
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(i,	PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() == 0){
			url = url.replace("vnd.youtube:", "");
			i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url));
		}
		startActivity(i);
	}

	/**
	 * Checks only the app's cache directory, the same place that readFromCache and saveToCache
	 * use.
	 */
	static boolean existsInCache(String imageName){
		Context context = SUtils.getContext();
		File cache = context.getCacheDir();
		File imageFile = new File(cache, imageName);
		return imageFile.exists();
	}

	/**
	 * Returns null on a malformed URL or an I/O error. decodeStream also yields null when the data
	 * is not an image.
	 */
	static Bitmap fetchImage(String url){
		try{
			HttpURLConnection connection = (HttpURLConnection)(new URL(url)).openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			return bitmap;
		}catch(MalformedURLException e){
			Log.i("GLIVE", "RemoteImageHandler: fetchImage passed invalid URL: " + url);
		}catch (IOException e){
			Log.i("GLIVE", "RemoteImageHandler: fetchImage IO exception: " + e);
		}

		return null;
	}

	public static Activity getActivityContext(){
		return activeInstance;
	}

	private static String getBillingRequest(){
		// Needs activeInstance to be set; SIM and network details come from the telephony service.
		TelephonyManager tMgr =(TelephonyManager)activeInstance.getSystemService(Context.TELEPHONY_SERVICE);
		String sNumber = tMgr.getLine1Number();
		// A device without a readable line number reports "00" instead.
		if(sNumber == null){
			sNumber = "00";
		}

		Locale locale = Locale.getDefault(); 

		// Stays 0 if the package lookup fails.
		int versionCode = 0;
		PackageInfo packageInfo = null;
		try {
			packageInfo = activeInstance.getPackageManager().getPackageInfo(activeInstance.getPackageName(), 0);

			versionCode = packageInfo.versionCode;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
		}

		String billingRequest;
		// Each text value passes through Device.ValidateStringforURL. startGLive2 then URL-encodes
		// the whole string once more, so it travels as the single billingdata parameter.
		billingRequest = "game=" + Device.ValidateStringforURL("GLIA") + "&"
		+ "network_country_ISO=" + Device.ValidateStringforURL(tMgr.getNetworkCountryIso()) + "&"
		+ "network_operator=" + Device.ValidateStringforURL(tMgr.getNetworkOperator()) + "&"
		+ "network_operator_name=" + Device.ValidateStringforURL(tMgr.getSimOperatorName()) + "&"
		+ "sim_country_iso=" + Device.ValidateStringforURL(tMgr.getSimCountryIso()) + "&"
		+ "sim_operator=" + Device.ValidateStringforURL(tMgr.getSimOperator()) + "&"
		+ "sim_operator_name=" + Device.ValidateStringforURL(tMgr.getSimOperatorName()) + "&"
		+ "line_number=" + Device.ValidateStringforURL(sNumber) + "&"
		+ "is_network_roaming=" + tMgr.isNetworkRoaming() + "&"
		+ "android_build_device=" + Device.ValidateStringforURL(android.os.Build.DEVICE) + "&"
		+ "android_build_model=" + Device.ValidateStringforURL(android.os.Build.MODEL) + "&"
		+ "supportswap=1&"
		+ "supports_sms=1&"
		+ "supportspaypal=1&"
		+ "d=" + Device.ValidateStringforURL(SUtils.GetSerialKey()) + "&"
		+ "game_version=" + String.valueOf(versionCode) + "&"
		+ "lang=" + Device.ValidateStringforURL(locale.getLanguage().toLowerCase());

		// Only the length is logged, since the string carries phone and SIM details.
		Log.i("GLIVE", "BILLING DATA: " + billingRequest.length() + " chars");

		return billingRequest;
	}

	/**
	 * This method retrieves content of a URL
	 * @param url file URL
	 * @return file content as a string, or null on error
	 */
	static String getHttpResponse(String url){
	    BufferedReader readBuffer = null;

	    String response = null;

	    // Exceptions of any kind are swallowed here, so callers only ever receive a string or
	    // null.
	    try {
	    	HttpClient client = new DefaultHttpClient();

	    	HttpGet get = new HttpGet(url);
	    	HttpResponse respGet = client.execute(get);
	        readBuffer = new BufferedReader(new InputStreamReader(respGet.getEntity().getContent()));

	        StringBuffer sb = new StringBuffer("");
		    String line = "";
		    String NL = "\n";
		    while ((line = readBuffer.readLine()) != null) {
		      // Every line, including the last, gets a "\n", so a one-line body "ok" comes back as
		      // "ok\n".
		      sb.append(line + NL);
		    }
		    readBuffer.close();
		    response = sb.toString();

	    }catch (Exception e){
	    } finally{
            if (readBuffer != null){
            	try{
            		readBuffer.close();
            	}catch (Exception e){
            	}
            }
	    }

	    return response;
	}

	/**
	 * Reads through SUtils' context. The stored value is decrypted and every space is removed; ""
	 * is returned when the key is absent or anything throws.
	 */
	public static String getPassword(){
		String passwordToReturn = "";
		try{
			Context context = SUtils.getContext();
			SharedPreferences sharedPreferences = context.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE);
			String passwordFound = sharedPreferences.getString("password", null);
	
			Log.i("LoginDebug", "1getPassword " + (passwordFound != null ? "found" : "null"));
	
			if(passwordFound != null){
				passwordFound = Encrypter.decrypt(passwordFound);
				passwordToReturn = passwordFound.replaceAll(" ", "");
			}
	
			Log.i("LoginDebug", "getPassword " + (passwordToReturn.equals("") ? "empty" : "set"));
		}catch(Exception e){
		}
		return passwordToReturn;
	}

	/**
	 * Same as getPassword() but uses the caller's context and does no logging.
	 */
	public static String getPassword(Context context){
		String passwordToReturn = "";
		try{
			SharedPreferences sharedPreferences = context.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE);
			String passwordFound = sharedPreferences.getString("password", null);
			if(passwordFound != null){
				passwordFound = Encrypter.decrypt(passwordFound);
				passwordToReturn = passwordFound.replaceAll(" ", "");
			}
		}catch(Exception e){
		}
		
		return passwordToReturn;
	}

	public static String getLiveUserId(){
		Log.i("GLIVE", "*****************************|| UserId read: " + userId);
		return userId;
	}

	/**
	 * Unlike the Context overload, a missing username key marks the user as logged out through
	 * setMPLogout, which also writes cleared credentials.
	 */
	public static String getUsername(){
		String usernameToReturn = "";
		try{
			Context context = SUtils.getContext();
			SharedPreferences sharedPreferences = context.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE);
			String usernameFound = sharedPreferences.getString("username", null);
			Log.i("LoginDebug", "1getUsername " + (usernameFound != null ? "found" : "null"));
			if(usernameFound != null){
				usernameFound = Encrypter.decrypt(usernameFound);
				usernameToReturn = usernameFound.replaceAll(" ", "");
			}else{
				setMPLogout();
			}
			Log.i("LoginDebug", "getUsername " + (usernameToReturn.equals("") ? "empty" : "set"));
		}catch(Exception e){
		}
		
		return usernameToReturn;
	}

	public static String getUsername(Context context){
		String usernameToReturn = "";
		try{
			SharedPreferences sharedPreferences = context.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE);
			String usernameFound = sharedPreferences.getString("username", null);
			if(usernameFound != null){
				usernameFound = Encrypter.decrypt(usernameFound);
				usernameToReturn = usernameFound.replaceAll(" ", "");
			}
		}catch(Exception e){
		}
		
		return usernameToReturn;
	}

	private static native void init(Object o);

	public static void popupTrophy(Activity context, RelativeLayout contentLayout, int trophyId, GLLiveActivity$NotifyTrophyInterface notifyFunctions){
		// Runs on a new thread so the caller's thread is not blocked; the task receives
		// notifyFunctions along with the trophy id.
		Thread popupTrophy = new Thread(new PopupTrophyTask(context, trophyId, contentLayout, notifyFunctions));
		popupTrophy.start();
	}

	public static void popupWelcomeUser(Activity context, RelativeLayout contentLayout){
		Thread popupWelcomeUser = new Thread(new WelcomeUserTask(context, contentLayout));
		popupWelcomeUser.start();
	}

	/**
	 * Returns null when the file is absent or decoding fails; errors are only logged.
	 */
	static Bitmap readFromCache(String imageName){
		Bitmap bitmap = null;
		try{
			Context context = SUtils.getContext();
			File cache = context.getCacheDir();
			File imageFile = new File(cache, imageName);
			if(imageFile.exists()){
				FileInputStream fis = new FileInputStream(imageFile);
				bitmap = BitmapFactory.decodeStream(fis);
				fis.close();
			}
		}catch(Exception e){
			Log.i("GLIVE", "+++++++++ Exception while reading from cache: " + e.getMessage());
		}

		return bitmap;
	}

	static void saveToCache(Bitmap bitmap, String imageName){
		try{
			Context context = SUtils.getContext();
			File cache = context.getCacheDir();
			File imageFile = new File(cache, imageName);
			FileOutputStream fos = new FileOutputStream(imageFile);
			// Always written as PNG, overwriting any file of the same name; PNG is lossless, so
			// the quality value has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		}catch(Exception e){
			Log.i("GLIVE", "++++++++++ Exception while writing to cache: " + e.getMessage());
		}
	}

	/**
	 * Cleared values are encrypted empty strings, not removed keys. mplogout="yes" makes the next
	 * startGLive2 add ismplogout=yes. commit writes before returning.
	 */
	public static void setMPLogout(){

		Context context = SUtils.getContext();
		SharedPreferences sharedPreferences = context.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Log.i("GLIVE", "Deleting login data...");
		editor.putString("username", Encrypter.crypt(""));
		editor.putString("password", Encrypter.crypt(""));
		editor.putString("mplogout", "yes");
		editor.commit();
	}

	private static void showBuyResult(int result){
		Log.i("GLIVE", "*************** SHOW BILLING RESULT: Error code = " + result);
		// The result is shown from the UI thread through the current instance, so this may be
		// called from any thread.
		activeInstance.runOnUiThread(new BuyResultTask(result));
	}

	static void showPopupMessage(Activity activity, RelativeLayout contentLayout, String message, boolean loadpage, Bitmap icon, Bitmap header){
		Log.i("GLIVE", "+++++++++++++++++ showPopupMessage(): " + message);
		// Each call starts its own thread and returns at once; spacing consecutive popups is left
		// to the message queue.
		Thread popupthread = new Thread(new ShowPopupTask(activity, icon, header, loadpage, message, contentLayout));
		popupthread.start();
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event){
		// Returning true consumes every trackball event, so none reach the page.
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		Log.i("GLIVE", "*************||**** onConfigurationChanged ******");

		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		// Screen size is refreshed first, so a reload below carries the new WIDTH and HEIGHT.
		display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			Log.i("GLIVE", "*************||**** LANDSCAPE ******");

			// Turning from portrait to landscape hides the keyboard and reloads with popup=no when
			// the state is IDLE or PENDING. This is skipped while stoppedForPopup is set, because
			// onStart reloads in that case.
			if((!stoppedForPopup) && (lastOrientation == Configuration.ORIENTATION_PORTRAIT)){
				if((pendingPopupState == STATE_IDLE) || (pendingPopupState == STATE_PENDING)){
					softKeyboard.hide();
					if((pendingPopupState == STATE_PENDING) || (pendingPopupState == STATE_IDLE)){
						startGLive2("&popup=no", null, null);
					}
				}
			}

			lastOrientation = 0;
		}else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			Log.i("GLIVE", "*************||**** PORTRAIT ******");

			if((!stoppedForPopup) && (lastOrientation == 0)){
				// Turning from landscape to portrait hides the keyboard when a popup is pending or
				// shown, but reloads only if it was pending.
				if((pendingPopupState == STATE_PENDING) || (pendingPopupState == STATE_SHOWN)){
					softKeyboard.hide();
					if(pendingPopupState == STATE_PENDING){
						startGLive2("&popup=no", null, null);
					}
				}
			}

			lastOrientation = Configuration.ORIENTATION_PORTRAIT;
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		Log.i("GLIVE", "*************||**** onCreate() ******");

		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// Missing extras fall back to defaults: no trophies and a fixed gginame.
		trophies = intent.getStringExtra("trophies");
		if(trophies == null){
			trophies = "";
		}

		gameGgi = intent.getStringExtra("gginame");
		if(gameGgi == null){
			gameGgi = "52136";//default gginame
		}

		String page = null;

		// When createaccount is true, goto_page is ignored entirely.
		boolean openCreateAccount = intent.getBooleanExtra("createaccount", false);
		if(!openCreateAccount){
			page = intent.getStringExtra("goto_page");
		}

		boolean openPasswordReset = false;
		// Only three scroll targets are kept. createaccount and resetpassword become flags and any
		// other value is dropped. For example, goto_page="resetpassword" loads with
		// "&resetpassword=yes&ismplogout=yes".
		if(page != null){
			if(page.equals("myfriends") || page.equals("mywall") || page.equals("mytrophies")){
				// page is kept to scroll to it
			}else if(page.equals("createaccount")){
				openCreateAccount = true;
				page = null;
			}else if(page.equals("resetpassword")){
				openPasswordReset = true;
				page = null;
			}else{
				page = null;
			}
		}

		String user = intent.getStringExtra("username");
		String pass = intent.getStringExtra("password");

		// Because quickLogin is static, the value from this intent also applies to later reloads
		// triggered by rotation or onStart.
		quickLogin = intent.getBooleanExtra("quicklogin", false);

		// activeInstance and the screen size must be set before startGLive2 below, which posts
		// through the instance and writes WIDTH and HEIGHT into the URL.
		activeInstance = this;
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		startInitThread();
		init(this);
		InAppBilling.init(this);
		// Requests the item list right after native and billing init.
		getItemList("cash");
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		float density = getResources().getDisplayMetrics().density;
		// Converts 60 dp to pixels; at density 2.0 this gives 120.
		popupSize = (int)(60*density);

		liveView = new LiveLayout(this, this);
		liveView.setBackgroundResource(R.drawable.gl_background);

		dialogHolder = new DialogHolder(this);
		setContentView(liveView);

		// Account creation and password reset ignore any passed credentials; the scroll and
		// default loads pass them on.
		if(openCreateAccount){
			Log.i("GLIVE", "******** Account creation selected");
			startGLive2("&createaccount=yes&ismplogout=yes", null, null);
		}else if(openPasswordReset){
			Log.i("GLIVE", "******** Password reset selected");
			startGLive2("&resetpassword=yes&ismplogout=yes", null, null);
		}else if(page != null){
			Log.i("GLIVE", "******** Scroll to page selected: " + page);
			startGLive2("&scrollto=" + page, user, pass);
		}else{
			Log.i("GLIVE", "******** No special page selected...");
			startGLive2("", user, pass);
		}

		// Created last, after startGLive2 has set languageIndex for the done button. Rotation and
		// onStop call hide() on it, so those paths rely on onCreate having finished.
		softKeyboard = new GLLiveActivity$SoftKeyboard(this, activeInstance, liveView);
	}

	@Override
	public void onDestroy(){
		Log.i("GLIVE", "*************||**** onDestroy() ******");

		liveView.removeAllViews();
		liveView.destroyDrawingCache();
		if(webView != null){
			webView.destroy();
			webView.destroyDrawingCache();
			System.gc();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Call and camera keys are reported as handled without any action, so the system does not
		// act on them.
		boolean ret = true;
		if(keyCode == KeyEvent.KEYCODE_MENU){
			// Tracking the menu key lets a long press reach onKeyLongPress, which consumes it.
			event.startTracking();
		}else if(keyCode == KeyEvent.KEYCODE_CALL || keyCode == KeyEvent.KEYCODE_CAMERA){
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	 }

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_MENU){
			return true;
		}

		return super.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Log.i("GLIVE", "********** KEY PRESSED: BACK");
			// Back never closes the activity directly; it opens the exit confirmation.
			confirmExit(true);
		}else if (keyCode == KeyEvent.KEYCODE_CALL){
			Log.i("GLIVE", "********** KEY PRESSED: CALL KEY");
		}else if (keyCode == KeyEvent.KEYCODE_CAMERA){
			Log.i("GLIVE", "********** KEY PRESSED: CALL KEY");
		}else{
			ret = super.onKeyUp(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onPause(){
		Log.i("GLIVE", "*************||**** onPause() ******");

		super.onPause();
	}

	@Override
	public void onResume(){
		Log.i("GLIVE", "*************||**** onResume() ******");

		super.onResume();
	}

	@Override
	public void onStart(){
		Log.i("GLIVE", "*************||**** onStart() ******");

		super.onStart();

		// After a stop that set stoppedForPopup, returning reloads the page with popup=no; the
		// flag is cleared either way.
		if(stoppedForPopup){
			startGLive2("&popup=no", null, null);
		}

		stoppedForPopup = false;
	}

	@Override
	public void onStop(){
		Log.i("GLIVE", "*************||**** onStop() ******");

		super.onStop();

		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// Only stops while the screen is on count. Turning the screen off leaves the page and any
		// dialog in place.
		if(pm.isScreenOn()){
			stoppedForPopup = true;
			softKeyboard.hide();

			// With a dialog held, the dialog is dismissed and the WebView destroyed and dropped,
			// so none of the old page remains when onStart reloads.
			if(dialogHolder.dialog != null){
				try{
					dialogHolder.dialog.dismiss();
				}catch(Exception e){
				}
				dialogHolder.dialog = null;
				dialogHolder.visible = false;
				liveView.removeAllViews();
				if(webView != null){
					webView.destroy();
				}
				webView = null;
				System.gc();
			}
		}
	}
	
}
