/*
 * Click handler that builds a purchase confirmation alert naming the item, price and currency,
 * stores it in goods.confirmDialog and shows it.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

final class PurchaseConfirmClickListener implements View.OnClickListener {

  final TJCVirtualGoods goods;
  private final String itemName;
  private final String price;
  
  PurchaseConfirmClickListener(TJCVirtualGoods virtualGoods, String itemName,
      String price) {
    this.goods = virtualGoods;
    this.itemName = itemName;
    this.price = price;
  }
  
  @Override
  public final void onClick(View view) {
    goods.confirmDialog = new AlertDialog.Builder(goods)
    .setTitle("")
    .setMessage("Are you sure you want  \n" + this.itemName + " for " + this.price + " " + TJCVirtualGoods.currencyName + "?")
    .setPositiveButton("OK", new PurchaseOkListener(this))
    .setNegativeButton("Cancel", new PurchaseCancelListener(this))
    .create();
    // show() throws BadTokenException when the activity's window is gone; the alert is then simply
    // not shown.
    try {
      goods.confirmDialog.show();
    } catch (WindowManager.BadTokenException e) {
    }
  }

}
