/*
 * Dismisses the held MaterialDialog on every click, ignoring the clicked view, even when null.
 */
package com.brabevex.android.onboarding.registration

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

class EmailSentDialogDismissListener constructor(private val dialog: MaterialDialog): View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss();
}
