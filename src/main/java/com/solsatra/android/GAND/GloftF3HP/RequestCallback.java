/*
 * Result interface for the request threads, which call one of these methods per request according
 * to the outcome. SessionExpireThread uses onFacebookError when a logout response is rejected.
 */
package com.solsatra.android.GAND.GloftF3HP;

public abstract interface RequestCallback
{
	public abstract void onSuccess(String response);

	public abstract void onFacebookError(FacebookError error);

	public abstract void onIoError();

	public abstract void onBadUrl();

	public abstract void onNotFound();
}
