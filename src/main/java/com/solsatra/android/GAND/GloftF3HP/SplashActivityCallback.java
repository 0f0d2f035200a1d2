/*
 * Runnable that passes its stored result code and a fixed string to the splash activity's
 * handleResult.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class SplashActivityCallback implements Runnable {

  final SplashScreenActivity activity;
  final int code;
  
  SplashActivityCallback(SplashScreenActivity activity, int code) {
    this.activity = activity;
    this.code = code;
  }
  
  @Override
  public final void run() {
    this.activity.handleResult(this.code, "F3HP");
  }

}
