/*
 * Builds the product detail page as a lazy list. An instance is passed as a lazy column's content
 * lambda and, when invoked, appends a sticky top bar, a loading item and an item driven by the add
 * call state. After those it appends every product section. The product sections are emitted only
 * when product data is present and the load state is SUCCESS or IDLE, so in any other state the
 * list holds just those first three entries. Each invocation with a loaded product also writes the
 * derived selector data into the shared reference and asks the fragment's view model for offers.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.brabevex.android.AgoraAppState
import com.brabevex.android.R
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.DeliveryInfoCardData
import com.brabevex.android.component.GenericInfoCardData
import com.brabevex.android.component.InfoCardData
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.pdp.RelatedProductDto
import com.brabevex.android.pdp.CallState
import com.brabevex.android.pdp.component.TenureInfoCardData
import com.brabevex.android.pdp.component.TenureInfoCardItem
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.toPdpTitleData
import com.brabevex.android.pdp.toProductConfigSelectorData
import com.brabevex.android.pdp.toTenurePlans
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.util.Util
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Takes all of its inputs from the caller. The MutableState values and the configData reference
 * are handed on to the sections, so a change made through them is seen by the caller and by every
 * other section holding the same object.
 */
internal class PdpLazyColumnContent(
    private val configData: Ref.ObjectRef<ProductConfigSelectorData>,
    private val fragment: PdpMainFragment,
    private val appState: AgoraAppState?,
    private val offerData: State<OffersDto?>,
    private val relatedProducts: State<UiState<RelatedProductDto?>?>,
    private val addOnsState: State<UiState<HomeResponseV2Dto?>?>,
    private val pinCode: State<Int?>?,
    private val cartState: State<CartScreenData?>?,
    private val addState: State<CallState?>,
    private val productLoadingState: MutableState<CallState>,
    private val pdpData: MutableState<PdpResponseDto?>,
    private val badgesTheme: State<UiState<BadgeThemeResponseDto?>?>,
    private val currentTheme: MutableState<ThemeType>,
    private val isWishListed: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val listScrollState: LazyListState,
    private val thisApply: ComposeView,
    private val sheetState: ModalBottomSheetState,
    private val customSheetContent: MutableState<@Composable (ColumnScope.() -> Unit)>,
    private val playbackPosition: MutableState<Long>,
) : (LazyListScope) -> Unit {
    /**
     * Because the class is a function type, the caller can pass an instance wherever a
     * LazyListScope content lambda is expected. The opt-in covers stickyHeader.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.apply {
            // Added first, so it stays pinned above every later item.
            stickyHeader {
                PdpStickyTopBar(pinCode, cartState, fragment)(this)
            }
            // The loading item and the add-state item are added in every state, so progress or
            // call results can show before the product sections exist.
            item {
                PdpLoadingVisibility(productLoadingState, addState)
            }
            item {
                AddStateItemContent(addState, productLoadingState, fragment)(this)
            }
            // Product sections are only added once the product has been loaded
            if (pdpData.value != null && (productLoadingState.value == CallState.SUCCESS || productLoadingState.value == CallState.IDLE)) {
                // Recomputed on every invocation before any section is added. The selector item
                // and the info cards below therefore read selector data derived from the current
                // product.
                configData.element = pdpData.value!!.toProductConfigSelectorData()
                // Runs while the list is being built, so it fires each time invoke runs with a
                // loaded product. The city falls back to "1", the pin code to the default constant
                // and the product id to 0 when absent.
                fragment.viewModel.getOffers(
                    Furlink.pdpNetworkDataSource,
                    appState?.cityId?.value?.toString() ?: "1",
                    appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                    pdpData.value?.id ?: 0
                )
                item {
                    PdpImageCarouselItem(
                        pdpData,
                        relatedProducts,
                        badgesTheme,
                        currentTheme,
                        isWishListed,
                        fragment,
                        coroutineScope,
                        listScrollState,
                        thisApply
                    )
                }

                // Title data may be null, and then no title row is added. The same value, possibly
                // null, is passed to the info cards item further down.
                val titleData = pdpData.value!!.toPdpTitleData()
                titleData?.let {
                    item {
                        PdpTitleItem(it, currentTheme)
                    }
                }
                pdpData.value?.variantConfiguration?.let {
                    // The selector row needs both a non-empty variant list and non-null derived
                    // selector data. An empty variant list adds nothing.
                    if (it.isNotEmpty() && configData.element != null) {
                        item {
                            ProductConfigSelectorItem(
                                configData,
                                currentTheme,
                                fragment,
                                coroutineScope,
                                listScrollState
                            )
                        }
                    }
                }

                // Cards are collected in a fixed order: condition, delivery, tenure plans, then
                // no-cost EMI. Each card is appended only when its source field is present.
                val informationCardItems = mutableListOf<GenericInfoCardData>()
                if (pdpData.value?.lineOfProduct != null) {
                    // The condition title falls back to an empty string when the fragment returns
                    // no text for this line of product.
                    informationCardItems.add(
                        InfoCardData(
                            imageRes = R.drawable.ic_feedback,
                            title = fragment.getConditionText(pdpData.value?.lineOfProduct!!) ?: "",
                            subtitle = "Condition",
                            content = Util.getConditionContent(pdpData.value?.lineOfProduct!!)
                        )
                    )
                }
                if (pdpData.value?.promisedDate != null) {
                    // Uses the same pin code fallback as the offers request, so the card shows the
                    // default pin code when the app state has none.
                    val formatedPinCode = (appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE)
                    // Stock status defaults to in stock when availability is null. The free
                    // delivery and installation note appears only when the theme is not RENT.
                    informationCardItems.add(
                        DeliveryInfoCardData(
                            imageRes = R.drawable.ic_truck_black,
                            deliveryDate = pdpData.value?.promisedDate?.displayValue ?: "",
                            isInStock = pdpData.value?.available ?: true,
                            pinCode = formatedPinCode,
                            subText = if (currentTheme.value != ThemeType.RENT)
                                "Delivery and Installation free of cost" else null,
                        )
                    )
                }
                if (pdpData.value?.upfrontOffers != null) {
                    val minTenureMessage = RemoteConfig.minTenureMessage
                    val tenurePlans =
                        pdpData.value?.upfrontOffers?.toTenurePlans()?.map {
                            // The label is plural only for counts above one: tenure 1 gives "1
                            // month" and tenure 3 gives "3 months". The message is looked up in
                            // the remote config map with the tenure as a string key, such as "3".
                            // It is empty when the plan, the map or the key is missing.
                            TenureInfoCardItem(
                                tenureTitle = "${it?.tenure}${if ((it?.tenure ?: 0) > 1) " months" else " month"}",
                                isSelected = it?.isSelected ?: false,
                                minTenureMessage = if (it == null) "" else minTenureMessage?.get(it.tenure.toString()) ?: ""
                            )
                        }
                    // The tenure card is added whenever the conversion produced a list, so an
                    // empty list still yields a card with no tenures.
                    if (tenurePlans != null) {
                        informationCardItems.add(
                            TenureInfoCardData(
                                tenures = tenurePlans
                            )
                        )
                    }
                }
                // The EMI card takes its title from the offer description and its subtitle from
                // the header, and has no expandable content.
                if (offerData.value?.ncEmiOffer != null) {
                    val header = offerData.value?.ncEmiOffer?.header
                    informationCardItems.add(
                        InfoCardData(
                            imageRes = R.drawable.ic_piggy_bank,
                            title = offerData.value?.ncEmiOffer?.description ?: "",
                            subtitle = header,
                            content = null
                        )
                    )
                }
                // Skipped when no card applies, so an empty card row never appears.
                if(informationCardItems.isNotEmpty()) {
                    item {
                        InfoCardsItemContent(
                            informationCardItems,
                            currentTheme,
                            fragment,
                            configData,
                            coroutineScope,
                            pdpData,
                            thisApply,
                            sheetState,
                            titleData,
                            customSheetContent
                        )(this)
                    }
                }
                item {
                    PdpPageInfoBannerItem(fragment, pdpData)
                }
                item {
                    OffersLazyItem(offerData, fragment)
                }
                // The web banner tile is added only when the fragment returns a banner for this
                // line of product. An empty string is passed when the product has no line of
                // product.
                fragment.getPdpCustomWebBanner(
                    pdpData.value?.lineOfProduct ?: ""
                )?.let {
                    item {
                        PdpImageTileItem(it, thisApply)
                    }
                }

                item {
                    DeliveryStepperItem(coroutineScope, currentTheme, sheetState, customSheetContent, fragment, appState, pdpData, thisApply)
                }

                item {
                    VasCardsItem(pdpData, coroutineScope, thisApply, sheetState, customSheetContent, fragment, configData)(this)
                }

                item {
                    PdpInclusionsItem(pdpData, currentTheme, fragment, coroutineScope, sheetState, customSheetContent)(this)
                }

                // Only the first inclusion entry is read. Cancellation and returns, warranty or
                // care instructions open the section. Quality and performance alone does not, and
                // it is appended only when one of the other three is present.
                if (pdpData.value!!.inclusions?.getOrNull(0)?.cancellationAndReturns != null ||
                    pdpData.value!!.inclusions?.getOrNull(0)?.warranty != null ||
                    pdpData.value!!.inclusions?.getOrNull(0)?.careInstructions != null
                ) {
                    // Cards are ordered cancellation and returns, care instructions, warranty,
                    // then quality and performance. Each title falls back to an empty string, and
                    // each card is drawn without a border.
                    val benefitsList = mutableListOf<InfoCardData>()
                    if (pdpData.value!!.inclusions?.getOrNull(0)?.cancellationAndReturns != null) {
                        benefitsList.add(
                            InfoCardData(
                                R.drawable.ic_cancel_box,
                                title = pdpData.value!!.inclusions?.getOrNull(0)?.cancellationAndReturns?.label
                                    ?: "",
                                subtitle = null,
                                content = pdpData.value!!.inclusions?.getOrNull(0)?.cancellationAndReturns?.description,
                                border = false
                            )
                        )
                    }
                    if (pdpData.value!!.inclusions?.getOrNull(0)?.careInstructions != null) {
                        benefitsList.add(
                            InfoCardData(
                                R.drawable.ic_vacuum,
                                title = pdpData.value!!.inclusions?.getOrNull(0)?.careInstructions?.label
                                    ?: "",
                                subtitle = null,
                                content = pdpData.value!!.inclusions?.getOrNull(0)?.careInstructions?.description,
                                border = false
                            )
                        )
                    }
                    if (pdpData.value!!.inclusions?.getOrNull(0)?.warranty != null) {
                        benefitsList.add(
                            InfoCardData(
                                R.drawable.ic_warranty,
                                title = pdpData.value!!.inclusions?.getOrNull(0)?.warranty?.label
                                    ?: "",
                                subtitle = null,
                                content = pdpData.value!!.inclusions?.getOrNull(0)?.warranty?.description,
                                border = false
                            ),
                        )
                    }
                    if (pdpData.value!!.inclusions?.getOrNull(0)?.qualityPerformance != null) {
                        benefitsList.add(
                            InfoCardData(
                                R.drawable.ic_quality_badge,
                                title = pdpData.value!!.inclusions?.getOrNull(0)?.qualityPerformance?.label
                                    ?: "",
                                subtitle = null,
                                content = pdpData.value!!.inclusions?.getOrNull(0)?.qualityPerformance?.description,
                                border = false
                            ),
                        )
                    }

                    item {
                        InfoCardsSection(benefitsList, currentTheme, fragment, configData, coroutineScope, thisApply, sheetState, customSheetContent)(this)
                    }
                }
                // The sustainability banner is added only when the fragment derives a non-empty
                // URL from the product.
                if (fragment.getBannerUrl(pdpData.value).isNotEmpty()) {
                    item {
                        SustainabilityBanner(fragment, pdpData)(this)
                    }
                }
                // The posters carousel is skipped for a null or empty list.
                if (pdpData.value!!.posters != null && pdpData.value!!.posters?.isNotEmpty() == true) {
                    pdpData.value!!.posters?.let {
                        item {
                            PostersCarousel(it)(this)
                        }
                    }
                }
                item {
                    PdpImportantTermsItem(fragment, pdpData, currentTheme,configData , coroutineScope, thisApply, sheetState, customSheetContent)
                }
                // The awards row needs more than one award, so a product with exactly one award
                // shows no row.
                if (pdpData.value!!.awards != null && (pdpData.value!!.awards?.size ?: 0) > 1) {
                    item {
                        PdpDesignAwardsItem(currentTheme)
                    }
                }
                // The video tile needs the knowYourFurniture component in remote config and a line
                // of product equal to the BUY_REFURBISHED group value. A null line of product is
                // compared as an empty string.
                if (RemoteConfig.pdpExtraData?.pdpComponents?.knowYourFurniture != null && (pdpData.value?.lineOfProduct ?: "") == Const.ProductGroup.BUY_REFURBISHED.value) {
                    item {
                        VideoTileItem(playbackPosition, fragment, configData)
                    }
                }
                // The related products row is added for any success result, even one with no
                // products. hasRelatedProducts tells the item whether there are entries, and a
                // null result counts as empty. Other UI states add nothing.
                if (pdpData.value != null && relatedProducts.value is UiState.Success) {
                    val data = (relatedProducts.value as UiState.Success<RelatedProductDto>).data
                    val hasRelatedProducts = data?.products.isNullOrEmpty().not()
                    item {
                        RelatedProductsItem(hasRelatedProducts, data, pdpData, fragment)
                    }
                }
                item {
                    with(TrustMarkersItemContent(fragment, pdpData)) { Content() }
                }
                // Each add-on widget becomes its own lazy item keyed by its position, so the keys
                // run 0, 1, 2 and so on. Each row receives the whole widget list plus its own
                // index. A null widget list yields no rows.
                if (addOnsState.value is UiState.Success) {
                    val data = (addOnsState.value as UiState.Success<HomeResponseV2Dto>).data?.widgets ?: emptyList()
                    itemsIndexed(
                        data,
                        key = { index, _ -> index }
                    ) { index, _ ->
                        IndexedHorizontalListItem(data, fragment, appState)(this, index)
                    }
                }
                item {
                    with(StoryTellingItemContent(pdpData)) { Content() }
                }
                item {
                    AskQuestionItem(fragment)()
                }
                // A zero-size spacer is the last entry of the list.
                item {
                    Spacer(modifier = Modifier.size(0.dp))
                }
            }
        }
    }
}
