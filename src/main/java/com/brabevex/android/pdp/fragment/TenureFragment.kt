/*
 * Shows a full-screen translucent dialog for choosing a rental tenure, with a modal bottom sheet
 * for the cost breakdown and help content. It also sends product page analytics events. The
 * constructor writes the offer, product data and source into the arguments bundle as JSON, and
 * onCreateView parses them back into Compose state before building the UI. A String state selects
 * both the sheet body and the effect that opens it; handleBackForBottomSheet clears that state. A
 * dialog created without a selection listener closes itself.
 */
package com.brabevex.android.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.DialogFragment
import com.brabevex.android.cart.CostBreakupLineItem
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.UpfrontDto
import com.brabevex.android.network.pdp.Collection
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.pdp.toProductConfigSelectorData
import com.brabevex.android.pdp.toTenurePlans
import com.brabevex.android.widget.Amount
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Turns a tenure card into cost breakup rows, in this order: base price, base discount when
 * non-zero, tenure discount, and total payable. Amounts are copied from the card unchanged and
 * nothing is summed here, so the rows add up only if the card's own amounts do.
 */
fun TenureCardData.toPopupLineItems(): List<CostBreakupLineItem> {
  val lineItems = mutableListOf<CostBreakupLineItem>()
  lineItems.add(
    CostBreakupLineItem(
      lineItemText = "Base Price",
      lineItemPrice = this.strikedPrice,
      lineItemTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray6),
      lineItemPriceTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray6)
    )
  )
  // Drops the base discount row when its display text contains -0%. For example, -0% drops the row
  // while -10% keeps it.
  if (!productDiscountPercentage.displayText.contains("-0%")) {
    lineItems.add(
      CostBreakupLineItem(
        lineItemText = "Base Discount (${this.productDiscountPercentage.displayText})",
        lineItemPrice = this.productDiscountAmount,
        lineItemTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray6),
        lineItemPriceTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, green6)
      )
    )
  }
  // The label embeds the tenure in months. For example, a tenure of 12 reads Tenure discount for
  // 12 months, followed by the discount text in brackets.
  lineItems.add(
    CostBreakupLineItem(
      lineItemText = "Tenure discount for ${this.tenure} months (${this.upfrontDiscountPercentage.displayText})",
      lineItemPrice = this.upfrontDiscount,
      lineItemTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, green6),
      lineItemPriceTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, green6)
    )
  )
  // Total Payable shows the monthly rental, styled with the P text style in gray8 instead of the
  // Small style used for the rows above.
  lineItems.add(
    CostBreakupLineItem(
      lineItemText = "Total Payable",
      lineItemPrice = this.monthlyRental,
      lineItemTextStyle = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8),
      lineItemPriceTextStyle = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8)
    )
  )
  return lineItems
}

/**
 * offer, pdpData and source are read only in init, where they are written into the arguments
 * bundle. selectedTenure and tenureListener are kept as properties.
 */
class TenureFragment(
    offer: UpfrontDto = UpfrontDto(),
    pdpData: PdpResponseDto? = null,
    source: String? = null,
    private var selectedTenure: Int? = null,
    internal val tenureListener: OnSelectTenureListener? = null
) : DialogFragment() {

    /**
     * Compose state, so any UI that reads these recomposes when getDataFromArguments replaces
     * them.
     */
    internal var upfrontOffers by mutableStateOf(UpfrontDto())
    private var pdpResponseDto by mutableStateOf<com.brabevex.android.network.pdp.PdpResponseDto?>(null)
    internal var source by mutableStateOf<String?>(null)
    /**
     * Part of the Tenure sheet's effect key, so a new discount text reruns the show action while
     * Tenure is requested.
     */
    internal var currentInfo: TenureCardData? = null
    /**
     * In this file it is read only as part of the Tenure effect key. Incrementing it reopens the
     * sheet even when the discount text is unchanged.
     */
    internal var count = 1

    /**
     * Keeps the offer and the selected tenure in sync before serializing. With no tenure given,
     * the offer's default is adopted; otherwise the given tenure overwrites the default. For
     * example, a selectedTenure of 6 with an offer default of 12 stores an offer whose default is
     * 6.
     */
    init {
        if (selectedTenure == null) {
            selectedTenure = offer.defaultTenure
        } else {
            offer.defaultTenure = selectedTenure as Int
        }
        val bundle = Bundle()
        // Values are stored as JSON strings, so getDataFromArguments parses them back with Gson.
        // The pdpInfoData and source keys are written only when their values are non-null.
        bundle.putString("tenureData", Gson().toJson(offer))
        if (pdpData != null) {
            bundle.putString("pdpInfoData", Gson().toJson(pdpData))
        }
        if (source != null) {
            bundle.putString("source", source)
        }
        // Assigned in init, before the fragment can be added, because Fragment rejects new
        // arguments once its state has been saved.
        arguments = bundle
    }

    interface OnSelectTenureListener {
        fun onTenureSelected(tenureCardData: TenureCardData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent, no-title theme lets the Compose content and its scrim draw over the
        // screen underneath.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        // Re-created by the framework (rotation, process restore), it has no listener to report a
        // pick to, so it closes.
        if (tenureListener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before setContent, because the remembered initial tenure is computed from
        // upfrontOffers.
        getDataFromArguments()
        val rootView = ComposeView(requireContext())
        rootView.setContent {
            // confirmValueChange lets TenureSheetConfirmChange decide whether each sheet state
            // change is allowed.
            val bottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                confirmValueChange = TenureSheetConfirmChange
            )
            val scope = rememberCoroutineScope()
            // "" while no sheet is requested; otherwise "Tenure", "How it works", "Know more" or
            // "FAQs", which picks the sheet body in TenureSheetBody.
            val showBottomSheet = remember { mutableStateOf("") }
            // Starts on the first plan flagged isSelected, or 0 when no plan is flagged. Because
            // it is remembered, later changes to upfrontOffers do not reset it.
            val selectedTenureState = remember {
                mutableStateOf(
                    upfrontOffers.toTenurePlans().firstOrNull { it?.isSelected == true }?.tenure ?: 0
                )
            }
            // Copies the initial choice into selectedTenure, which fireEvent and the discount and
            // savings getters compare against. This effect does not copy later changes to the
            // state.
            LaunchedEffect(Unit) {
                selectedTenure = selectedTenureState.value
            }
            when (showBottomSheet.value) {
                "Tenure" -> LaunchedEffect("${currentInfo?.upfrontDiscount?.displayText}$count") {
                    TenureSheetShowAction(scope, bottomSheetState)()
                }

                "How it works" -> LaunchedEffect(null) {
                    launchHowItWorksSheet(scope, bottomSheetState, rootView, this@TenureFragment)
                }

                "Know more" -> LaunchedEffect(null) {
                    launchKnowMoreSheet(scope, bottomSheetState, rootView, this@TenureFragment)
                }

                "FAQs" -> LaunchedEffect(null) {
                    launchFaqsSheet(scope, bottomSheetState, rootView, this@TenureFragment)
                }
            }
            // Only active while the sheet is visible.
            BackHandler(
                bottomSheetState.isVisible,
                TenureSheetBackAction(this, showBottomSheet, scope, bottomSheetState)
            )
            val sheetBody = TenureSheetBody(showBottomSheet, this, scope, bottomSheetState)
            ModalBottomSheetLayout(
                sheetContent = { with(sheetBody) { invoke() } },
                modifier = Modifier.fillMaxSize(),
                sheetState = bottomSheetState,
                sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                scrimColor = Gray8.copy(alpha = 0.5f),
                content = {
                    TenureThemedContent(
                        this,
                        rootView,
                        selectedTenureState,
                        showBottomSheet,
                        scope,
                        bottomSheetState
                    )()
                }
            )
        }
        return rootView
    }

    /**
     * Sends a Product Details Page event with the product's id, prices, tenure savings and
     * selected configuration options, plus the source and any caller properties. It does nothing
     * while pdpResponseDto is null, which is the case before onCreateView and after a failed
     * parse.
     */
    fun fireEvent(
        context: Context,
        event: String,
        properties: java.util.HashMap<String, out Any?>? = null
    ) {
        pdpResponseDto?.run {
            // A selectedTenure that matches no plan gives a null plan.
            val tenure = upfrontOffers?.paymentPlans?.firstOrNull {
                it?.tenure == selectedTenure
            }
            val productConfigSelectorData = pdpResponseDto!!.toProductConfigSelectorData()
            // For RENT products the price fields come from the selected tenure plan; otherwise
            // they come from the product's price break-up. For example, a RENT product with a
            // matching 12-month plan reports that plan's monthly rental as final_price.
            // collections is null when the list is missing or empty.
            val data = hashMapOf<String, Any?>(
                "product_id" to id,
                "collections" to collection?.takeIf { it.isNotEmpty() }
                    ?.joinToString(transform = LabelTransform),
                "stock_flag" to if (available == true) "true" else "false",
                "lineofproduct" to lineOfProduct,
                "final_price" to if (lineOfProduct == "RENT") tenure?.monthlyRental?.value else priceBreakUp?.basePrice?.value,
                "discount_ratio" to if (lineOfProduct == "RENT") tenure?.totalDiscountPercentage?.value else priceBreakUp?.baseDiscountPercentage?.value,
                "strike_price" to if (lineOfProduct == "RENT") tenure?.strikePrice?.value else priceBreakUp?.strikePrice?.value,
                "product_badge" to badge?.label,
                "tenure_discount" to getSelectedTenureDiscount(),
                "total_savings" to getSelectedTenureSavings(),
                "size" to productConfigSelectorData.getConfigurationSelectedOptionValue("size"),
                "storage" to productConfigSelectorData.getConfigurationSelectedOptionValue("storage"),
                "primary_material" to productConfigSelectorData.getConfigurationSelectedOptionValue(
                    "primary_material"
                ),
                "finish" to productConfigSelectorData.getConfigurationSelectedOptionValue("finish"),
                "seating_capacity" to productConfigSelectorData.getConfigurationSelectedOptionValue(
                    "seating_capacity"
                ),
                "config_type" to productConfigSelectorData.getConfigurationSelectedOptionValue("config_type"),
                "upholstery" to productConfigSelectorData.getConfigurationSelectedOptionValue("upholystery"),
                "color" to productConfigSelectorData.getConfigurationSelectedOptionValue("color"),
            )
            if (source.isNullOrEmpty().not()) {
                data["source"] = source
            }
            // Caller properties are added last, so any property overrides a built-in field with
            // the same key, including source.
            if (properties?.isEmpty() == false) {
                data.putAll(properties)
            }
            Events.sendEvent(context, "Product Details Page", event, data)
        }
    }

    /**
     * Null when no tenure plan matches selectedTenure, as in fireEvent.
     */
    private fun getSelectedTenureDiscount(): Amount? {
        return this.upfrontOffers?.toTenurePlans()
            ?.firstOrNull { it?.tenure == selectedTenure }?.discountPercentage
    }

    /**
     * Uses the same plan lookup as getSelectedTenureDiscount and returns that plan's total
     * savings, or null when no plan matches.
     */
    private fun getSelectedTenureSavings(): Amount? {
        return this.upfrontOffers?.toTenurePlans()
            ?.firstOrNull { it?.tenure == selectedTenure }?.totalSavings
    }

    internal fun handleBackForBottomSheet(
        showBottomSheet: MutableState<String>,
        scope: CoroutineScope,
        bottomSheetState: ModalBottomSheetState,
    ) {
        // State is cleared at once, but the sheet is hidden after 400 ms.
        showBottomSheet.value = ""
        // Runs in the composition's scope, so the hide is cancelled if the content leaves
        // composition within those 400 ms.
        scope.launch {
            delay(400)
            bottomSheetState.hide()
        }
    }

    /**
     * Reads back the JSON written in init. tenureData is parsed without a catch, so malformed JSON
     * there propagates out of onCreateView. A bad pdpInfoData or source is only logged and stored
     * as null.
     */
    private fun getDataFromArguments() {
        if (arguments != null && requireArguments().containsKey("tenureData")) {
            val gson = Gson()
            upfrontOffers =
                gson.fromJson(arguments?.getString("tenureData"), UpfrontDto::class.java)
        }
        if (arguments?.containsKey("pdpInfoData") == true) {
            var pdpInfoData: PdpResponseDto? = null
            try {
                pdpInfoData = Gson().fromJson(
                    arguments?.getString("pdpInfoData"),
                    PdpResponseDto::class.java
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Assigned even when parsing failed, so a bad payload replaces any earlier value with
            // null.
            pdpResponseDto = pdpInfoData
        }
        if (arguments?.containsKey("source") == true) {
            var screenSource: String? = null
            try {
                screenSource = arguments?.getString("source")
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            source = screenSource
        }
    }
}
