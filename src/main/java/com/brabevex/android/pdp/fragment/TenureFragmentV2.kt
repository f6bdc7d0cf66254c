/*
 * Shows a full-screen dialog that lists the tenure plans of an upfront offer, hands the tapped
 * plan to a listener, closes itself and sends analytics events. The constructor arguments are
 * turned into JSON with Gson and put in the fragment's arguments bundle. onCreateView reads them
 * back into Compose-observed fields before it builds the UI. The chosen tenure is kept in two
 * places: a remembered state that the UI uses and a private field that fireEvent and the discount
 * and savings helpers read. Because of this, each tap writes the field before it sends an event.
 * Two call-to-action rows open a modal bottom sheet keyed by their label, and
 * handleBackForBottomSheet closes it again.
 */
package com.brabevex.android.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.UpfrontDto
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.pdp.toProductConfigSelectorData
import com.brabevex.android.pdp.toTenurePlans
import com.brabevex.android.widget.Amount
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.brabevex.android.widget.ProductConfigSelectorData

/**
 * The offer, product data and source are used only to fill the arguments bundle in init. The
 * listener is the only constructor value kept as a property.
 */
class TenureFragmentV2(
    offer: UpfrontDto = UpfrontDto(),
    pdpData: PdpResponseDto? = null,
    source: String? = null,
    selectedTenure: Int? = null,
    internal val tenureListener: OnSelectTenureListenerV2? = null,
) : DialogFragment() {
    /**
     * These start empty and are filled by getDataFromArguments. They are Compose state, so setting
     * them after setContent would recompose the UI.
     */
    internal var upfrontOffers by mutableStateOf(UpfrontDto())
    private var selectedTenure: Int? = selectedTenure
    private var pdpResponseDto by mutableStateOf<PdpResponseDto?>(null)
    internal var source by mutableStateOf<String?>(null)

    /**
     * An explicit selectedTenure overwrites offer.defaultTenure before the offer is serialized, so
     * the JSON already carries the requested tenure. A null selectedTenure takes the offer's
     * default instead. For example, passing 12 with a default of 6 stores 12 in both the field and
     * the JSON.
     */
    init {
        if (selectedTenure == null)
            this.selectedTenure = offer.defaultTenure
        else
            offer.defaultTenure = selectedTenure

        val bundle = Bundle()
        bundle.putString("tenureData", Gson().toJson(offer))
        if (pdpData != null)
            bundle.putString("pdpInfoData", Gson().toJson(pdpData))
        if (source != null)
            bundle.putString("source", source)
        arguments = bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent, no-title theme lets the Compose content cover the whole window without
        // dialog framing.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        // Re-created by the framework (rotation, process restore), it has no listener to report a
        // pick to, so it closes.
        if (tenureListener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This must run before setContent, because the composition reads upfrontOffers,
        // pdpResponseDto and source right away.
        getDataFromArguments()
        return ComposeView(requireContext()).apply {
            setContent {
                // Blocking HalfExpanded means the sheet only moves between Hidden and Expanded.
                val state = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
                )
                val coroutineScope = rememberCoroutineScope()
                val showBottomSheet = remember { mutableStateOf<String?>(null) }
                // This starts at the first plan flagged isSelected, or null when none is flagged
                // or the offer has no plans.
                val selectedTenure = remember {
                    mutableStateOf(upfrontOffers.toTenurePlans()?.firstOrNull { it?.isSelected == true }?.tenure)
                }
                val info = remember { RemoteConfig.getPaymentPlansInfo() }

                LaunchedEffect(Unit) {
                    // The field is synced before the first event, so the viewed event's price,
                    // discount and savings attributes use the preselected plan.
                    this@TenureFragmentV2.selectedTenure = selectedTenure.value
                    fireEvent(context, "Tenure Selection Viewed")
                }

                // Opens the info sheet matching the tapped call to action
                when (showBottomSheet.value) {
                    "Know more" -> LaunchedEffect(null) {
                        coroutineScope.launch { state.show() }
                        fireEvent(context, "Know more")
                    }
                    "How it works" -> LaunchedEffect(null) {
                        coroutineScope.launch { state.show() }
                        fireEvent(context, "How it works")
                    }
                }

                // While a sheet is shown, back closes it instead of the dialog
                BackHandler(state.isVisible) {
                    handleBackForBottomSheet(showBottomSheet, coroutineScope, state)
                }

                ModalBottomSheetLayout(
                    sheetContent = {
                        BottomSheetTriggerCta(text = showBottomSheet.value.orEmpty()) {
                            handleBackForBottomSheet(showBottomSheet, coroutineScope, state)
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    sheetState = state,
                    sheetBackgroundColor = gray8.copy(alpha = 0.02f),
                    scrimColor = gray8.copy(alpha = 0.5f),
                    content = {
                        Column(modifier = Modifier.fillMaxSize()) {
                            // Null entries in the plan list are skipped, and each remaining plan
                            // shows only its tenure number.
                            upfrontOffers.toTenurePlans()?.forEach { plan ->
                                if (plan != null) {
                                    Text(
                                        text = plan.tenure.toString(),
                                        modifier = Modifier.clickable {
                                            selectedTenure.value = plan.tenure
                                            // The field is written before fireEvent runs, so the
                                            // event's attributes describe the plan just tapped and
                                            // not the earlier one.
                                            this@TenureFragmentV2.selectedTenure = plan.tenure
                                            tenureListener?.onTenureSelectedV2(plan)
                                            fireEvent(context, "Tenure Selected")
                                            dismiss()
                                        }
                                    )
                                }
                            }
                            BottomSheetTriggerCta(text = "Know more") { showBottomSheet.value = "Know more" }
                            BottomSheetTriggerCta(text = "How it works") { showBottomSheet.value = "How it works" }
                        }
                    }
                )
            }
        }
    }

    /**
     * The method sends nothing when pdpResponseDto is null. For example, that happens when the
     * product JSON failed to parse in getDataFromArguments.
     */
    internal fun fireEvent(context: Context, eventName: String, extraAttributes: HashMap<String, out Any?>? = null) {
        pdpResponseDto?.let { pdpResponse ->
            val selectedTenure = pdpResponse.upfrontOffers?.paymentPlans?.firstOrNull {
                it?.tenure == selectedTenure
            }
            val pdpSelectorData = pdpResponseDto!!.toProductConfigSelectorData()
            val collections = pdpResponse.collection?.takeIf {
                it.isNotEmpty()
            }?.joinToString(transform = CollectionNameSelector)

            // For RENT products, the price, discount and strike values come from the selected plan
            // and are null if no plan matches. For any other line of product, they come from
            // priceBreakUp.
            val attributes = hashMapOf<String, Any?>(
                "product_id" to pdpResponse.id,
                "collections" to collections,
                "stock_flag" to if (pdpResponse.available == true) "true" else "false",
                "lineofproduct" to pdpResponse.lineOfProduct,
                "final_price" to if (pdpResponse.lineOfProduct == "RENT") {
                    selectedTenure?.monthlyRental?.value
                } else {
                    pdpResponse.priceBreakUp?.basePrice?.value
                },
                "discount_ratio" to if (pdpResponse.lineOfProduct == "RENT") {
                    selectedTenure?.totalDiscountPercentage?.value
                } else {
                    pdpResponse.priceBreakUp?.baseDiscountPercentage?.value
                },
                "strike_price" to if (pdpResponse.lineOfProduct == "RENT") {
                    selectedTenure?.strikePrice?.value
                } else {
                    pdpResponse.priceBreakUp?.strikePrice?.value
                },
                "product_badge" to pdpResponse.badge?.label,
                "tenure_discount" to getSelectedTenureDiscount(),
                "total_savings" to getSelectedTenureSavings(),
                "size" to pdpSelectorData.getConfigurationSelectedOptionValue("size"),
                "storage" to pdpSelectorData.getConfigurationSelectedOptionValue("storage"),
                "primary_material" to pdpSelectorData.getConfigurationSelectedOptionValue("primary_material"),
                "finish" to pdpSelectorData.getConfigurationSelectedOptionValue("finish"),
                "seating_capacity" to pdpSelectorData.getConfigurationSelectedOptionValue("seating_capacity"),
                "config_type" to pdpSelectorData.getConfigurationSelectedOptionValue("config_type"),
                "upholstery" to pdpSelectorData.getConfigurationSelectedOptionValue("upholystery"),
                "color" to pdpSelectorData.getConfigurationSelectedOptionValue("color"),
            )
            // The source is added only when it is non-empty. Entries in extraAttributes are
            // applied last, so they replace any built-in attribute with the same key.
            if (source.isNullOrEmpty().not()) attributes["source"] = source
            if (!extraAttributes.isNullOrEmpty())
                attributes.putAll(extraAttributes)
            Events.sendEvent(context, "Product Details Page", eventName, attributes)
        }
    }

    interface OnSelectTenureListenerV2 {
        fun onTenureSelectedV2(tenureCardData: TenureCardData)
    }

    /**
     * The whole row is the click target, not just the text.
     */
    @Composable
    fun BottomSheetTriggerCta(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
    ) {
        Row(
            modifier = modifier.clickable { onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                style = AgoraTextStyle.P.workSans.medium.setColor(black)
            )
            Image(
                modifier = Modifier
                    .size(16.dp)
                    .padding(start = 4.dp),
                painter = painterResource(id = R.drawable.ic_arrow_right_black),
                contentDescription = null,
            )
        }
    }

    /**
     * This returns the first plan whose tenure equals the field, or null when none matches.
     */
    private fun getSelectedTenureDiscount(): Amount? {
        return upfrontOffers.toTenurePlans().firstOrNull {
            it?.tenure == selectedTenure
        }?.discountPercentage
    }

    private fun getSelectedTenureSavings(): Amount? {
        return upfrontOffers.toTenurePlans().firstOrNull {
            it?.tenure == selectedTenure
        }?.totalSavings
    }

    internal fun handleBackForBottomSheet(
        showBottomSheet: MutableState<String?>,
        coroutineScope: CoroutineScope,
        state: ModalBottomSheetState,
    ) {
        // The flag is cleared first, which takes the matching LaunchedEffect out of composition so
        // that a later tap can reopen the sheet. The hide animation runs in the caller's coroutine
        // scope.
        showBottomSheet.value = null
        coroutineScope.launch {
            state.hide()
        }
    }

    private fun getDataFromArguments() {
        if (arguments?.containsKey("tenureData") == true) {
            // This parse is not guarded, unlike the two below, so malformed offer JSON throws
            // here.
            upfrontOffers =
                Gson().fromJson(arguments?.getString("tenureData"), UpfrontDto::class.java)
        }
        if (arguments?.containsKey("pdpInfoData") == true) {
            // A parse failure is logged and leaves pdpResponseDto null, which turns every
            // fireEvent call into a no-op.
            pdpResponseDto = try {
                Gson().fromJson(arguments?.getString("pdpInfoData"), PdpResponseDto::class.java)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }
        if (arguments?.containsKey("source") == true) {
            source = try {
                arguments?.getString("source")
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }
    }

    private var currentInfo: TenureCardData? = null

    private var count = 1
}

private const val HOW_IT_WORKS = "How it works"
private const val KNOW_MORE = "Know more"

/**
 * The label match ignores case, and the first matching config wins. The result is null when the
 * receiver is null, when configs is null, or when no label matches.
 */
fun ProductConfigSelectorData?.getConfigurationSelectedOptionValue(
    findKeyword: String
): String? {
    val configurationSelectedOption = this
    return configurationSelectedOption?.configs?.find {
        it.label.lowercase() == findKeyword.lowercase()
    }?.configName
}
