/*
 * Builds the cancellation confirmation screen from a list-content lambda that turns the current
 * UIState into rows, plus an action and label pair for each of its two buttons. The list reads the
 * state value each time the lambda runs, so a new state rebuilds the rows. The outlined button's
 * action and label are both chosen by isClosable, so callers should pass the same flag to each.
 * The filled button leaves for the orders list.
 */
package com.brabevex.android.myorders.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.brabevex.android.R
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.myorders.models.OrderCancelConfirmationData
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.UIState

/** The cancellation result: the message, the order, the refund and the cancelled products. */
internal fun OrderCancelItems(fragment: OrderCancelConfirmationFragment, state: State<UIState>): LazyListScope.() -> Unit = {
    when (val value = state.value) {
        is UIState.Success -> {
            // A Success state here must carry OrderCancelConfirmationData; any other payload makes
            // this cast throw.
            val data = value.data as OrderCancelConfirmationData
            item {
                // Only the exact status "FAILED" shows errorMessage; any other status, such as
                // "SUCCESS", shows message.
                Text(if (data.status == "FAILED") data.errorMessage else data.message, Modifier.padding(24.dp))
            }
            // Without an order, the list holds only the message row.
            data.order?.let { order ->
                item { Text("Order ${order.displayId.orEmpty()}", Modifier.padding(horizontal = 24.dp)) }
                // The refund row appears only when refundAmount is non-null, and the value is
                // printed as it is, e.g. "Refund 499".
                order.refundAmount?.let { item { Text("Refund $it", Modifier.padding(horizontal = 24.dp)) } }
                // One row per product card, with the title above the subtitle; an empty list adds
                // no rows.
                items(order.productCards) {
                    Text("${it.title}\n${it.subtitle}", Modifier.padding(24.dp))
                }
            }
        }
        is UIState.Error -> item { Text("Something went wrong", Modifier.padding(24.dp)) }
        // While loading, the list holds a single loading item.
        UIState.Loading -> item { LoadingScreen(UiState.Loading) }
    }
}

/** A closable result closes the screen; a failed one goes back to the reasons to try again. */
internal fun getOutlinedButtonAction(isClosable: Boolean, fragment: OrderCancelConfirmationFragment): () -> Unit = {
    if (isClosable) fragment.activity?.finish() else fragment.findNavController().popBackStack()
}

/**
 * "Close" goes with the action that finishes the activity, and "Try again" with the one that pops
 * back to the reasons.
 */
internal fun getOutlinedButtonLabel(isClosable: Boolean): @Composable RowScope.() -> Unit = {
    Text(if (isClosable) "Close" else "Try again")
}

/** Back to the orders list, clearing the cancellation screens. */
internal fun getButtonAction(fragment: OrderCancelConfirmationFragment): () -> Unit = {
    fragment.findNavController().navigate(
        OrderCancelConfirmationFragmentDirections.actionOrderCancelConfirmationFragmentToOrdersListFragment(),
        NavOptions.Builder().setPopUpTo(R.id.myorders_nav_graph, true).build()
    )
}

internal fun getButtonLabel(): @Composable RowScope.() -> Unit = {
    Text("My orders")
}
