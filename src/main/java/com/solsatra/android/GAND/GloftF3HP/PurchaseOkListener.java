/*
 * OK-button handler for the purchase confirmation; it reaches the TJCVirtualGoods screen through
 * the confirm listener and starts the purchase.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class PurchaseOkListener implements DialogInterface.OnClickListener {

  final PurchaseConfirmClickListener listener;
  
  PurchaseOkListener(PurchaseConfirmClickListener purchaseConfirmClickListener) {
    this.listener = purchaseConfirmClickListener;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    TJCVirtualGoods.purchaseItem(this.listener.goods);
  }

}
