/*
 * Resets the surface view's dialog state to 0, then shows a non-cancelable alert with
 * Game.alertMessage and one confirm button, whose handler sets the state to 1. Any exception while
 * building or showing the alert is caught and dropped.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.AlertDialog;

final class ShowFreeCaseDialogTask implements Runnable {
	
	public void run() {
        try {
            Game.glSurfaceView.setDialogState(0);
            Game.glSurfaceView.prepareDialog();
            
            AlertDialog.Builder builder = new AlertDialog.Builder(Game.activeGame)
                .setMessage(Game.alertMessage)
                .setCancelable(false)
                .setPositiveButton(Game.activeGame.getString(new int[] {R.string.FREECASE_SURE_EN, 
                		R.string.FREECASE_SURE_FR, R.string.FREECASE_SURE_SP, R.string.FREECASE_SURE_DE, 
                		R.string.FREECASE_SURE_IT, R.string.FREECASE_SURE_BR, R.string.FREECASE_SURE_JP, 
                		R.string.FREECASE_SURE_CN, R.string.FREECASE_SURE_KR, R.string.FREECASE_SURE_RU}[Game.gameLanguage]),
                		new FreeCaseConfirmListener(this));

            builder.create().show();
        } catch (Exception ex) { }
	}
}
