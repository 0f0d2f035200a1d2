/*
 * Dialog button handler that closes the dialog, switches the task's row to its failed look, and
 * records an out-of-space message as the util's lastError.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;
import android.view.View;

final class DownloadFailedListener implements DialogInterface.OnClickListener {

  final TJCVirtualGoodUtil.DownloadVirtualGoodTask task;
  
  DownloadFailedListener(TJCVirtualGoodUtil.DownloadVirtualGoodTask downloadVirtualGoodTask) {
    this.task = downloadVirtualGoodTask;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    this.task.retryButton.setVisibility(View.VISIBLE);
    this.task.cancelButton.setVisibility(View.VISIBLE);
    // GONE rather than INVISIBLE, so the bar no longer takes layout space.
    this.task.progressBar.setVisibility(View.GONE);
    this.task.statusText.setText("Download Failed");
    this.task.util.lastError = "No more space is available on Device.";
  }

}
