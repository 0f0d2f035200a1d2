/*
 * While Game.reorientationEnabled is set, maps the sensor angle to a screen orientation. It
 * requests only landscape or reverse landscape, and only when the result differs from the
 * activity's lastOrientation. Game.invertedAccelerometer is set to whether lastOrientation is
 * reverse landscape.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener {
    final Game activity;
    
    OrientationListener(Game game, Context context) {
        super(context);
        this.activity = game;
    }
    
    public void onOrientationChanged(int orientation) {
        if (Game.reorientationEnabled) {    
            int newOrientation;
            
            // The angle is split into quarters around 90, 270, 180 and 0, and tablet mode shifts
            // each result a quarter turn. For example, 100 degrees gives reverse portrait on a
            // tablet and reverse landscape otherwise. The unknown angle -1 takes the last branch.
            if (orientation >= 45 && orientation < 135) {
                newOrientation = Game.isTabletMode ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else if (orientation >= 225 && orientation < 315) {
                newOrientation = Game.isTabletMode ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else if (orientation >= 135 && orientation < 225) {
                newOrientation = Game.isTabletMode ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            } else {
                newOrientation = Game.isTabletMode ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            
            // Portrait results are dropped. So a phone changes orientation only at 45..134 and
            // 225..314 degrees, and a tablet only at 135..224 or outside 45..314.
            if (newOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT &&
                    newOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT &&
                    newOrientation != this.activity.lastOrientation) {
                Game.activeGame.setRequestedOrientation(newOrientation);
                this.activity.lastOrientation = newOrientation;
            }
            
            Game.invertedAccelerometer = (this.activity.lastOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) ? true : false;
        }
    }
}
