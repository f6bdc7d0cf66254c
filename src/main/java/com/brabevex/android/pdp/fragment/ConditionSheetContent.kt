/*
 * Supplies the body of a modal bottom sheet, as a composable function object over a column scope,
 * that shows the card's HTML under a fixed "Condition" title. Its dismiss callback launches on the
 * given coroutine scope and toggles the shared sheet state. A visible sheet is hidden. Otherwise
 * the sheet is shown, and an analytics event with the selected configuration options is logged
 * through the hosting PdpActivity. The configuration is read through the Ref when the callback
 * runs, so selections made after construction are included.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.R
import com.brabevex.android.component.GenericInfoCardData
import com.brabevex.android.pdp.BottomSheetUtil
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.widget.PdpTitleData
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConditionSheetContent(
    private val card: GenericInfoCardData,
    private val view: ComposeView,
    private val coroutineScope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val fragment: PdpMainFragment,
    private val titleData: PdpTitleData?,
    private val configData: Ref.ObjectRef<ProductConfigSelectorData>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // A null card content is passed as an empty string rather than being skipped.
        BottomSheetUtil.getSheet1Content(
            title = "Condition",
            iconRes = R.drawable.ic_feedback,
            htmlContent = card.content ?: "",
            context = view.context,
            onDismiss = {
                coroutineScope.launch {
                    // Closing the sheet is not logged; only opening it is.
                    if (state.isVisible) {
                        state.hide()
                        // The return keeps the closing path from falling through to show() and the
                        // logging, so each callback does either a hide or a show, never both.
                        return@launch
                    }
                    // show() suspends until the sheet is shown, so the event is logged only after
                    // that. If the coroutine is cancelled first, nothing is logged.
                    state.show()
                    // The safe cast yields null when the fragment has no activity or is hosted by
                    // a different activity, and the event is then skipped without error.
                    val activity = fragment.activity as? PdpActivity
                    // Each of the eight option lookups reads configData.element at this moment.
                    // "heading" carries the title object itself, which may be null.
                    activity?.logEvent(
                        screenName = "Product Detail Page",
                        eventName = "Info Bottomsheet Opened",
                        extraAttributes = hashMapOf(
                            "heading" to titleData,
                            "size" to fragment.getConfigurationSelectedOptionValue(
                                configData.element,
                                "size"
                            ),
                            "storage" to fragment.getConfigurationSelectedOptionValue(
                                configData.element,
                                "storage"
                            ),
                            "primary_material" to fragment.getConfigurationSelectedOptionValue(
                                configData.element,
                                "primary_material"
                            ),
                            "finish" to fragment.getConfigurationSelectedOptionValue(
                                configData.element,
                                "finish"
                            ),
                            "seating_capacity" to fragment.getConfigurationSelectedOptionValue(
                                configData.element,
                                "seating_capacity"
                            ),
                            "config_type" to fragment.getConfigurationSelectedOptionValue(
                                configData.element,
                                "config_type"
                            ),
                            "upholstery" to fragment.getConfigurationSelectedOptionValue(
                                configData.element,
                                "upholystery"
                            ),
                            "color" to fragment.getConfigurationSelectedOptionValue(
                                configData.element,
                                "color"
                            )
                        )
                    )
                }
            }
        )
    }
}
