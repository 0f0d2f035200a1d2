package com.solsatra.android.GAND.GloftF3HP;

/**
 * Stand-in for the Tapjoy SDK's store-items callback type (the SDK is not rebuilt). The game's
 * store fetcher only reads it from TJCOffers; no method of it is called.
 */
public interface StoreItemsListener
{
}
