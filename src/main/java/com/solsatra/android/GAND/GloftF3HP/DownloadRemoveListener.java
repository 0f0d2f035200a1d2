/*
 * Dialog button handler that stops the download task, interrupting it if running, and then passes
 * that same task to the util's handleTask.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class DownloadRemoveListener implements DialogInterface.OnClickListener {

  final TJCVirtualGoodUtil.DownloadVirtualGoodTask task;
  
  DownloadRemoveListener(TJCVirtualGoodUtil.DownloadVirtualGoodTask downloadVirtualGoodTask) {
    this.task = downloadVirtualGoodTask;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    task.cancel(true);
    task.util.handleTask(task);
  }

}
