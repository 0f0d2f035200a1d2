package com.solsatra.android.GAND.GloftF3HP;

/**
 * Stand-in for the Tapjoy SDK's store-items callback type (the SDK is not rebuilt). The game's
 * store fetcher reads it from TJCOffers and tells it when the store items cannot be fetched.
 */
public interface StoreItemsListener
{
	void storeItemsFailed(String error);
}
