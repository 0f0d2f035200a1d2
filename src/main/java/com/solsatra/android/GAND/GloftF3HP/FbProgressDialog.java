/*
 * Progress dialog that consumes every key: each key-down returns true, and only releasing Back
 * dismisses it, so other keys do nothing while it is showing.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

final class FbProgressDialog extends ProgressDialog {
	final FbDialog dialog;

	public FbProgressDialog(FbDialog dialog, Context context) {
		super(context);
		this.dialog = dialog;
	}

	private FbProgressDialog(FbDialog dialog, Context context, int theme) {
		super(context, theme);
		this.dialog = dialog;
	}

	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
		}
		return true;
	}
}
