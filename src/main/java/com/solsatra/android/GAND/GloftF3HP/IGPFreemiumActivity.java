/*
 * Shows a promotional web page in a framed window over the game and sends the page's links on to
 * apps, stores or further pages. onCreate reads language, orientation and game code from the
 * launching intent. It fills a URL template with locale, device and firmware values, sizes a
 * background frame, a WebView and a close button against an 800x480 reference, and loads the URL.
 * HelloWebViewClient intercepts every link: custom schemes and redirect links become intents, one
 * marker URL closes the activity, and other links load in place. Views, URL, language and overlay
 * flags are static fields, shared through the class.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.SUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class IGPFreemiumActivity extends Activity {

    public static boolean initialized = false;
    /**
     * Set true once onCreate has shown the layout, and set false again by close(), so other code
     * can tell whether the overlay is up.
     */
    public static boolean isOverlayShown = false;
    /**
     * Maintained by HelloWebViewClient.onPageStarted; onKeyUp reads it to decide whether Back
     * steps back in web history or closes the activity.
     */
    public static boolean onInfoPage = false;
    public static native void nativeInit();

    /**
     * Index into the four parallel arrays below; onCreate falls back to this value when the intent
     * has no extras and clamps it into 0..languageCodes.length-1.
     */
    public static  int languageIndex = 0;
    public  static boolean hasFocus = false;

    /**
     * Copied from the "nolostcontext" intent extra in onCreate and reset to 0 in every onPause.
     */
    public static int noLostContext = 0;
    public static TelephonyManager telephonyManager = null;

    public static RelativeLayout backgroundLayout;

    ProgressDialog progressDialog = null;
    /**
     * Defaults only; onCreate overwrites width and height from the display, then may subtract a
     * bar height before the scale factors are derived.
     */
    static int screenWidth = 800;
    static int screenHeight = 480;
    static float scaleX, scaleY;

    /**
     * Placeholders are bare words replaced with String.replace in order LANG, GAME_CODE,
     * COUNTRY_DETECTED, UDIDPHONE, DEVICE, FIRMWARE, VERSION, so a value inserted early that
     * contains a later placeholder word is rewritten as well; VERSION fills both ver and game_ver.
     */
    public static String igpUrlTemplate = "https://ingameads.studio.example/redir/freemium/hdfreemium.php?from=GAME_CODE&country=COUNTRY_DETECTED&lg=LANG&udid=UDIDPHONE&ver=VERSION&d=DEVICE&f=FIRMWARE&game_ver=VERSION&rewards=1";
    public static String currentUrl = "";
    public static String closeUrl = "http://signal-back.com";
    public static String gameInfoUrl = "http://ingameads.studio.example/redir/android/index.php?page=gameinformation";
    public static String redirPrefix = "http://ingameads.studio.example/redir/?from=";
    public static String pendingStoreUrl = null;
    /**
     * Uses #NAME# placeholders, the form that HelloWebViewClient.buildIGPURL fills in.
     */
    public static String igpUrlPlaceholderTemplate = "http://ingameads.studio.example/redir/?from=#SOURCEGAMECODE#&country=#COUNTRYOFDEVICE#&lg=#LANGCODE#&udid=#IMEICODE#&ver=#GAMEVERSION#&d=#DEVICETYPE#&f==#FIRMWARE#&game_ver=#GAMEVERSION#&type=GOOGLEMP&op=#MARKET#&game=#DESTINATIONGAMECODE#&t=game&ctg=#STATUS#&rewards=1&width=123";

    public static RelativeLayout rootLayout;
    public static WebView webView;
    public static ImageButton closeButton;
    boolean isPortrait = false;

    /**
     * This array and the three below are parallel: entry i of each belongs to the same language,
     * so all four must keep the same length and order.
     */
    public static int[] loadingStringIds =
            {R.string.IGP_LOADING_EN,
                    R.string.IGP_LOADING_FR,
                    R.string.IGP_LOADING_DE,
                    R.string.IGP_LOADING_IT,
                    R.string.IGP_LOADING_SP,
                    R.string.IGP_LOADING_JP,
                    R.string.IGP_LOADING_KR,
                    R.string.IGP_LOADING_CN,
                    R.string.IGP_LOADING_BR,
                    R.string.IGP_LOADING_RU
            };

    public static int[] windowDrawableIds =
            {R.drawable.window_en,
                    R.drawable.window_fr,
                    R.drawable.window_de,
                    R.drawable.window_it,
                    R.drawable.window_sp,
                    R.drawable.window_jp,
                    R.drawable.window_kr,
                    R.drawable.window_cn,
                    R.drawable.window_br,
                    R.drawable.window_ru
            };

    public static int[] portraitDrawableIds =
            {R.drawable.window_portrait_en,
                    R.drawable.window_portrait_fr,
                    R.drawable.window_portrait_de,
                    R.drawable.window_portrait_it,
                    R.drawable.window_portrait_sp,
                    R.drawable.window_portrait_jp,
                    R.drawable.window_portrait_kr,
                    R.drawable.window_portrait_cn,
                    R.drawable.window_portrait_br,
                    R.drawable.window_portrait_ru
            };

    public static String[] languageCodes =
            {"EN",
                    "FR",
                    "DE",
                    "IT",
                    "SP",
                    "JP",
                    "KR",
                    "CN",
                    "BR",
                    "RU"
            };

    static boolean closing = false;
    /**
     * Compared with TelephonyManager.CALL_STATE_OFFHOOK in onWindowFocusChanged and onResume.
     */
    static int callState = 0;

    /**
     * Hands this activity to SUtils as soon as it is constructed, before onCreate; buildIGPURL
     * later gets its context back through SUtils.getContext.
     */
    public IGPFreemiumActivity() {
        super();

        SUtils.setContext(this);
    }

    /**
     * Any exception is swallowed so that finish() is still reached in the common case; the null
     * check covers a first launch closed from onCreate before rootLayout was ever created.
     */
    public final void close() {

        try {
            isOverlayShown = false;

            if (rootLayout != null)
                rootLayout.removeView(webView);

            finish();
        }

        catch (Exception e) {

        }
    };

    /**
     * Every key is consumed by returning true; tracking the Menu key is what lets the system
     * deliver a later long press to onKeyLongPress.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            event.startTracking();
        }
        return true;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {

        // A Menu long press is reported as unhandled, while every other long press is consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return false;

        return true;
    }

    /**
     * Back navigates inside the web history on the info page and closes the overlay elsewhere; all
     * key releases are consumed, so Menu does nothing.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (onInfoPage) {

                webView.goBack();
            } else {
                Log.i("NFL 2013 Pro", "Exit IGP -----------------");
                close();
            }

        } else if (keyCode == KeyEvent.KEYCODE_MENU) {

            return true;
        }

        return true;
    }

    private Display display;

    /**
     * Registered for call-state changes in onCreate and unregistered in onDestroy.
     */
    private PhoneStateListener phoneListener = new CallStateListener(this);

    /**
     * Opens a URI with the system viewer; when no activity resolves a video-scheme URI, it retries
     * as an http watch page whose id is the URI with the "vnd.youtube:" prefix removed, e.g.
     * "vnd.youtube:abc" becomes a watch URL ending in v=abc.
     */
    private void openExternalLink(String uri) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

        boolean appNotFound = (getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) ? true : false;
        if (appNotFound)
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + uri.replace("vnd.youtube:", "")));
        startActivity(i);
    }

    // Builds the IGP url for the given language and game code, lays out the window and loads the url.
    private void initLayout(int language, String gameCode) {
        hasFocus = true;
        languageIndex = language;
        getSystemService(TELEPHONY_SERVICE);

        String imeiNumber = Device.getDeviceId();
        String countryCode = Locale.getDefault().getCountry();
        String deviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
        String firmwareVersion = android.os.Build.VERSION.RELEASE;

        // A missing device id or the value "0" is replaced by the MAC address from Game.getMac.
        if (imeiNumber == null || imeiNumber.equals("0")) imeiNumber = Game.getMac();

        // Firmware versions beginning with "3" lose 48 pixels of height unless the width is 1280
        // or 1024.
        if (firmwareVersion.startsWith("3")) {
            if (screenWidth != 1280 && screenWidth != 1024) {
                screenHeight -= 48;
                scaleY = screenHeight / (float) 480;
            }
        }

        currentUrl = igpUrlTemplate.replace("LANG", languageCodes[languageIndex]);
        currentUrl = currentUrl.replace("GAME_CODE", gameCode);
        currentUrl = currentUrl.replace("COUNTRY_DETECTED", countryCode);
        currentUrl = currentUrl.replace("UDIDPHONE", imeiNumber);
        currentUrl = currentUrl.replace("DEVICE", deviceType);
        currentUrl = currentUrl.replace("FIRMWARE", firmwareVersion);
        currentUrl = currentUrl.replace("VERSION", "1.0.3");
        // Spaces are removed after substitution, so a model such as "Foo Bar" appears as "FooBar"
        // in the query.
        currentUrl = currentUrl.replaceAll(" ", "");

        currentUrl = currentUrl + "&width=724";

        if (android.os.Build.VERSION.SDK_INT == 11 || android.os.Build.VERSION.SDK_INT == 12)
            screenHeight -= 48;
        else if (deviceType.toLowerCase().contains("kindle"))
            screenHeight -= 20;

        scaleX = screenWidth / (float) (isPortrait ? 480 : 800);
        scaleY = screenHeight / (float) (isPortrait ? 800 : 480);

        if (isPortrait) {
            backgroundLayout.setBackgroundResource(portraitDrawableIds[languageIndex]);
        } else {
            backgroundLayout.setBackgroundResource(windowDrawableIds[languageIndex]);
        }

        // Keeps the same frame, WebView and close-button geometry that onCreate builds; see the
        // worked numbers there.
        RelativeLayout.LayoutParams windowLayoutParams = new RelativeLayout.
                LayoutParams(screenWidth - (int) (40 * scaleX), screenHeight - (int) (40 * scaleY));
        windowLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(backgroundLayout, windowLayoutParams);

        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        webViewParams.setMargins((int) (48 * scaleX), (int) ((90 + (isPortrait ? 10 : 0)) * scaleY), (int) (28 * scaleX), (int) ((35 + (isPortrait ? 3 : 0)) * scaleY));
        webView.setPadding((int) (48 * scaleX), (int) ((90 + (isPortrait ? 10 : 0)) * scaleY), (int) (28 * scaleX), (int) ((35 + (isPortrait ? 3 : 0)) * scaleY));
        webViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(webView, webViewParams);

        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setImageResource(R.drawable.close_but);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setPadding(0, 0, 0, 0);
        closeButton.setSoundEffectsEnabled(false);
        closeButton.setOnTouchListener(new ActivityTouchListener(this));

        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams((int) ((52 + (isPortrait ? 0 : 13)) * scaleX), (int) ((50 + (isPortrait ? 0 : 8)) * scaleY));
        closeButtonParams.setMargins((int) (0 * scaleX), (int) ((25 + (isPortrait ? 8 : 0)) * scaleY), (int) ((27 + (isPortrait ? 0 : 3)) * scaleX), (int) (0 * scaleY));
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(closeButton, closeButtonParams);

        webView.loadUrl(currentUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an active game nothing is built; close() finishes the activity straight away.
        if (Game.activeGame == null) {
            close();
            return;
        }

        display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

        Intent intent = getIntent();
        String igpWorkingGameCode = null;
        // With extras, language, orientation and game code come from the intent, and a missing
        // game code defaults to "F3HP"; without extras the overlay is forced to landscape with
        // game code "TEST".
        if (intent.getExtras() != null) {
            int language = intent.getExtras().getInt("language");
            this.isPortrait = intent.getExtras().getBoolean("isPortrait");
            igpWorkingGameCode = intent.getExtras().getString("gamecode");
            if (igpWorkingGameCode == null) igpWorkingGameCode = "F3HP";
            if (isPortrait) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // Both branches read the display after requesting the orientation, so the sizes
                // are whatever the display reports at this moment.
                screenHeight = display.getHeight();
                screenWidth = display.getWidth();

            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                screenHeight = display.getHeight();
                screenWidth = display.getWidth();
            }
        } else {
            int language = languageIndex;
            isPortrait = false;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
            igpWorkingGameCode = "TEST";
        }


        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Subscribes phoneListener to call-state changes; onDestroy removes it with LISTEN_NONE.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        // New views replace the static ones on every creation, so the statics always refer to the
        // most recent instance.
        rootLayout = new RelativeLayout(this);

        webView = new WebView(this);

        backgroundLayout = new RelativeLayout(this);

        closeButton = new ImageButton(this);

        // JavaScript is enabled because the loaded page runs scripts; zoom is off so the page
        // keeps the scale computed below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");


        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        // Every navigation now passes through HelloWebViewClient.shouldOverrideUrlLoading, which
        // decides between an intent and an in-place load.
        webView.setWebViewClient(new HelloWebViewClient(this));


        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        webView.setHorizontalScrollBarEnabled(false);
        // The transparent WebView lets the localized frame image in backgroundLayout show around
        // the page.
        webView.setBackgroundColor(Color.TRANSPARENT);

        setContentView(rootLayout);
        isOverlayShown = true;
        Intent activityData = getIntent();

        int currentLanguage = 0;
        if (activityData.getExtras() != null) {
            currentLanguage = activityData.getExtras().getInt("language");
            noLostContext = activityData.getExtras().getInt("nolostcontext");
        } else {
            currentLanguage = languageIndex;
        }

        // Out-of-range values such as -1 or 12 fall back to 0 (English), which keeps the array
        // lookups below in bounds.
        if (currentLanguage < 0 || currentLanguage >= languageCodes.length) {
            currentLanguage = 0;
        }

        hasFocus = true;
        languageIndex = currentLanguage;
        TelephonyManager telephonyService = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        String imeiNumber = Device.getDeviceId();
        String countryCode = Locale.getDefault().getCountry();
        String deviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
        String firmwareVersion = android.os.Build.VERSION.RELEASE;

        // A null device id or the value "0" falls back to the MAC address from Game.getMac.
        if (imeiNumber == null || imeiNumber.equals("0")) imeiNumber = Game.getMac();

        // Firmware versions beginning with "3" lose 48 pixels of height unless the width is 1280
        // or 1024; the scaleY set here is recomputed at the end of this block.
        if (firmwareVersion.startsWith("3")) {
            if (screenWidth != 1280 && screenWidth != 1024) {
                screenHeight -= 48;
                scaleY = screenHeight / (float) 480;
            }
        }

        currentUrl = igpUrlTemplate.replace("LANG", languageCodes[languageIndex]);
        currentUrl = currentUrl.replace("GAME_CODE", igpWorkingGameCode);
        currentUrl = currentUrl.replace("COUNTRY_DETECTED", countryCode);
        currentUrl = currentUrl.replace("UDIDPHONE", imeiNumber);
        currentUrl = currentUrl.replace("DEVICE", deviceType);
        currentUrl = currentUrl.replace("FIRMWARE", firmwareVersion);
        currentUrl = currentUrl.replace("VERSION", "1.0.3");
        currentUrl = currentUrl.replaceAll(" ", "");

        // The fixed width parameter is appended after substitution, so it never passes through the
        // replacements above.
        currentUrl = currentUrl + "&width=724";

        // API levels 11 and 12 lose another 48 pixels of height, and Kindle devices lose 20
        // instead. For example, an 800x480 display on firmware 3.x at API 11 ends with height
        // 480-48-48 = 384.
        if (android.os.Build.VERSION.SDK_INT == 11 || android.os.Build.VERSION.SDK_INT == 12)
            screenHeight -= 48;
        else if (deviceType.toLowerCase().contains("kindle"))
            screenHeight -= 20;

        // Scale factors map the reference layout (800x480 landscape, 480x800 portrait) onto the
        // real screen. In the 800x384 case scaleX is 1.0 and scaleY is 384/480 = 0.8; on a
        // 1280x800 display they are 1.6 and about 1.67.
        scaleX = screenWidth / (float) (isPortrait ? 480 : 800);
        scaleY = screenHeight / (float) (isPortrait ? 800 : 480);

        if (isPortrait) {
            backgroundLayout.setBackgroundResource(portraitDrawableIds[languageIndex]);
        } else {
            backgroundLayout.setBackgroundResource(windowDrawableIds[languageIndex]);
        }

        // The frame is the screen minus 40 reference pixels in each direction, centred; at scale
        // 1.0 on 800x480 that gives 760x440.
        RelativeLayout.LayoutParams windowLayoutParams = new RelativeLayout.
                LayoutParams(screenWidth - (int) (40 * scaleX), screenHeight - (int) (40 * scaleY));
        windowLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(backgroundLayout, windowLayoutParams);

        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        // Margins and padding use the same insets, 48 left, 90 top, 28 right and 35 bottom in
        // reference pixels; portrait adds 10 to the top and 3 to the bottom so the page sits
        // inside the taller frame art.
        webViewParams.setMargins((int) (48 * scaleX), (int) ((90 + (isPortrait ? 10 : 0)) * scaleY), (int) (28 * scaleX), (int) ((35 + (isPortrait ? 3 : 0)) * scaleY));
        webView.setPadding((int) (48 * scaleX), (int) ((90 + (isPortrait ? 10 : 0)) * scaleY), (int) (28 * scaleX), (int) ((35 + (isPortrait ? 3 : 0)) * scaleY));
        webViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(webView, webViewParams);

        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setImageResource(R.drawable.close_but);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setPadding(0, 0, 0, 0);
        closeButton.setSoundEffectsEnabled(false);
        closeButton.setOnTouchListener(new ActivityTouchListener(this));

        // The close button is 65x58 reference pixels in landscape and 52x50 in portrait, pinned
        // top-right. At scaleX 1.6 the landscape width is (int)(65*1.6) = 104.
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams((int) ((52 + (isPortrait ? 0 : 13)) * scaleX), (int) ((50 + (isPortrait ? 0 : 8)) * scaleY));
        closeButtonParams.setMargins((int) (0 * scaleX), (int) ((25 + (isPortrait ? 8 : 0)) * scaleY), (int) ((27 + (isPortrait ? 0 : 3)) * scaleX), (int) (0 * scaleY));
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(closeButton, closeButtonParams);

        webView.loadUrl(currentUrl);
        isOverlayShown = true;
    }

    /**
     * Fetches the URL with a GET and returns the body with line breaks dropped, or null on any
     * failure; a request without '?' also yields null because urlSplit[1] throws inside the try.
     */
    private static String getHttpResponse(String request) {
        String result = null;

        BufferedReader in = null;
        try {
            String scrambledURL = "";
            String[] urlSplit = request.split("[?]");
            scrambledURL = urlSplit[0] + "?data=" + Encrypter.crypt(urlSplit[1]) + "&enc=1&type=android";

            HttpClient client = new DefaultHttpClient();
            HttpGet requestU = new HttpGet(request);
            HttpResponse response = client.execute(requestU);

            in = new BufferedReader
                    (new InputStreamReader(response.getEntity().getContent()));

            StringBuffer sb = new StringBuffer("");
            String line = "";

            while ((line = in.readLine()) != null) {
                sb.append(line);

            }

            // The reader is closed here and again in finally; a second close has no effect and any
            // exception from it is ignored.
            in.close();
            result = sb.toString();
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * Unregistering and nulling the static manager means the next onCreate obtains and registers a
     * fresh one.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        try {
            if (telephonyManager != null)
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);

            telephonyManager = null;
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        noLostContext = 0;
    }

    @Override
    protected void onResume() {

        super.onResume();

        if (callState == TelephonyManager.CALL_STATE_OFFHOOK)
            ;

    }

    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    /**
     * Regaining focus during an off-hook call sends the whole task to the background instead; in
     * that case the static hasFocus keeps its previous value, since this.hasFocus assigns the
     * static field.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            moveTaskToBack(true);
        } else {
            this.hasFocus = hasFocus;
        }
    }

    /**
     * Receives every page event of the overlay's WebView and holds the activity to reach its
     * package manager, static state and close().
     */
    static final class HelloWebViewClient extends WebViewClient {

        final IGPFreemiumActivity activity;

        /**
         * A spinner separate from the activity's field, shown when a page starts and dismissed
         * when it finishes; the null checks ensure at most one is open.
         */
        ProgressDialog progressDialog = null;

        HelloWebViewClient(IGPFreemiumActivity activity)
        {
            super();
            this.activity = activity;
        }

        /**
         * Null or empty strings are ignored, and failures such as no app handling the URI are
         * swallowed.
         */
        private void openIntent(String strIntent)
        {
            if (strIntent != null && strIntent.length() > 0) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strIntent));
                    activity.startActivity(intent);} catch (Exception e) {}
            }
        }

        /**
         * Runs a UrlPinger for the given event and parameters on a new thread, off the UI thread.
         */
        private void runInBackground(String currentEvent, String params)
        {
            new Thread(new UrlPinger(this, currentEvent, params)).start();
        }

        /**
         * Fills the #NAME# placeholders of templateURL. The language is the two-letter system
         * language (e.g. "en") rather than a code from languageCodes, the source game and market
         * are fixed, and spaces are stripped. The device id falls back to the MAC only when it is
         * null, not when it is "0".
         */
        public static String buildIGPURL(String templateURL, String event, String destination)
        {
            Log.e("HDV11111111111111", "buildIGPURL");

            TelephonyManager telephonyService = (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);

            String imeiNumber = telephonyService.getDeviceId();
            if (imeiNumber == null) imeiNumber = Game.getMac();

            String countryCode = Locale.getDefault().getCountry();
            String language = Locale.getDefault().getLanguage();
            String deviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
            String firmwareVersion = android.os.Build.VERSION.RELEASE;
            String version = "1.0.3";

            String destinationGameCode = destination;
            templateURL = templateURL.replace("#SOURCEGAMECODE#", "F3HP");
            templateURL = templateURL.replace("#MARKET#", "GAND"); 
            templateURL = templateURL.replace("#GAMEVERSION#",version);
            templateURL = templateURL.replace("#LANGCODE#", language); 
            templateURL = templateURL.replace("#COUNTRYOFDEVICE#", countryCode); 
            templateURL = templateURL.replace("#DEVICETYPE#", deviceType);
            templateURL = templateURL.replace("#FIRMWARE#",firmwareVersion); 
            templateURL = templateURL.replace("#IMEICODE#",imeiNumber);
            templateURL = templateURL.replace("#DESTINATIONGAMECODE#",destinationGameCode);
            templateURL = templateURL.replace("#STATUS#", event); 
            templateURL = templateURL.replace(" ", "");

            return templateURL;
        }

        @Override
        public final void onPageFinished(WebView view, String url)
        {
            if (progressDialog != null)
            {
                try{progressDialog.dismiss();} catch (Exception e) {}
                progressDialog = null;
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon)
        {

            // The game-info page sets onInfoPage; other pages on the ad host clear it unless they
            // are redirect links, and pages on other hosts leave it unchanged.
            if (url.startsWith(activity.gameInfoUrl)) {

                activity.onInfoPage = true;
            }      
            else 
                if(!url.startsWith(activity.redirPrefix) && url.indexOf("ingameads.studio.example")!=-1)
                    activity.onInfoPage = false;


            if (progressDialog == null) {

                try{
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // The loading text is taken from loadingStringIds at the current
                    // languageIndex.
                    progressDialog.setMessage(activity.getString(activity.loadingStringIds[activity.languageIndex], this));
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                } catch (Exception e) {}
            }

        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // Any SSL error cancels the load instead of showing the page.
            handler.cancel();
        }

        /**
         * Always returns true, so the WebView never navigates on its own; pages that should stay
         * in the overlay are loaded explicitly with view.loadUrl.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // "play:" links name a package before '?', e.g. "play:a.b.c?x=1" launches a.b.c. For a
            // package that is not installed the launch intent is null, addCategory throws, and the
            // stored pendingStoreUrl is opened once and then cleared.
            if (url.startsWith("play:")) {

                try {

                    url = url.replace("play:", "");
                    String[] split = url.split("[?]");
                    String packageName = split[0];
                    Intent intent = new Intent(Intent.ACTION_MAIN);

                    intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    if (activity.pendingStoreUrl != null)
                    {
                        openIntent(activity.pendingStoreUrl);
                        activity.pendingStoreUrl = null;
                    }
                }
            } else
                if (url.startsWith("http://ingameads.studio.example/redir/?from") || url.startsWith("http://ingameads.studio.example/redir/index.php?from")) {

                    if (url.indexOf("ctg=PLAY") == -1) {
                        int opIndex = url.indexOf("&op=");
                        // Takes the four characters after "&op=", e.g. "&op=GAND&x" gives "GAND".
                        String currentEvent = url.substring(opIndex + 4, opIndex + 8);
                        openIntent(url);
                    } else {
                        int opIndex = url.indexOf("&op=");
                        String currentEvent = url.substring(opIndex + 4, opIndex + 8);
                        activity.pendingStoreUrl = url.replace("t=bundle", "t=game").replace("ctg=PLAY", "ctg=FRINSTALL&old_ctg=PLAY") ;

                        view.loadUrl(url);
                    }


                } else if (url.startsWith(activity.closeUrl)) {
                    // A link starting with closeUrl is the page's way of dismissing the overlay.
                    activity.close();
                } else if (url.startsWith("vnd.youtube:")) {
                    // Same fallback as openExternalLink: without an app for the video scheme, the
                    // id is opened as an http watch page.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    boolean appNotFound = (activity.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) ? true : false;
                    if (appNotFound)
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url.replace("vnd.youtube:", "")));
                    activity.startActivity(i);
                } else if (url.startsWith("amzn://")) {
                    openIntent(url);
                }
                else {
                    // Every remaining URL, including plain http pages, stays inside the overlay.
                    view.loadUrl(url);
                }

            return true;
        }
    }
}
