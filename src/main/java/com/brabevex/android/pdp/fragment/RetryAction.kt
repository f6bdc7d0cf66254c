/*
 * Retry callback that ignores the error data and refreshes the hosting PdpActivity.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.pdp.PdpActivity

class RetryAction(
    private val fragment: PdpMainFragment,
) : Function1<ErrorStateViewData, Unit> {
    /**
     * Nothing happens if the activity is null or another type.
     */
    override fun invoke(it: ErrorStateViewData) {
        (fragment.activity as? PdpActivity)?.refreshData()
    }
}
