/*
 * Background thread that logs out through the requester's client and reports to the callback. An
 * empty or "false" response becomes onFacebookError, and any other response goes to onSuccess. The
 * three exceptions map to onNotFound, onBadUrl and onIoError, as they do in GraphRequestThread.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class SessionExpireThread extends Thread
{
	final FacebookRequester requester;
	final Context context;
	final RequestCallback callback;
	final Object state;

	SessionExpireThread(FacebookRequester facebookRequester, Context context, RequestCallback callback, Object state)
	{
		this.requester = facebookRequester;
		this.context = context;
		this.callback = callback;
		this.state = state;
	}

	@Override
	public final void run()
	{
		try
		{
			String response = requester.facebook.logout(context);
			if (response.length() == 0 || response.equals("false"))
			{
				callback.onFacebookError(new FacebookError("auth.expireSession failed"));
				return;
			}
			callback.onSuccess(response);
		}
		catch (FileNotFoundException e)
		{
			// The two specific exceptions extend IOException, so they are caught first to keep
			// their distinct callbacks.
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
	}
}
