/*
 * Handles a picked tenure card in this order: notify the fragment's listener, log the change,
 * store the tenure as the offers' default, then close the fragment.
 */
package com.brabevex.android.pdp.fragment

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.pdp.component.TenureCardData

class TenureSelectAndDismissAction(
        private val fragment: TenureFragment,
        private val view: ComposeView,
        private val selectedTenure: MutableState<Int>
) : (TenureCardData)->Unit
{
    override operator fun invoke(tenureCardData: TenureCardData)  {
        fragment.tenureListener?.onTenureSelected(tenureCardData)
        val context: Context? = this.view.context
        // Only the analytics event needs a context; the listener call, the offers update and the
        // dismissal run even without one.
        if (context != null) {
            fragment.fireEvent(
                context,
                "PDP Tenure Selected",
                hashMapOf(
                    "old_tenure_selected" to selectedTenure.value.toString(),
                    "new_tenure_selected" to tenureCardData.tenure.toString(),
                    "compared_tenure" to false
                )
            )
        }

        val dto = fragment.upfrontOffers.copy()
            dto.defaultTenure = tenureCardData.tenure
            // Assigning the changed value back to fragment.upfrontOffers runs that property's
            // setter with it.
            fragment.upfrontOffers = dto

        // dismissAllowingStateLoss closes the dialog even after its state has been saved.
        fragment.dismissAllowingStateLoss()
    }
}
