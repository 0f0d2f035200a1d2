/*
 * Builds the splash web view on first use, adds it as an overlay and loads the splash content. The
 * view is kept in the static SplashScreen.splashView, so later runs skip creation and only re-add,
 * show and reload it. SplashShowRunnable and SplashCloseTask use that same field.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

final class SplashWebViewSetup implements Runnable {

  final SplashScreen screen;
  
  SplashWebViewSetup(SplashScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public final void run() {
    if (SplashScreen.splashView == null) {
      // With no activity there is no context to build a WebView from, so the run ends and loaded
      // is left unchanged.
      if (SplashScreen.activity == null) {
        return;
      }
      SplashScreen.splashView = new WebView(SplashScreen.activity.getApplicationContext());
      SplashScreen.splashView.setInitialScale(100);
      SplashScreen.splashView.getSettings().setJavaScriptEnabled(true);
      SplashScreen.splashView.getSettings().setAppCacheEnabled(false);
      SplashScreen.splashView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
      SplashScreen.splashView.getSettings().setSupportZoom(false);
      SplashScreen.splashView.setFocusableInTouchMode(false);
      SplashScreen.splashView.getSettings().setNeedInitialFocus(false);
      SplashScreen.splashView.getSettings().setDefaultTextEncodingName("utf-8");
      SplashScreen.splashView.getSettings().setLightTouchEnabled(true);
      SplashScreen.splashView.getSettings().setLoadsImagesAutomatically(true);
      SplashScreen.splashView.setWebViewClient(new SplashScreen.glWebViewClient(this.screen));
      SplashScreen.splashView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      SplashScreen.splashView.setHorizontalScrollBarEnabled(false);
      SplashScreen.splashView.setVerticalScrollBarEnabled(false);
      SplashScreen.splashView.setBackgroundColor(Color.TRANSPARENT);
      // Sizes are set only when the view is created, e.g. a width of 800 gives 630, and a height
      // of 480 gives 400.8, which is truncated to 400.
      SplashScreen.viewWidth = (int)(0.8 * SplashScreen.screenWidth) - 10;
      SplashScreen.viewHeight = (int)(0.835 * SplashScreen.screenHeight);
    }
    // Overlay errors are only logged, so loadContent still runs and loaded is still set.
    try {
      SplashScreen.addOverlay(this.screen, 0);
      SplashScreen.splashView.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.screen.loadContent("F3HP");
    SplashScreen.loaded = true;
  }

}
