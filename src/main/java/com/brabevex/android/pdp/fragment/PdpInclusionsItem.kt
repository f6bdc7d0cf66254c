package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.DescriptionCard1Data
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.pdp.toInclusionItem
import com.brabevex.android.pdp.toProductConfigSelectorData
import com.brabevex.android.pdp.component.InclusionClickListeners
import com.brabevex.android.pdp.component.Inclusions
import com.brabevex.android.widget.DescriptionCards2WidgetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A [Composable] lazy list item that displays the list of inclusions for a product.
 *
 * This item uses the [Inclusions] composable to display the list of inclusions and provides
 * listeners for user interactions with the inclusions, such as navigating to product details
 * or showing information through a bottom sheet.
 *
 * @property pdpData The [MutableState] holding the [PdpResponseDto], which contains the inclusions data.
 * @property currentTheme The [MutableState] holding the [ThemeType], used to style the widget.
 * @property fragment The [PdpMainFragment] instance containing this widget.
 * @property coroutineScope The [CoroutineScope] used for launching coroutines within the widget.
 * @property state The [ModalBottomSheetState] used to control the state of the bottom sheet.
 * @property customSheetContent The [MutableState] holding the composable lambda for the content
 * of the bottom sheet.
 */
internal class PdpInclusionsItem(
    private val pdpData: MutableState<PdpResponseDto?>,
    private val currentTheme: MutableState<ThemeType>,
    private val fragment: PdpMainFragment,
    private val coroutineScope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val customSheetContent: MutableState<@Composable ColumnScope.() -> Unit>
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The composable function that defines the layout and behavior of the inclusions widget.
     *
     * It extracts the inclusions data from the [pdpData] and displays it using the [Inclusions]
     * composable. It also defines the click listeners for the inclusions, which handle user
     * interactions such as navigating to the product details page and showing information
     * through a bottom sheet.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The `!!` throws if `pdpData` holds no response, so this item must only be composed after
        // the response has loaded. If `inclusions` is null, nothing is rendered. Null entries stay
        // in the list as null items.
        pdpData.value!!.inclusions?.map { item ->
            item?.toInclusionItem()
        }?.let {
            // The listener object is created inside the composable, so each recomposition builds a
            // new one that captures the current fragment and sheet state.
            Inclusions(data = it, clickListeners = object : InclusionClickListeners {
                override fun onDetailsClick(data: DescriptionCards2WidgetData) {
                    // The safe cast makes the click a no-op when the fragment is detached or is
                    // hosted by an activity other than `PdpActivity`.
                    val activity = fragment.activity as? PdpActivity
                    activity?.navigateFromPdpToProductDetails()
                }

                override fun onDesignFeatureClicked(data: DescriptionCard1Data) {
                    (fragment.activity as? PdpActivity)?.logEvent(
                        "Product Detail Page",
                        "PDP LOP Radio iMarker Clicked"
                    )
                    // The selector data is read at click time, not at composition, so the logged
                    // options match the configuration selected at that moment. The `!!` throws if
                    // the response has been cleared since then.
                    val selectorData = pdpData.value!!.toProductConfigSelectorData()

                    (fragment.activity as? PdpActivity)?.logEvent(
                        screenName = "Product Detail Page",
                        eventName = "Info Bottomsheet Opened",
                        extraAttributes = hashMapOf<String, Any?>().apply {
                            // The "Design Feature - " prefix lets this event be told apart from
                            // generic info card clicks, which log the bare title.
                            put("heading", "Design Feature - ${data.title}")
                            // The map allows null values, so an option with no selection is still
                            // recorded under its key, with a null value.
                            put(
                                "size",
                                fragment.getConfigurationSelectedOptionValue(
                                    selectorData,
                                    "size"
                                )
                            )
                            put(
                                "storage",
                                fragment.getConfigurationSelectedOptionValue(
                                    selectorData,
                                    "storage"
                                )
                            )
                            put(
                                "primary_material",
                                fragment.getConfigurationSelectedOptionValue(
                                    selectorData,
                                    "primary_material"
                                )
                            )
                            put(
                                "finish",
                                fragment.getConfigurationSelectedOptionValue(
                                    selectorData,
                                    "finish"
                                )
                            )
                            put(
                                "seating_capacity",
                                fragment.getConfigurationSelectedOptionValue(
                                    selectorData,
                                    "seating_capacity"
                                )
                            )
                            put(
                                "config_type",
                                fragment.getConfigurationSelectedOptionValue(
                                    selectorData,
                                    "config_type"
                                )
                            )
                            put(
                                "upholstery",
                                fragment.getConfigurationSelectedOptionValue(
                                    selectorData,
                                    "upholystery"
                                )
                            )
                            put(
                                "color",
                                fragment.getConfigurationSelectedOptionValue(selectorData, "color")
                            )
                        }
                    )
                    // The content is swapped before the show is launched, so the sheet opens on
                    // this feature rather than the previous one.
                    customSheetContent.value = DesignFeaturesContent(data, coroutineScope, state)
                    coroutineScope.launch {
                        // This toggles the sheet. A click while it is open hides it instead of
                        // showing the new content.
                        if (!state.isVisible) state.show() else state.hide()
                    }
                }
            }, type = currentTheme.value)
        }
    }
}
