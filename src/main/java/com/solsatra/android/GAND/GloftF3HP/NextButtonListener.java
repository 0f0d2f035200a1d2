/*
 * Click handler that asks the activity's ad server to show the ad after the activity's currentAd.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class NextButtonListener implements View.OnClickListener
{
	final AdServerActivity activity;

	NextButtonListener(AdServerActivity adServerActivity)
	{
		activity = adServerActivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.adServer.showNext(activity.currentAd);
	}
}
