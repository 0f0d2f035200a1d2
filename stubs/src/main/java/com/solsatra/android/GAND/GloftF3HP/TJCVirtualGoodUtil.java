package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.os.AsyncTask;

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
	final HashMap<String, TJCVirtualGoodUtil$DownloadVirtualGoodTask> downloadTasks = new HashMap<String, TJCVirtualGoodUtil$DownloadVirtualGoodTask>();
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
	void handleTask(TJCVirtualGoodUtil$DownloadVirtualGoodTask task)
	{
		if (task.isCancelled())
			downloadTasks.remove(task.storeItem.getId());
		else if (task.getStatus() == AsyncTask.Status.PENDING)
			addTask(task, task.storeItem);
	}

	void refresh()
	{
		for (TJCVirtualGoodUtil$DownloadVirtualGoodTask task : new ArrayList<TJCVirtualGoodUtil$DownloadVirtualGoodTask>(downloadTasks.values()))
			handleTask(task);
	}

	static void addTask(TJCVirtualGoodUtil$DownloadVirtualGoodTask task, VGStoreItem item)
	{
		task.storeItem = item;
		task.execute(item.getDataUrl());
	}
}
