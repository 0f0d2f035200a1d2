/*
 * Click handler that calls close on the ad server owned by the given activity.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class ExitButtonListener implements View.OnClickListener
{
	final AdServerActivity activity;

	ExitButtonListener(AdServerActivity adServerActivity)
	{
		activity = adServerActivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.adServer.close();
	}
}
