package com.solsatra.android.GAND.GloftF3HP;

import android.content.Intent;
import android.telephony.PhoneStateListener;

/**
 * Reacts to phone call state changes: it sends the activity to the back on a ring and can bring
 * the game back once the state returns to 0.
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
            case 1: // '\001'
                String stateMsg = "Ringing (" + incomingNumber + ")";
                // closing records whether the activity had focus when the ring began, and the game
                // is brought back later only in that case.
                IGPFreemiumActivity.closing = IGPFreemiumActivity.hasFocus;
                activity.moveTaskToBack(true);
                break;

            case 0: // '\0'
                if(IGPFreemiumActivity.closing)
                {
                    IGPFreemiumActivity.closing = false;
                    // taskState still holds the previous state here because it is overwritten only
                    // after the switch, so the relaunch happens only on a move from 1 or 2 to 0.
                    if(IGPFreemiumActivity.taskState == 1 || IGPFreemiumActivity.taskState == 2)
                    {
                        try
                        {
                            // Waits three seconds before relaunching; an interrupt only cuts the
                            // wait short.
                            Thread.sleep(3000L);
                        }
                        catch(Exception exception) { }
                        Intent intent = new Intent(activity, Game.class);
                        intent.setFlags(0x4000000);
                        activity.startActivity(intent);
                    }
                }
                break;

            case 2: // '\002'
            default:
                break;
        }
        // Stored after the switch so that the next callback sees this state as the previous one.
        IGPFreemiumActivity.taskState = state;
        super.onCallStateChanged(state, incomingNumber);
    }
}
