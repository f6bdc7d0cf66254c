/*
 * Renders the product page's info cards in one lazy-list row and routes each card click by its
 * runtime type. Tenure cards log an analytics event and open the tenure screen. Delivery cards log
 * an event, plus a second one when the product is marked unavailable, and open city selection.
 * Other info cards either fill the shared bottom-sheet slot and show the sheet, or navigate to the
 * EMI screen. Sheet content is always assigned to customSheetContent before sheetState.show() is
 * launched, so the sheet opens on the new content. Configuration values are read from configData
 * only when a click happens, so they reflect the latest selection.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.DeliveryInfoCardData
import com.brabevex.android.component.GenericInfoCardData
import com.brabevex.android.component.InfoCardData
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.pdp.component.TenureInfoCardData
import com.brabevex.android.pdp.mapToPdpEventsDto
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.InfoCardsWidget
import com.brabevex.android.widget.InfoCardsWidgetData
import com.brabevex.android.widget.PdpTitleData
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because ModalBottomSheetState is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class InfoCardsItemContent(
    private val infoCards: List<GenericInfoCardData>,
    private val currentTheme: MutableState<ThemeType>,
    private val fragment: PdpMainFragment,
    private val configData: Ref.ObjectRef<ProductConfigSelectorData>,
    private val coroutineScope: CoroutineScope,
    private val pdpData: MutableState<PdpResponseDto?>,
    private val composeView: ComposeView,
    private val sheetState: ModalBottomSheetState,
    private val titleData: PdpTitleData?,
    private val customSheetContent: MutableState<(@Composable ColumnScope.() -> Unit)>,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The LazyItemScope argument is not used; the row draws only the widget.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading the state here ties recomposition to theme changes, so the widget is redrawn
        // when the theme switches.
        val theme = currentTheme.value

        // The click lambda tests the card types in order, so a card matching an earlier branch
        // never reaches a later one. A card matching none of the three types does nothing.
        InfoCardsWidget(
            data = InfoCardsWidgetData(
                cards = infoCards,
                background = AgoraTheme.colors.background
            ),
            onCardClick = { cardData ->
                if (cardData is TenureInfoCardData) {
                    (fragment.activity as? PdpActivity)?.logTenureEvent(
                        screenName = "Product Detail Page",
                        eventName = "PDP Tenure Available ",
                        extraAttributes = hashMapOf(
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
                        ))

                    (fragment.activity as? PdpActivity)?.navigateFromPdpToTenure(
                        upfrontOffers = pdpData.value?.upfrontOffers,
                        pdpResponseDto = pdpData.value,
                        source = "widget"
                    )
                } else if (cardData is DeliveryInfoCardData) {
                    (fragment.activity as? PdpActivity)?.logEvent(
                        screenName = "Product Detail Page",
                        eventName = "PDP Promise Date Pincode Clicked",
                        extraAttributes = hashMapOf(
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
                        ))

                    // The extra event fires only when available is explicitly false. A null
                    // response or a null flag skips it, while navigation below still happens in
                    // every case.
                    if (pdpData.value?.available == false) {
                        (fragment.activity as? PdpActivity)?.logEvent(
                            screenName = "Product Detail Page",
                            eventName = "Info Bottomsheet Opened",
                            extraAttributes = hashMapOf(
                                "heading" to "OOS",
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
                            ))
                    }

                    (fragment.activity as? PdpActivity)?.navigateToCitySelection()
                } else if (cardData is InfoCardData) {
                    // The match is exact and case-sensitive: only the subtitle "Condition" opens
                    // the condition sheet, and any other text goes to the EMI branch.
                    if (cardData.subtitle == "Condition") {
                        // Replaces the shared sheet slot with a lambda that builds
                        // ConditionSheetContent and invokes it with the column scope as receiver.
                        // The sheet layout observing this state then draws it.
                        customSheetContent.value = {
                            ConditionSheetContent(
                                card = cardData,
                                view = composeView,
                                coroutineScope = coroutineScope,
                                state = sheetState,
                                fragment = fragment,
                                titleData = titleData,
                                configData = configData
                            )(this)
                        }

                        // show() suspends while the sheet animates, so it runs in the given
                        // coroutine scope. The content assignment above is synchronous and is
                        // therefore already in place.
                        coroutineScope.launch {
                            sheetState.show()
                        }
                    } else {
                        // The offer data is read once, at click time, so the branch below follows
                        // whatever offer is current at the moment of the click.
                        val offerData = fragment.viewModel.offerData.value
                        val ncData = offerData?.ncEmiOffer
                        // A non-null meta means navigation to the EMI screen. If offerData or
                        // ncEmiOffer is null, ncData?.meta is also null, and the else branch shows
                        // the EMI plans sheet with a null ncData.
                        if (ncData?.meta != null) {
                            // The navigation argument is built from the current product response
                            // and the view model's current tenure, both possibly null, through
                            // mapToPdpEventsDto.
                            val directions=
                            PdpMainFragmentDirections.actionPdpMainFragmentToPdpEmi(
                                mapToPdpEventsDto(pdpData.value,
                                    fragment.viewModel.currentTenure.value)
                            )

                            // Navigation goes through the fragment's own NavController, so the
                            // fragment must be hosted in a navigation graph that contains this
                            // action.
                            fragment.findNavController().navigate(directions)
                        } else {
                            // Same sheet pattern as the condition branch: set the slot first, then
                            // show the sheet.
                            customSheetContent.value = {
                                EmiPlansSheetContent(ncData, coroutineScope, sheetState)
                            }

                            // Launched for the same reason as above: the sheet opens only after
                            // its new content has been set.
                            coroutineScope.launch {
                                sheetState.show()
                            }
                        }
                    }
                }
            },
            type = theme
        )
    }
}
