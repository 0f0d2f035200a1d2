/*
 * Click handler that asks the activity's ad server to show the ad before the activity's currentAd.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class PrevButtonListener implements View.OnClickListener
{
	final AdServerActivity activity;

	PrevButtonListener(AdServerActivity adServerActivity)
	{
		activity = adServerActivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.adServer.showPrevious(activity.currentAd);
	}
}
