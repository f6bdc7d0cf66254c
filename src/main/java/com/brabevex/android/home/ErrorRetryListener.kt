/*
 * Retry callback for the error state. It ignores the error data and asks the activity's view model
 * to reload all home data.
 */
package com.brabevex.android.home

import com.brabevex.android.common.ui.components.error.ErrorStateViewData

internal class ErrorRetryListener(
    private val activity: LayoutActivity
) : (ErrorStateViewData) -> Unit {
    override fun invoke(p1: ErrorStateViewData) {
        activity.viewModel.refreshAllHomeData()
    }
}
