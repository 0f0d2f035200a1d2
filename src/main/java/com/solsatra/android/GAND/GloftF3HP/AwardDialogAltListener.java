/*
 * Button handler for the award dialog built by AwardDialogTask. It credits owner.awardCount of
 * owner.awardType through native code, sets Game.awardReady, then puts the view back into render
 * mode 1.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class AwardDialogAltListener implements android.content.DialogInterface.OnClickListener {
	
	final AwardDialogTask owner;
	
	AwardDialogAltListener(AwardDialogTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameGLSurfaceView.nativeUpdateAwardByADS(owner.awardCount, owner.awardType);
		Game.awardReady = true;
		Game.glSurfaceView.setRenderMode(1);
	}
}
