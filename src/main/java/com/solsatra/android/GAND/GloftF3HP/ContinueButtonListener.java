/*
 * Click handler that calls resume on the ad server owned by the given activity.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class ContinueButtonListener implements View.OnClickListener
{
	final AdServerActivity activity;

	ContinueButtonListener(AdServerActivity adServerActivity)
	{
		activity = adServerActivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.adServer.resume();
	}
}
