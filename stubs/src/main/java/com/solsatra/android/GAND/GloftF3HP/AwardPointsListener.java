package com.solsatra.android.GAND.GloftF3HP;

/**
 * Stand-in for the Tapjoy SDK's award-points callback type (the SDK is not rebuilt). The game's
 * award task reads it from TJCOffers and tells it when an award fails.
 */
public interface AwardPointsListener
{
	void awardFailed(String error);
}
