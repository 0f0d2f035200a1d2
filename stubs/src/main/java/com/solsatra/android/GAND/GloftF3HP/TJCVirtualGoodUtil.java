package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the Tapjoy SDK's virtual-goods download manager (the SDK is not rebuilt): the store
 * items, one download task per item id, and starting or dropping those tasks.
 */
public class TJCVirtualGoodUtil
{
	final Context context;
	final String packageName;
	String lastError = "";
	final HashMap<String, DownloadVirtualGoodTask> downloadTasks = new HashMap<String, DownloadVirtualGoodTask>();
	final ArrayList<VGStoreItem> storeItems = new ArrayList<VGStoreItem>();
	int selectedIndex;

	TJCVirtualGoodUtil(Context context)
	{
		this.context = context;
		this.packageName = context.getPackageName();
	}

	/**
	 * A cancelled task leaves the download list; a task that has not run yet is started.
	 */
	void handleTask(DownloadVirtualGoodTask task)
	{
		if (task.isCancelled())
			downloadTasks.remove(task.storeItem.getId());
		else if (task.getStatus() == AsyncTask.Status.PENDING)
			addTask(task, task.storeItem);
	}

	void refresh()
	{
		for (DownloadVirtualGoodTask task : new ArrayList<DownloadVirtualGoodTask>(downloadTasks.values()))
			handleTask(task);
	}

	static void addTask(DownloadVirtualGoodTask task, VGStoreItem item)
	{
		task.storeItem = item;
		task.execute(item.getDataUrl());
	}

	/**
	 * Stand-in for the Tapjoy SDK's virtual-good download task (the SDK is not rebuilt): downloads a
	 * store item's data into the app's files folder, under the item id, and shows its progress and
	 * outcome in the row views the store screen hands it.
	 */
	public static class DownloadVirtualGoodTask extends AsyncTask<String, Integer, Boolean>
	{
		final TJCVirtualGoodUtil util;
		/* True for a task that takes over a failed one: the earlier partial file is deleted first. */
		final boolean restarted;
		VGStoreItem storeItem;
		ProgressBar progressBar;
		Button cancelButton;
		Button retryButton;
		TextView statusText;
		int progress;

		DownloadVirtualGoodTask(TJCVirtualGoodUtil util, boolean restarted)
		{
			this.util = util;
			this.restarted = restarted;
		}

		@Override
		protected Boolean doInBackground(String... urls)
		{
			File file = new File(util.context.getFilesDir(), storeItem.getId());
			if (restarted)
				file.delete();
			try
			{
				HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
				int length = connection.getContentLength();
				InputStream in = connection.getInputStream();
				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				int total = 0;
				int read;
				while (!isCancelled() && (read = in.read(buffer)) != -1)
				{
					out.write(buffer, 0, read);
					total += read;
					if (length > 0)
						publishProgress(total * 100 / length);
				}
				out.close();
				in.close();
				return !isCancelled();
			}
			catch (Exception e)
			{
				util.lastError = String.valueOf(e.getMessage());
				return false;
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			progress = values[0];
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(progress);
		}

		@Override
		protected void onPostExecute(Boolean done)
		{
			progressBar.setVisibility(View.GONE);
			statusText.setText(done ? "Download Complete" : "Download Failed");
			retryButton.setVisibility(done ? View.GONE : View.VISIBLE);
			cancelButton.setVisibility(done ? View.GONE : View.VISIBLE);
		}
	}
}
