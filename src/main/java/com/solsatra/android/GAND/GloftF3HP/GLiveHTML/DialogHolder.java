/*
 * Shared state of the page client: onPageStarted sets both fields when it shows the dialog, and
 * onPageFinished clears both.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.Dialog;

/**
 * The loading dialog shown while the GLLive page loads, and whether it is up.
 */
final class DialogHolder{
	Dialog  dialog  = null;
	boolean visible = false;

	DialogHolder(GLLiveActivity activity){
	}
}
