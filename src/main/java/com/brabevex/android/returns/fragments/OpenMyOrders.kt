/*
 * Callback that launches the my-orders activity from the given confirmation fragment.
 */
package com.brabevex.android.returns.fragments

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.myorders.MyOrdersActivity

class OpenMyOrders(
    private val fragment: ReturnsConfirmationFragment, private val view: ComposeView
) : () -> Unit {
    override fun invoke() {
        // The intent is built from the view's context but started through the fragment, which
        // throws if it is not attached.
        fragment.startActivity(Intent(view.context, MyOrdersActivity::class.java))
    }
}
