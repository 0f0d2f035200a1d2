/*
 * Carries a free-cash amount from a worker thread to the UI thread.
 */
package com.solsatra.android.GAND.GloftF3HP;

/**
 * Runs on the UI thread with the free-cash reply without its "FREE:" prefix: the amount on offer
 * goes to the server's listener. A reply that is no number is dropped.
 */
final class FreeCodeUiUpdate implements Runnable
{
	final AdServerFetchTask task;
	final String code;

	FreeCodeUiUpdate(AdServerFetchTask task, String code)
	{
		this.task = task;
		this.code = code;
	}

	@Override
	public final void run()
	{
		try
		{
			// trim lets a reply like " 150\n" give 150; text, or a value beyond int range, throws
			// and is dropped, so the listener hears nothing.
			task.server.listener.onCashUpdated(Integer.parseInt(code.trim()));
		}
		catch (NumberFormatException e)
		{
		}
	}
}
