/*
 * Shows a non-cancellable dialog in one of ten languages telling the player how much award was
 * granted, and commits the award only when its button is pressed. Before the dialog appears, the
 * native view is switched to render mode 0. The button listener grants the award natively, sets
 * Game.awardReady and returns the view to render mode 1. If building or showing the dialog throws,
 * the catch block does the same three steps itself.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.AlertDialog;
import android.util.Log;

 final class AwardDialogTask implements Runnable {
	 
	/**
	 * Amount shown in the message and passed to nativeUpdateAwardByADS. A value of exactly 1
	 * selects the msg2 suffix and AwardDialogPositiveListener; any other value selects msg3 and
	 * AwardDialogAltListener.
	 */
	final int awardCount;
    /**
     * Index into every ten-entry string table in run, so it must be 0 to 9. Any other value
     * throws, and the catch block then grants the award without a dialog.
     */
    final int languageIndex;
    final String awardType;
	
	AwardDialogTask(int awardCount, int languageIndex, String awardType) {  
		this.awardCount = awardCount;
        this.languageIndex = languageIndex;
        this.awardType = awardType;
	}
	
	@Override
	public void run() {
		try {
	           // The five tables are parallel: position i of each holds the same language, so one
	           // languageIndex picks a matching title, button and message parts.
	           int[] _ad_title = {
	           		R.string.FREECASE_TITLE_EN,
	               	R.string.FREECASE_TITLE_FR,
	               	R.string.FREECASE_TITLE_SP,
	               	R.string.FREECASE_TITLE_DE,
	               	R.string.FREECASE_TITLE_IT,
	               	R.string.FREECASE_TITLE_BR,
	               	R.string.FREECASE_TITLE_JP,
	               	R.string.FREECASE_TITLE_CN,
	               	R.string.FREECASE_TITLE_KR,
	               	R.string.FREECASE_TITLE_RU};
	           int[] _ad_sure = {
	           		R.string.FREECASE_SURE_EN,
	               	R.string.FREECASE_SURE_FR,
	               	R.string.FREECASE_SURE_SP,
	               	R.string.FREECASE_SURE_DE,
	               	R.string.FREECASE_SURE_IT,
	               	R.string.FREECASE_SURE_BR,
	               	R.string.FREECASE_SURE_JP,
	               	R.string.FREECASE_SURE_CN,
	               	R.string.FREECASE_SURE_KR,
	               	R.string.FREECASE_SURE_RU};
	           int[] _ad_msg1 = {
	           		R.string.FREECASE_MESSAGE_EN1,
	               	R.string.FREECASE_MESSAGE_FR1,
	               	R.string.FREECASE_MESSAGE_SP1,
	               	R.string.FREECASE_MESSAGE_DE1,
	               	R.string.FREECASE_MESSAGE_IT1,
	               	R.string.FREECASE_MESSAGE_BR1,
	               	R.string.FREECASE_MESSAGE_JP1,
	               	R.string.FREECASE_MESSAGE_CN1,
	               	R.string.FREECASE_MESSAGE_KR1,
	               	R.string.FREECASE_MESSAGE_RU1};
	           int[] _ad_msg2 = {
	           		R.string.FREECASE_MESSAGE_EN2,
	               	R.string.FREECASE_MESSAGE_FR2,
	               	R.string.FREECASE_MESSAGE_SP2,
	               	R.string.FREECASE_MESSAGE_DE2,
	               	R.string.FREECASE_MESSAGE_IT2,
	               	R.string.FREECASE_MESSAGE_BR2,
	               	R.string.FREECASE_MESSAGE_JP2,
	               	R.string.FREECASE_MESSAGE_CN2,
	               	R.string.FREECASE_MESSAGE_KR2,
	               	R.string.FREECASE_MESSAGE_RU2};
	           int[] _ad_msg3 = {
	           		R.string.FREECASE_MESSAGE_EN3,
	               	R.string.FREECASE_MESSAGE_FR3,
	               	R.string.FREECASE_MESSAGE_SP3,
	               	R.string.FREECASE_MESSAGE_DE3,
	               	R.string.FREECASE_MESSAGE_IT3,
	               	R.string.FREECASE_MESSAGE_BR3,
	               	R.string.FREECASE_MESSAGE_JP3,
	               	R.string.FREECASE_MESSAGE_CN3,
	               	R.string.FREECASE_MESSAGE_KR3,
	               	R.string.FREECASE_MESSAGE_RU3};
	           
	   		// Switches to render mode 0 and asks for one more frame before the dialog appears.
	   		// Whichever path grants the award sets mode 1 again.
	   		Game.glSurfaceView.setRenderMode(0);
			Game.glSurfaceView.requestRender();
            AlertDialog alertDialog = null;
            // The message is msg1, the count and a suffix. With awardCount 1 it reads msg1 + " 1 "
            // + msg2; with 3 it reads msg1 + " 3 " + msg3. The two branches attach different
            // listener classes that run the same steps.
            if(this.awardCount == 1) {
                // setCancelable(false) leaves the button as the only way to close the dialog, so
                // the back key or an outside touch cannot close it without granting the award.
                alertDialog = new AlertDialog.Builder(Game.activeGame).setTitle(Game.activeGame.getString(_ad_title[this.languageIndex])).setCancelable(false).setIcon(R.drawable.icon_cash64).setMessage(Game.activeGame.getString(_ad_msg1[this.languageIndex])+" "+this.awardCount+" "+Game.activeGame.getString(_ad_msg2[this.languageIndex])).setPositiveButton(Game.activeGame.getString(_ad_sure[this.languageIndex]), new AwardDialogPositiveListener(this)).create();
            } else {
                alertDialog = new AlertDialog.Builder(Game.activeGame).setTitle(Game.activeGame.getString(_ad_title[this.languageIndex])).setCancelable(false).setIcon(R.drawable.icon_cash64).setMessage(Game.activeGame.getString(_ad_msg1[this.languageIndex])+" "+this.awardCount+" "+Game.activeGame.getString(_ad_msg3[this.languageIndex])).setPositiveButton(Game.activeGame.getString(_ad_sure[this.languageIndex]), new AwardDialogAltListener(this)).create();
            }
            alertDialog.show();
        } catch (Exception e) {
        	// No dialog to confirm: the award is granted and the view drawn again as a click would.
        	GameGLSurfaceView.nativeUpdateAwardByADS(this.awardCount, this.awardType);
        	Game.awardReady = true;
        	Game.glSurfaceView.setRenderMode(1);
        	Log.e("Exception", String.valueOf(e.getMessage()));
        }
	}
}
