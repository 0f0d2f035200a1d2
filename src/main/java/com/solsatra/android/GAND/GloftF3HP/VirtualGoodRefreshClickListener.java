/*
 * Click handler for the refresh control; each click calls the util's refresh without further
 * checks.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class VirtualGoodRefreshClickListener implements View.OnClickListener {

  final TJCVirtualGoodUtil util;
  
  VirtualGoodRefreshClickListener(TJCVirtualGoodUtil virtualGoods) {
    this.util = virtualGoods;
  }
  
  @Override
  public final void onClick(View v) {
    util.refresh();
  }

}
