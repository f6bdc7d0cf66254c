/*
 * Connects two LiveData streams of the fragment's view model to Compose state that the caller
 * owns. Add-to-cart states go to an AddToCartStateHandler, which receives the sheet, loading and
 * button states. When an add-ons result succeeds, it replaces the custom bottom-sheet content,
 * logs an analytics event built from the current configuration selections, and then shows or hides
 * the sheet on the given coroutine scope. Call observe only once the fragment's view exists,
 * because both observers are bound to viewLifecycleOwner and stop when that view is destroyed.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.CallState
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.pdp.component.PdpButtonState
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * configData is a mutable reference, so each read of configData.element sees whatever selection
 * was stored last, not the value held when this object was built.
 */
class ObserveAddStates(
    private val fragment: PdpMainFragment,
    private val sheetState: ModalBottomSheetState,
    private val productLoadingState: MutableState<CallState>,
    private val pdpButtonState: MutableState<PdpButtonState>,
    private val configData: Ref.ObjectRef<ProductConfigSelectorData>,
    private val coroutineScope: CoroutineScope,
    private val pdpData: MutableState<PdpResponseDto?>,
    private val appState: AgoraAppState?,
    private val customSheetContent: MutableState<@Composable (ColumnScope.() -> Unit)>
) {

    fun observe() {
        // LiveData drops observers whose owner is destroyed, so a later view gets fresh observers
        // when observe is called again.
        fragment.viewModel.addState.observe(
            fragment.viewLifecycleOwner,
            AddToCartStateHandler(
                fragment = fragment,
                sheetState = sheetState,
                productLoadingState = productLoadingState,
                pdpButtonState = pdpButtonState
            )
        )

        fragment.viewModel.addOnsPostAtc.observe(
            fragment.viewLifecycleOwner,
        ) {
            // Loading, error and any other UiState values are ignored here, so the sheet content
            // and its visibility stay as they were.
            if (it is UiState.Success) {
                // The lambda is stored, not run. Compose calls it when the sheet renders, and each
                // call builds a new AddOnsSheetContent around this Success value.
                customSheetContent.value = {
                    with(
                        AddOnsSheetContent(
                            fragment = fragment,
                            relatedProducts = it,
                            coroutineScope = coroutineScope,
                            sheetState = sheetState,
                            pdpData = pdpData,
                            appState = appState
                        )
                    ) { Content() }
                }
                // fragment.activity can be null after detaching, and the event is logged only when
                // the host is a PdpActivity.
                val activity = fragment.activity
                if (activity is PdpActivity)
                    // Every value is looked up from configData.element when the result arrives, so
                    // the event carries the selection current at that moment.
                    activity.logEvent(
                        "Product Detail Page",
                        "Info Bottomsheet Opened",
                        hashMapOf(
                            "heading" to "add_ons_bottomsheet",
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
                // Toggle the bottom sheet with the add-ons content
                coroutineScope.launch {
                    // Since the branch depends on visibility, a second Success that arrives while
                    // the sheet is open closes it with the new content set. show and hide suspend,
                    // which is why they run inside launch.
                    if (!sheetState.isVisible) {
                        sheetState.show()
                    } else {
                        sheetState.hide()
                    }
                }
            }
        }
    }
}
