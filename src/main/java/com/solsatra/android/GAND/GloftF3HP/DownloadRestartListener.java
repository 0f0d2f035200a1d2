/*
 * Replaces a download task with a new one for the same store item and starts it. The new task
 * takes over the old task's row widgets, which are reset to a pending look. The util's
 * downloadTasks entry is then pointed at it before addTask queues it.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

final class DownloadRestartListener implements DialogInterface.OnClickListener {

  final TJCVirtualGoodUtil.DownloadVirtualGoodTask task;
  
  DownloadRestartListener(TJCVirtualGoodUtil.DownloadVirtualGoodTask downloadVirtualGoodTask) {
    this.task = downloadVirtualGoodTask;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // An AsyncTask instance can execute only once, so a restart needs a new object.
    TJCVirtualGoodUtil.DownloadVirtualGoodTask newTask = new TJCVirtualGoodUtil.DownloadVirtualGoodTask(task.util, true);
    newTask.progressBar = task.progressBar;
    newTask.progressBar.setVisibility(View.GONE);
    newTask.progressBar.setProgress(0);
    newTask.cancelButton = task.cancelButton;
    newTask.statusText = task.statusText;
    newTask.retryButton = task.retryButton;
    newTask.statusText = task.statusText;
    newTask.statusText.setText("Download Pending");
    newTask.retryButton.setVisibility(View.GONE);
    newTask.cancelButton.setVisibility(View.GONE);
    newTask.progress = 0;
    VGStoreItem item = task.storeItem;
    // Only a RUNNING task is cancelled; a pending or finished one is just dropped from the map.
    if (task.getStatus() == AsyncTask.Status.RUNNING) {
      task.cancel(true);
    }
    task.util.downloadTasks.remove(item.getId());
    task.util.downloadTasks.put(item.getId(), newTask);
    // An open detail view showing this same item is switched to the new task.
    if (TJCVirtualGoods.detailShown) {
      if (TJCVirtualGoods.detailItemId.equals(item.getId())) {
        TJCVirtualGoods.updateDetailViewFromDownloader(newTask);
      }
    }
    TJCVirtualGoodUtil.addTask(newTask, item);
  }

}
