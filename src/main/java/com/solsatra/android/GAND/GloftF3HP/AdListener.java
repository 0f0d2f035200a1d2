/*
 * Callback contract by which an AdServer's web client and fetch tasks report page loads, load
 * failures and the free cash amount.
 */
package com.solsatra.android.GAND.GloftF3HP;

/**
 * What an AdServer reports: its page loaded, the free cash on offer, its page failed.
 */
interface AdListener
{
	void onAdLoaded();

	void onCashUpdated(int cash);

	void onAdFailed();
}
