/*
 * Puts the existing splash web view back on screen: it is detached from its parent, passed to
 * addOverlay with -1, made visible and focused, and visible is set. It needs splashView to exist
 * already.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class SplashShowRunnable implements Runnable {

  final SplashScreen screen;
  
  SplashShowRunnable(SplashScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public final void run() {
    SplashScreen.parentView.removeView(SplashScreen.splashView);
    SplashScreen.addOverlay(this.screen, -1);
    SplashScreen.splashView.setVisibility(View.VISIBLE);
    SplashScreen.splashView.setFocusable(true);
    SplashScreen.splashView.requestFocus();
    SplashScreen.visible = true;
  }

}
