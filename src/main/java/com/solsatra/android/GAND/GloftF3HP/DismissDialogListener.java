/*
 * Dialog button handler that dismisses its dialog; dismiss, unlike cancel, does not call the
 * dialog's cancel listener.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

  final DialogHost owner;
  
  DismissDialogListener(DialogHost owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
