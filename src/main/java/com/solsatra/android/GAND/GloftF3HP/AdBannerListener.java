/*
 * Callback contract for a banner source, which calls back either with a ready view or with a
 * notice that its banner is gone.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

/**
 * What the banner source reports: its banner is gone, or a new banner view is ready.
 */
interface AdBannerListener
{
	void onHide();

	void onShow(View view);
}
