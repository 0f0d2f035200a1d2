/*
 * Dialog button handler that closes the dialog and then stops the download task it was built for.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {

  final TJCVirtualGoodUtil.DownloadVirtualGoodTask task;
  
  DownloadCancelListener(TJCVirtualGoodUtil.DownloadVirtualGoodTask downloadVirtualGoodTask) {
    this.task = downloadVirtualGoodTask;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    // Passing true lets AsyncTask interrupt the worker thread if the download is already running.
    this.task.cancel(true);
  }

}
