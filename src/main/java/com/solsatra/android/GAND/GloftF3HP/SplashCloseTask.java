/*
 * Closes the splash overlay and returns the game to normal play: the web view is detached and
 * hidden, then focus, ads and the top bar go back to the game.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;
import android.view.View;

final class SplashCloseTask implements Runnable {

  final SplashScreen screen;
  
  SplashCloseTask(SplashScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public final void run() {
    if (SplashScreen.splashView != null) {
      Log.i("SPLASH SCREEN", "--------------  closeSplash  ----- 1");
      SplashScreen.parentView.removeView(SplashScreen.splashView);
      SplashScreen.splashView.setVisibility(View.GONE);
    } else {
      Log.i("SPLASH SCREEN", "--------------  closeSplash  ----- 2");
    }
    // Runs on both branches, so a close with no view still clears every splash state flag.
    SplashScreen.loaded = false;
    SplashScreen.visible = false;
    SplashScreen.closing = false;
    Game.glSurfaceView.requestFocus();
    Game.showAds(SplashScreen.currentLanguage);
    Game.SetEnableTopBar();
    Log.i("devuser", "currentLanguage=== " + SplashScreen.currentLanguage);
  }

}
