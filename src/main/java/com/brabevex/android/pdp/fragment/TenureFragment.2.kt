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
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.UpfrontDto
import com.brabevex.android.network.pdp.Collection
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.toTenurePlans
import com.brabevex.android.pdp.toProductConfigSelectorData
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.widget.Amount
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor arguments are copied into the arguments bundle as JSON, and onCreateView reads
 * them back through getDataFromArguments instead of using the constructor values directly.
 */
class TenureFragment(
    offer: UpfrontDto,
    pdpData: PdpResponseDto? = null,
    source: String? = null,
    private var selectedTenure: Int? = null,
    private val tenureListener: OnSelectTenureListener
) : DialogFragment() {

    /**
     * These are snapshot state, so composables that read them recompose when getDataFromArguments
     * assigns them.
     */
    private var upfrontOffers by mutableStateOf(UpfrontDto())
    private var pdpResponseDto by mutableStateOf<com.brabevex.android.network.pdp.PdpResponseDto?>(null)
    private var source by mutableStateOf<String?>(null)
    /**
     * This is not snapshot state, so assigning it alone does not trigger recomposition; the card
     * handler also changes showBottomSheet for that.
     */
    private var currentInfo: TenureCardData? = null
    private var count = 1

    init {
        // Keeps selectedTenure and offer.defaultTenure equal. When a tenure is passed in, the
        // caller's offer object is changed before it is serialised.
        if (selectedTenure == null) {
            selectedTenure = offer.defaultTenure
        } else {
            offer.defaultTenure = selectedTenure as Int
        }
        val bundle = Bundle()
        bundle.putString("tenureData", Gson().toJson(offer))
        if (pdpData != null) {
            bundle.putString("pdpInfoData", Gson().toJson(pdpData))
        }
        if (source != null) {
            bundle.putString("source", source)
        }
        arguments = bundle
    }

    interface OnSelectTenureListener {
        fun onTenureSelected(tenureCardData: TenureCardData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getDataFromArguments()
        val rootView = ComposeView(requireContext())
        rootView.setContent {
            val bottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                confirmStateChange = { it != ModalBottomSheetValue.HalfExpanded }
            )
            val scope = rememberCoroutineScope()
            val showBottomSheet = remember { mutableStateOf(null as String?) }
            // Taken once from the plan flagged isSelected; remember keeps later recompositions
            // from resetting the user's choice.
            val selectedTenureState = remember {
                mutableStateOf(
                    upfrontOffers.toTenurePlans()?.firstOrNull { it?.isSelected == true }?.tenure
                )
            }
            // Copies the initial pick into selectedTenure, which fireEvent and the discount and
            // savings lookups match plans against.
            LaunchedEffect(Unit) {
                selectedTenureState.value?.let { selectedTenure = it }
            }
            when (showBottomSheet.value) {
                "Tenure" -> LaunchedEffect("${currentInfo?.upfrontDiscount?.displayText}$count") {
                    scope.launch {
                        ChangeBottomSheetStatus(bottomSheetState, true, 0.0f)
                    }
                }

                "How it works" -> LaunchedEffect(null) {
                    scope.launch {
                        ChangeBottomSheetStatus(bottomSheetState, true, 0.0f)
                        HowItWorksBnsFragment.newInstance(
                            upfrontOffers.additionalInfo?.firstOrNull()?.howItWorks ?: ""
                        ).show(
                            childFragmentManager,
                            null
                        )
                        delay(300)
                        ChangeBottomSheetStatus(bottomSheetState, false, 1.0f) {
                        }
                    }
                }

                "Know more" -> LaunchedEffect(null) {
                    scope.launch {
                        ChangeBottomSheetStatus(bottomSheetState, true, 0.0f)
                        KnowMoreBnsFragment.newInstance(
                            upfrontOffers.additionalInfo?.firstOrNull()?.knowMore ?: ""
                        ).show(
                            childFragmentManager,
                            null
                        )
                        delay(300)
                        ChangeBottomSheetStatus(bottomSheetState, false, 1.0f) {
                        }
                    }
                }

                "FAQs" -> LaunchedEffect(null) {
                    scope.launch {
                        ChangeBottomSheetStatus(bottomSheetState, true, 0.0f)
                        FaqBnsFragment.newInstance(upfrontOffers.additionalInfo?.firstOrNull()?.faqs)
                            .show(
                                childFragmentManager,
                                null
                            )
                        delay(300)
                        ChangeBottomSheetStatus(bottomSheetState, false, 1.0f) {
                        }
                    }
                }
            }
            // Only active while the sheet is visible. From an info view, back returns to "Tenure"
            // instead of closing.
            BackHandler(bottomSheetState.isVisible) {
                when (showBottomSheet.value) {
                    "How it works", "Know more", "FAQs" -> {
                        showBottomSheet.value = "Tenure"
                    }

                    else -> handleBackForBottomSheet(showBottomSheet, scope, bottomSheetState)
                }
            }
            ModalBottomSheetLayout(
                modifier = Modifier.fillMaxSize(),
                sheetState = bottomSheetState,
                sheetBackgroundColor = Gray8.copy(alpha = 0.02f),
                scrimColor = Gray8.copy(alpha = 0.5f),
                sheetContent = {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 1.dp)
                            .clip(
                                RoundedCornerShape(
                                    topStart = 24.dp,
                                    topEnd = 24.dp
                                )
                            )
                            .background(White)
                    ) {
                        TenureBnsFragment(
                            currentInfoData = currentInfo ?: TenureCardData(upfrontDiscount = null),
                            backButtonClick = {
                                when (showBottomSheet.value) {
                                    "Tenure" -> {
                                        showBottomSheet.value = null
                                        scope.launch {
                                            ChangeBottomSheetStatus(
                                                bottomSheetState,
                                                false,
                                                1f
                                            ) {}
                                        }
                                    }

                                    "How it works", "Know more", "FAQs" -> {
                                        showBottomSheet.value = "Tenure"
                                    }
                                }
                            },
                            firstButton = {
                                if (currentInfo?.totalSavingsValidity == false) {
                                    fireEvent(requireContext(), Events.PRODUCT_DETAILS_RENT_TILL)
                                } else {
                                    fireEvent(requireContext(), Events.PRODUCT_DETAILS_BUY_NOW)
                                }
                                currentInfo?.let {
                                    // The listener gets the card that opened the sheet. Nothing is
                                    // sent when no card has been picked yet.
                                    this@TenureFragment.tenureListener.onTenureSelected(
                                        it
                                    )
                                }
                                showBottomSheet.value = null
                                scope.launch {
                                    ChangeBottomSheetStatus(bottomSheetState, false, 1f) {}
                                }
                            }, secondButton = {
                                fireEvent(requireContext(), Events.PRODUCT_DETAILS_MIGHT_LATER)
                                showBottomSheet.value = null
                                scope.launch {
                                    ChangeBottomSheetStatus(bottomSheetState, false, 1f) {}
                                }
                            }, source = source
                        )
                    }
                }, content = {
                    Column(
                        modifier = Modifier
                            .clickable(false) { }) {
                        AndroidView(modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(Transparent)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Tapping the transparent area above the cards logs a PLP event
                                // and runs the closing status call.
                                fireEvent(
                                    requireContext(),
                                    Events.PRODUCT_DETAILS_TO_PLP
                                )
                                scope.launch {
                                    ChangeBottomSheetStatus(bottomSheetState, false, 1f) {}
                                }
                            },
                            factory = {
                                View(it)
                            })
                        // When toTenurePlans returns null, no cards are drawn.
                        upfrontOffers?.toTenurePlans()?.let {
                            TenureCard(
                                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                                it,
                                selectedTenureState,
                                if (upfrontOffers?.additionalInfo?.isNullOrEmpty() == true) "" else "How it works?",
                                if (upfrontOffers?.additionalInfo?.isNullOrEmpty() == true) "" else "Know more",
                                if (upfrontOffers?.additionalInfo?.isNullOrEmpty() == true) "" else "FAQ's",
                                {
                                    selectedTenureState.value = it
                                },
                                { tenureCardData ->
                                    if (currentInfo != tenureCardData) {
                                        currentInfo = tenureCardData
                                        count += 1
                                        showBottomSheet.value = "Tenure"
                                    }
                                },
                                {
                                    showBottomSheet.value = "How it works"
                                },
                                {
                                    showBottomSheet.value = "Know more"
                                },
                                {
                                    showBottomSheet.value = "FAQs"
                                }, source
                            )
                        }
                    }
                })
        }
        return rootView
    }

    fun fireEvent(
        context: Context,
        eventName: String,
        extraAttributes: java.util.HashMap<String, Any>? = null
    ) {
        // No analytics event is sent while pdpResponseDto is null, for example when its JSON
        // failed to parse.
        pdpResponseDto?.run {
            // selectedTenure must match a plan when paymentPlans is non-null, because first throws
            // if nothing matches.
            val tenure = upfrontOffers?.paymentPlans?.first {
                it?.tenure == selectedTenure
            }
            val productConfigSelectorData = pdpResponseDto!!.toProductConfigSelectorData()
            // For RENT, the price, discount and strike values come from the selected tenure's
            // plan; otherwise they come from priceBreakUp. collections is null when empty,
            // otherwise titles joined with ", ". A null available is reported as "false".
            val data = hashMapOf(
                "product_id" to id,
                "collections" to collection?.takeIf { it.isNotEmpty() }
                    ?.joinToString(transform = Collection::getTitle),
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
            // source is added only when it is non-empty.
            if (source.isNullOrEmpty().not()) {
                data["source"] = source
            }
            // Extra attributes go in last, so they overwrite any default key of the same name.
            if (extraAttributes?.isEmpty() == false) {
                data.putAll(extraAttributes)
            }
            Events.sendEvent(context, "Product Details Page", eventName, data)
        }
    }

    /**
     * Same precondition as fireEvent: first throws when no tenure plan matches selectedTenure.
     */
    private fun getSelectedTenureDiscount(): Amount? {
        return this.upfrontOffers?.toTenurePlans()
            ?.first { it?.tenure == selectedTenure }?.discountPercentage
    }

    private fun getSelectedTenureSavings(): Amount? {
        return this.upfrontOffers?.toTenurePlans()
            ?.first { it?.tenure == selectedTenure }?.totalSavings
    }

    private fun handleBackForBottomSheet(
        showBottomSheet: MutableState<String?>,
        scope: CoroutineScope,
        bottomSheetState: ModalBottomSheetState,
    ) {
        // State is cleared at once, but the status call waits 400 ms.
        showBottomSheet.value = null
        scope.launch {
            delay(400)
            ChangeBottomSheetStatus(bottomSheetState, false, 1f) {}
        }
    }

    private fun getDataFromArguments() {
        // tenureData parsing has no try, so malformed JSON throws out of onCreateView. The other
        // two keys are parsed defensively.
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
