/*
 * Click handler for a store row that finds which item the row shows and passes that item's
 * download task to handleTask.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class VirtualGoodRowClickListener implements View.OnClickListener {

  final TJCVirtualGoodUtil util;
  
  VirtualGoodRowClickListener(TJCVirtualGoodUtil virtualGoods) {
    this.util = virtualGoods;
  }
  
  @Override
  public final void onClick(View v) {
    LinearLayout rowLayout = (LinearLayout) v.getParent().getParent();
    TextView indexText = (TextView) rowLayout.findViewById(util.context.getResources().getIdentifier("vg_row_index", "id", util.packageName));
    // The row's vg_row_index text holds its position in storeItems, e.g. "3" selects
    // storeItems.get(3); text that is not a number throws here.
    int index = Integer.parseInt(indexText.getText().toString());
    TJCVirtualGoodUtil.DownloadVirtualGoodTask task = util.downloadTasks.get(util.storeItems.get(index).getId());
    util.handleTask(task);
  }

}
