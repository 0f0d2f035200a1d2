/*
 * Dialog button handler that cancels its dialog, which also runs any cancel listener set on that
 * dialog.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

  final TJCVirtualGoodUtil util;
  
  DialogCancelListener(TJCVirtualGoodUtil virtualGoods) {
    this.util = virtualGoods;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }

}
