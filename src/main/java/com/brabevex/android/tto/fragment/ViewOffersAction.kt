/*
 * Click handler that navigates from the cart screen to the offers screen, finding the nav
 * controller from the hosting ComposeView at click time.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

import com.brabevex.android.tto.model.TtoOffersFragmentData

internal class ViewOffersAction(
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val view: ComposeView,
) : () -> Unit {
    override fun invoke() {
        // Unlike the cart requests, the id lists are passed as they are, so null or empty lists
        // reach the offers screen unchanged.
        val direction = TtoCartFragmentDirections.actionTtoCartFragmentToTtoOffersFragment(
            queryParams = TtoOffersFragmentData(
                itemIds = itemIds,
                compositeItemIds = compositeItemIds,
            ),
        )

        view.findNavController().navigate(direction)
    }
}
