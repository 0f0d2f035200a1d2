/*
 * Ends the invite progress dialog. Message 0 first shows a toast in Game.gameLanguage: the
 * one-invite toast when inviteEventId is exactly 1, the other one otherwise.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class LiveListHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		// With no dialog open the message is ignored. The dialog is set to null after dismiss, so
		// a second message does nothing.
		if (null != GLLiveListActivity.progressDialog) {
			Log.i("GLLiveListActivity", "dungcq" + GLLiveListActivity.inviteEventId);
			if (msg.what == 0) {
				if (GLLiveListActivity.inviteEventId == 1)
					Game.oneInviteNotifToasts[Game.gameLanguage]
							.show();
				else
					Game.inviteNotifToasts[Game.gameLanguage]
							.show();
			}

			GLLiveListActivity.progressDialog.dismiss();
			GLLiveListActivity.progressDialog = null;
		}
	}
}
