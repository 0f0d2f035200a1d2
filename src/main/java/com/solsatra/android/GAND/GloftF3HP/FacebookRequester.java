/*
 * Runs each request to the wrapped client on a new thread. requestAsync starts a
 * GraphRequestThread, and expireSession starts a SessionExpireThread that logs out. Both report
 * the result through the RequestCallback, not through a return value. The overloads fill in
 * defaults before delegating: a null graph path, an empty Bundle, the "GET" method or a null
 * state. Every method therefore returns at once, and the callbacks run on the worker thread rather
 * than the caller's thread.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.os.Bundle;

public final class FacebookRequester
{
	Facebook facebook;

	public FacebookRequester(Facebook fb)
	{
		facebook = fb;
	}

	private void expireSession(Context context, RequestCallback callback)
	{
		new SessionExpireThread(this, context, callback, null).start();
	}

	private void expireSession(Context context, RequestCallback callback, Object state)
	{
		new SessionExpireThread(this, context, callback, state).start();
	}
	
	private void request(Bundle parameters, RequestCallback callback)
	{
		// The null graph path is passed unchanged to the client's request.
		requestAsync(null, parameters, "GET", callback, null);
	}

	private void request(String graphPath, Bundle parameters, RequestCallback callback)
	{
		requestAsync(graphPath, parameters, "GET", callback, null);
	}

	private void request(String graphPath, Bundle parameters, RequestCallback callback, Object state)
	{
		requestAsync(graphPath, parameters, "GET", callback, state);
	}

	private void request(String graphPath, RequestCallback callback)
	{
		requestAsync(graphPath, new Bundle(), "GET", callback, null);
	}

	public final void request(Bundle parameters, RequestCallback callback, Object state)
	{
		requestAsync(null, parameters, "GET", callback, state);
	}

	/**
	 * The method starts the thread and returns without waiting, so the caller must not assume the
	 * callback has run when this returns.
	 */
	public final void requestAsync(final String graphPath, final Bundle parameters, final String httpMethod, final RequestCallback callback, final Object state)
	{
		new GraphRequestThread(this, graphPath, parameters, httpMethod, callback, state).start();
	}

	public final void request(String graphPath, RequestCallback callback, Object state)
	{
		requestAsync(graphPath, new Bundle(), "GET", callback, state);
	}
}
