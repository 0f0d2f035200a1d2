/*
 * Callbacks for a dialog's outcome: success with its result Bundle, a Facebook error, a dialog
 * error, or cancellation.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Bundle;

public abstract interface DialogListener {
	public abstract void onComplete(Bundle values);

	public abstract void onFacebookError(FacebookError error);

	public abstract void onDialogError(DialogError error);

	public abstract void onCancel();
}
