/*
 * Proceed callback for the sheet. It records a "DIY Return" event marked with the proceed button,
 * then asks the fragment to move to the questions screen. It passes the loaded products, the
 * shared selection map and the enrichments.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.events.Events
import com.brabevex.android.returns.models.ReturnProductData

class PsmtProceedClick(
    private val view: ComposeView,
    private val data: ReturnProductData.Companion.ReturnProductData?,
    private val fragment: ReturnProductsFragment,
    private val selectedProducts: SnapshotStateMap<ReturnProductData.Companion.Product, Boolean>

) : () -> Unit {
    override fun invoke() {
        val context = view.context
        // Sent before the null check on data, so a proceed click is recorded even when no
        // navigation follows.
        Events.sendEvent(
            context, "DIY Return", "Returns PSMT Pop Up Clicked", hashMapOf(
                "psmt_pop_up_button_clicked" to "proceed"
            )
        )
        // With data still null, the click only logs the event and stays on this screen.
        data?.let {
            fragment.gotoQuestionsFragment(
                data.products,
                selectedProducts,
                data.enrichments
            )
        }
    }
}
