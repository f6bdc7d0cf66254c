/*
 * Shows, on the given view, each toast emitted by the product view model's flow. `collectLatest`
 * cancels a previous toast's handling when a newer one arrives.
 */
package com.brabevex.android.pdp.fragment

import android.view.View
import kotlinx.coroutines.flow.collectLatest

class PdpToastCollector(
    private val fragment: PdpMainFragment,
    private val view: View
) {
    suspend fun collectToasts(){
        fragment.viewModel.toast.collectLatest {
            it.show(view)
        }
    }
}
