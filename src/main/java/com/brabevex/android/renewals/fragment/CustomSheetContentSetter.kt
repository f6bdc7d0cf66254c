/*
 * Builds a bottom-sheet body that shows the coverage title and HTML-formatted coverage details for
 * the currently selected VAS item, then installs it through a shared mutable composable slot. The
 * class is itself a `() -> Unit`, so it can be handed to any caller that expects a plain callback.
 * Each lookup reads `currentVas` when the body composes and falls back to an empty key when
 * nothing is selected. All showing and hiding runs on the injected scope against the shared
 * `sheetState`.
 */
package com.brabevex.android.renewals.fragment

import android.widget.TextView
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.pdp.component.BottomSheet1
import com.brabevex.android.renewals.components.RenewalsSummaryData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class CustomSheetContentSetter(
    private val scope: CoroutineScope,
    private val data: RenewalsSummaryData,
    private val currentVas: MutableState<CartVasItemData?>,
    private val sheetState: ModalBottomSheetState,
    private val customSheetContentDelegate: MutableState<@Composable ColumnScope.() -> Unit>
) :
    () -> Unit {
    override fun invoke() {
        // Assigning a new lambda changes the state's value, so any composable reading this
        // delegate recomposes with this sheet body.
        customSheetContentDelegate.value = {
            BottomSheet1(
                { },
                {
                    val key = currentVas.value?.vasItem?.key ?: ""
                    Text(
                        text = getCoverageTitle(data, key),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 18.dp, top = 18.dp, end = 18.dp, bottom = 8.dp)
                    )
                    AndroidView(
                        factory = { context -> TextView(context) },
                        modifier = Modifier.padding(start = 18.dp, end = 18.dp, bottom = 24.dp)
                    ) {
                        // The key is read again inside the update block because that block reruns
                        // on recomposition and refreshes the existing `TextView`, whereas the
                        // factory runs only once.
                        val vasKey = currentVas.value?.vasItem?.key ?: ""
                        it.text = HtmlCompat.fromHtml(getCoverageInfo(data, vasKey), 2)
                    }
                },
                {
                    scope.launch {
                        // `show()` and `hide()` are suspend functions, hence the coroutine; a
                        // hidden sheet is shown and a visible one is hidden.
                        if (!sheetState.isVisible) sheetState.show() else sheetState.hide()
                    }
                }
            )
            // Toggles the sheet once its content has been set
            LaunchedEffect(customSheetContentDelegate.value) {
                // The effect runs on entering composition and again whenever the delegate value
                // changes. Launching in the outer scope keeps the animation from being cancelled
                // if the effect leaves composition.
                scope.launch {
                    if (!sheetState.isVisible) sheetState.show() else sheetState.hide()
                }
            }
        }
    }
}
