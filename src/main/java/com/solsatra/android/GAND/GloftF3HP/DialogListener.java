package com.solsatra.android.GAND.GloftF3HP;

import android.os.Bundle;

/**
 * Callbacks a dialog uses to report success, a Facebook error, a dialog error or cancellation.
 */
public abstract interface DialogListener {
	public abstract void onComplete(Bundle paramBundle);

	public abstract void onFacebookError(FacebookError paramFacebookError);

	public abstract void onDialogError(DialogError paramDialogError);

	public abstract void onCancel();
}
