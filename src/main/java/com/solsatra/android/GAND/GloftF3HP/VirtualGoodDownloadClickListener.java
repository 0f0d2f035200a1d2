/*
 * Click handler that passes the selected store item's download task to handleTask; any exception
 * is caught and ignored, so the click then does nothing.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class VirtualGoodDownloadClickListener implements View.OnClickListener {

  final TJCVirtualGoodUtil util;
  
  VirtualGoodDownloadClickListener(
      TJCVirtualGoodUtil virtualGoods) {
    this.util = virtualGoods;
  }
  
  @Override
  public final void onClick(View v) {
    try {
      util.handleTask(util.downloadTasks.get(util.storeItems.get(util.selectedIndex).getId()));
    } catch (Exception e) {
    }
  }

}
