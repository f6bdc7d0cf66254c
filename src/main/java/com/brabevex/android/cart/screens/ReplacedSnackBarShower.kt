/*
 * Success callback that shows a fixed success snack bar, anchored on the given view, after an
 * out-of-stock item is replaced.
 */
package com.brabevex.android.cart.screens

import android.view.View
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType

internal class ReplacedSnackBarShower(private val referenceView: View) : () -> Unit {
    override fun invoke() {
        AgoraSnackBar.make(
            SnackBarType.SUCCESS,
            "Out of Stock item replaced successfully!",
            -1
        ).show(referenceView)
    }
}
