/*
 * Cancel-button handler for the purchase confirmation alert; its click does nothing itself, and
 * the alert's own button handling closes it.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class PurchaseCancelListener implements DialogInterface.OnClickListener {

  final PurchaseConfirmClickListener confirmListener;
  
  PurchaseCancelListener(PurchaseConfirmClickListener purchaseConfirmClickListener) {
    this.confirmListener = purchaseConfirmClickListener;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {}

}
