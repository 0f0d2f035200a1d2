/*
 * Dialog button handler that only cancels its dialog; the referenced download task and its row
 * widgets are left as they were.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class DownloadDismissListener implements DialogInterface.OnClickListener {

  final TJCVirtualGoodUtil.DownloadVirtualGoodTask task;
  
  DownloadDismissListener(TJCVirtualGoodUtil.DownloadVirtualGoodTask downloadVirtualGoodTask) {
    this.task = downloadVirtualGoodTask;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }

}
