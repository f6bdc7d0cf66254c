/*
 * Click listener that dismisses the MaterialDialog it was given; used for the no button of the
 * reschedule prompt.
 */
package com.brabevex.android.ordertracking;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class RescheduleNoListener implements View.OnClickListener {
   final MaterialDialog dialog;

   RescheduleNoListener(MaterialDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
