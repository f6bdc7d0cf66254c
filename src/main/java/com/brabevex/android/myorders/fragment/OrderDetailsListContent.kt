/*
 * Fills a lazy list for the order details screen from a UIState: a sticky header built from the
 * fragment, then a single item that shows a loading screen, the order card, or an error text. The
 * fragment feeds the header and handles navigation from the card. The state is fixed at
 * construction, so each instance renders only the state it was given.
 */
package com.brabevex.android.myorders.fragment

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.myorders.components.details.OrderDetailsCard
import com.brabevex.android.myorders.models.OrderDetails
import com.brabevex.android.tto.TtoActivity
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.UIState

internal class OrderDetailsListContent(
    private val fragment: OrderDetailsFragment,
    private val state: UIState
) : ((LazyListScope) -> Unit) {

    override fun invoke(scope: LazyListScope) {
        scope.stickyHeader { OrderDetailsHeader(fragment)(this, it) }

        scope.item {
            when (state) {
                is UIState.Loading -> {
                    // fillParentMaxHeight sizes the loading screen to the lazy list's full height.
                    LoadingScreen(
                        modifier = Modifier.fillParentMaxHeight(),
                        uiState = UiState.Loading,
                    )
                }
                is UIState.Success -> {
                    // A Success with null data renders nothing in this item, leaving only the
                    // header.
                    if (state.data != null)
                    Box(modifier = Modifier.padding(horizontal = 8.dp, vertical = 24.dp)) {
                        // The data is cast to OrderDetails, so a Success must carry one; the TTO
                        // action starts TtoActivity with SOURCE set to order_details.
                        OrderDetailsCard(state.data as OrderDetails,
                            gotoOrderCancellation = fragment::gotoOrderCancellation,
                            navigateToTto =  {
                                val intent = Intent(fragment.context, TtoActivity::class.java)
                                intent.putExtra("SOURCE","order_details")
                                fragment.startActivity(intent)
                            } )
                    }
                }
                is UIState.Error -> {
                    Text(text = "error")
                }
            }
        }
    }
}
