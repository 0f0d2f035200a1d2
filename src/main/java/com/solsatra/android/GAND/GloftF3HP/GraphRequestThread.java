/*
 * Background thread that sends one request through the requester's client with the stored path,
 * parameters and HTTP method. On success it passes the response string to onSuccess. Otherwise it
 * calls onNotFound, onBadUrl or onIoError to match the exception thrown.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class GraphRequestThread extends Thread
{
	final FacebookRequester requester;
	final String path;
	final Bundle params;
	final String httpMethod;
	final RequestCallback callback;
	final Object state;

	GraphRequestThread(FacebookRequester facebookRequester, String path, Bundle params, String httpMethod, RequestCallback callback, Object state)
	{
		requester = facebookRequester;
		this.path = path;
		this.params = params;
		this.httpMethod = httpMethod;
		this.callback = callback;
		this.state = state;
	}

	@Override
	public final void run()
	{
		try
		{
			String response = requester.facebook.request(path, params, httpMethod);
			callback.onSuccess(response);
			return;
		}
		catch (FileNotFoundException e)
		{
			// FileNotFoundException and MalformedURLException both extend IOException, so they
			// must be caught before it; otherwise the general handler would take them and report
			// onIoError.
			callback.onNotFound();
		}
		catch (MalformedURLException e)
		{
			callback.onBadUrl();
		}
		catch (IOException e)
		{
			callback.onIoError();
		}
		return;
	}
}
