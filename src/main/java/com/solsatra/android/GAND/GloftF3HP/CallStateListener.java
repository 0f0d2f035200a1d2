package com.solsatra.android.GAND.GloftF3HP;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Reacts to phone call state changes: it sends the activity to the back on a ring and can bring
 * the game back once the state returns to idle.
 */
final class CallStateListener extends PhoneStateListener
{
    final IGPFreemiumActivity activity;

    CallStateListener(IGPFreemiumActivity iGPFreemiumActivity)
    {
        activity = iGPFreemiumActivity;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber)
    {
        switch(state)
        {
            case TelephonyManager.CALL_STATE_RINGING:
                String stateMsg = "Ringing (" + incomingNumber + ")";
                // closing records whether the activity had focus when the ring began, and the game
                // is brought back later only in that case.
                IGPFreemiumActivity.closing = IGPFreemiumActivity.hasFocus;
                activity.moveTaskToBack(true);
                break;

            case TelephonyManager.CALL_STATE_IDLE:
                if(IGPFreemiumActivity.closing)
                {
                    IGPFreemiumActivity.closing = false;
                    // callState still holds the previous state here because it is overwritten only
                    // after the switch, so the relaunch happens only on a move from ringing or
                    // off-hook to idle.
                    if(IGPFreemiumActivity.callState == TelephonyManager.CALL_STATE_RINGING || IGPFreemiumActivity.callState == TelephonyManager.CALL_STATE_OFFHOOK)
                    {
                        try
                        {
                            // Waits three seconds before relaunching; an interrupt only cuts the
                            // wait short.
                            Thread.sleep(3000L);
                        }
                        catch(Exception exception) { }
                        Intent intent = new Intent(activity, Game.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                }
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
            default:
                break;
        }
        // Stored after the switch so that the next callback sees this state as the previous one.
        IGPFreemiumActivity.callState = state;
        super.onCallStateChanged(state, incomingNumber);
    }
}
