/*
 * Success callback that shows a fixed success snack bar, anchored on the given view, once
 * out-of-stock items are removed.
 */
package com.brabevex.android.cart.screens

import android.view.View
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType

internal class RemovedSnackBarShower(private val referenceView: View) : () -> Unit {
    override fun invoke() {
        AgoraSnackBar.make(
            SnackBarType.SUCCESS,
            "Out of Stock items removed from cart successfully!",
            -1
        ).show(referenceView)
    }
}
