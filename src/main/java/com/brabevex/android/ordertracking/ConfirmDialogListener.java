/*
 * Click listener that dismisses the MaterialDialog it was given; attached to the whole custom view
 * of the order confirmation dialog.
 */
package com.brabevex.android.ordertracking;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class ConfirmDialogListener implements View.OnClickListener {
   final MaterialDialog dialog;

   ConfirmDialogListener(MaterialDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
