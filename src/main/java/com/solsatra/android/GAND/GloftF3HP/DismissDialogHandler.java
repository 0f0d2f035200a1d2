/*
 * Handler that dismisses FacebookListActivity's shared progress dialog on any message, whatever
 * its contents, and nulls the field so repeated messages do nothing.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Handler;
import android.os.Message;

final class DismissDialogHandler extends Handler {
	DismissDialogHandler() {
	}

	public final void handleMessage(Message msg) {
		if (FacebookListActivity.progressDialog != null) {
			FacebookListActivity.progressDialog.dismiss();
			FacebookListActivity.progressDialog = null;
		}
	}
}
