package com.solsatra.android.GAND.GloftF3HP;

/**
 * Stand-in for the Tapjoy SDK's award-points callback type (the SDK is not rebuilt). The game's
 * award task only reads it from TJCOffers; no method of it is called.
 */
public interface AwardPointsListener
{
}
