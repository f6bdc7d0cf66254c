/*
 * Click listener that dismisses the MaterialDialog it was given; attached to the whole custom view
 * of the reschedule confirmation dialog.
 */
package com.brabevex.android.ordertracking;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class RescheduleConfirmListener implements View.OnClickListener {
   final MaterialDialog dialog;

   RescheduleConfirmListener(MaterialDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
