package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.component.GenericInfoCardData
import com.brabevex.android.pdp.BottomSheetUtil
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles clicks on a generic info card.
 *
 * @property fragment The [PdpMainFragment] hosting the card.
 * @property configData Supplies the current configuration data for the product, used to retrieve the selected options for analytics.
 * @property scope The [CoroutineScope] for launching coroutines.
 * @property view The [ComposeView] whose context is used for the bottom sheet content.
 * @property state The [ModalBottomSheetState] used to control the state of the bottom sheet.
 * @property customSheetContent The mutable state that holds the composable for the content of the bottom sheet.
 */
internal class GenericInfoCardClickHandler(
    private val fragment: PdpMainFragment,
    private val configData: () -> ProductConfigSelectorData?,
    private val scope: CoroutineScope,
    private val view: ComposeView,
    private val state: ModalBottomSheetState,
    private val customSheetContent: MutableState<@Composable ColumnScope.() -> Unit>
) : (GenericInfoCardData) -> Unit {
    /**
     * Invoked when a generic info card is clicked.
     *
     * This function logs an analytics event, sets the content of the bottom sheet to display the
     * information from the clicked card, and then launches a coroutine to show or hide the bottom sheet.
     *
     * @param it The data of the card that was clicked.
     */
    override fun invoke(it: GenericInfoCardData) {
        (fragment.activity as? PdpActivity)?.logEvent(
            screenName = "Product Detail Page",
            eventName = "Info Bottomsheet Opened",
            extraAttributes = hashMapOf<String, Any?>().apply {
                put("heading", it.title)
                // `configData` is called again for every key, so each value reflects the
                // supplier's state at click time. A null result is passed straight to
                // `getConfigurationSelectedOptionValue`.
                put("size", fragment.getConfigurationSelectedOptionValue(configData(), "size"))
                put("storage", fragment.getConfigurationSelectedOptionValue(configData(), "storage"))
                put(
                    "primary_material",
                    fragment.getConfigurationSelectedOptionValue(configData(), "primary_material")
                )
                put("finish", fragment.getConfigurationSelectedOptionValue(configData(), "finish"))
                put(
                    "seating_capacity",
                    fragment.getConfigurationSelectedOptionValue(configData(), "seating_capacity")
                )
                put(
                    "config_type",
                    fragment.getConfigurationSelectedOptionValue(configData(), "config_type")
                )
                put(
                    "upholstery",
                    fragment.getConfigurationSelectedOptionValue(configData(), "upholystery")
                )
                put("color", fragment.getConfigurationSelectedOptionValue(configData(), "color"))
            }
        )
        // This lambda runs when the sheet composes, so `view.context` is read then, not at click
        // time.
        customSheetContent.value = {
            val context = view.context
            BottomSheetUtil.getSheet1Content(
                title = it.title,
                iconRes = it.imageRes ?: R.drawable.ic_feedback_blue,
                htmlContent = it.content ?: "",
                context = context,
                iconTint = minty8
            ) {
                // This is the sheet's own callback. It uses the same toggle, so it hides the sheet
                // while it is visible.
                scope.launch {
                    if (!state.isVisible) state.show() else state.hide()
                }
            }
        }
        // The content is assigned first so the sheet never opens with stale content. When the
        // sheet is already visible, the click hides it instead.
        scope.launch {
            if (!state.isVisible) state.show() else state.hide()
        }
    }
}
