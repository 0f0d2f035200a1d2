/*
 * Runs on the UI thread after FreeCashWaiterTask stops waiting and reports the outcome. When the
 * server's adsEnabled flag is set, it shows a short toast and makes the free-cash button visible.
 * Otherwise it shows a different toast and hides the button.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;
import android.widget.Toast;

final class FreeCashResultTask implements Runnable
{
	final FreeCashWaiterTask waiter;

	FreeCashResultTask(FreeCashWaiterTask r)
	{
		this.waiter = r;
	}

	@Override
	public final void run()
	{
		if (waiter.activity.adServer.adsEnabled)
		{
			Toast.makeText(waiter.activity, "Free cash available.", Toast.LENGTH_SHORT).show();
			waiter.button.setVisibility(View.VISIBLE);
		}
		else
		{
			Toast.makeText(waiter.activity, "No free cash available.", Toast.LENGTH_SHORT).show();
			// GONE, unlike INVISIBLE, also removes the button's space from the layout.
			waiter.button.setVisibility(View.GONE);
		}
	}
}
