/*
 * Hosts a Compose screen that shows a renewal summary, a loading view while it loads, and routes
 * the user's choices back through a shared RenewalViewModel. onCreateView first records "returned
 * from" flags from the navigation saved state handle and then sets content. The composition builds
 * the product list from the nav args, calls RenewalSummaryBodyLoader.load() once, and runs
 * RenewalSummaryDataSync each time the view model's summary value changes. The flags and
 * offerAppliedData are Compose state fields that other helpers read through the fragment
 * reference. onViewCreated adds a listener that fills offerAppliedData when the offers screen
 * reports an applied coupon.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.RentalCartItemDto
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.mapper.toRenewalCreateSummaryProduct
import com.brabevex.android.renewals.mapper.toRenewalsSummaryData
import com.brabevex.android.renewals.model.RenewalBottomSheetType
import com.brabevex.android.renewals.viewmodel.RenewalViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme

class RenewalSummaryFragment : Fragment() {
    internal val args: RenewalSummaryFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so every fragment in the same activity that uses activityViewModels
     * gets this same RenewalViewModel instance and its summary, payment and consent data.
     */
    internal val viewModel: RenewalViewModel by activityViewModels()
    internal val offerAppliedData = mutableStateOf<OfferAppliedData?>(null)
    /**
     * Null means no return signal has arrived yet; true or false is a value received from a
     * returning screen.
     */
    internal val backFromOffers = mutableStateOf<Boolean?>(null)
    internal val backFromAutoPayUpsell = mutableStateOf<Boolean?>(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Null when the application is not an AgoraApplication; the null is passed on to the
        // consent updater and the summary content unchanged.
        val appState = (activity?.application as? AgoraApplication)?.appState

        // Tied to the view lifecycle, so updates stop when the view is destroyed rather than when
        // the fragment is.
        viewModel.whatsappConsentLiveData.observe(
            viewLifecycleOwner,
            WhatsappConsentUserUpdater(appState)
        )

        // Screens returning to this back stack entry set these keys on its saved state handle.
        // Null values are ignored, so clearing a key never resets a flag already set.
        // They are read at once as well: the summary's first load can run before the observers
        // below are called, and it must know it is a return.
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        handle?.get<Boolean>("BACK_FROM_OFFERS")?.let { backFromOffers.value = it }
        (handle?.get<Boolean>("BACK_FROM_AUTO_PAY_UPSELL") ?: handle?.get<Boolean>("BACK_FROM_AUTO_PAY_UPSELL_V2"))
            ?.let { backFromAutoPayUpsell.value = it }
        // LiveData gives an active observer the current value, so these observers can repeat what
        // the immediate reads above already stored, and they also catch values set later.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("BACK_FROM_OFFERS")
            ?.observe(viewLifecycleOwner) {
                if (it != null) {
                    backFromOffers.value = it
                }
            }
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("BACK_FROM_AUTO_PAY_UPSELL")
            ?.observe(viewLifecycleOwner) {
                if (it != null) {
                    backFromAutoPayUpsell.value = it
                }
            }

        // Both upsell keys write the same flag, so whichever key emits last decides its value.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("BACK_FROM_AUTO_PAY_UPSELL_V2")
            ?.observe(viewLifecycleOwner) {
                if (it != null) {
                    backFromAutoPayUpsell.value = it
                }
            }
        return ComposeView(requireContext()).apply {
            setContent {

                val renewalSummaryData = viewModel.renewalSummaryData.observeAsState()
                val renewalPaymentData = viewModel.renewalPaymentData.observeAsState()
                val whatsappConsentData = viewModel.whatsappConsentLiveData.observeAsState()
                val createRenewalsSummary = remember {
                    // remember builds the list from the nav args only once; later changes come
                    // from the loader and the sync step, which receive this same state object.
                    mutableStateOf(args.createRenewalSummaryBody.list.map { it.toRenewalCreateSummaryProduct() })
                }

                val isWhatsappEnabled =
                    appState?.user?.value?.whatsappConsentStatus ?: false
                // Seeded once from the user's stored consent. isWhatsappEnabled is re-read on each
                // recomposition and passed separately as the previous consent.
                val whatsappConsentGranted = remember { mutableStateOf(isWhatsappEnabled) }
                val paymentId = viewModel.paymentId.observeAsState()
                val hasSelectedAutopayForPayment = viewModel.hasSelectedAutopay.observeAsState()
                val state = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true,
                    confirmValueChange = SheetNotHalfExpanded
                )
                val scope = rememberCoroutineScope()
                val bottomSheetType = remember { mutableStateOf<RenewalBottomSheetType?>(null) }


                // A constant key makes this run once, when the content first enters composition.
                LaunchedEffect(null) {
                    RenewalSummaryBodyLoader(this@RenewalSummaryFragment, createRenewalsSummary).load()
                }

                // Keyed on the summary value, so each new value cancels any running sync and
                // starts a new one.
                LaunchedEffect(renewalSummaryData.value) {
                    RenewalSummaryDataSync(renewalSummaryData, createRenewalsSummary, this@RenewalSummaryFragment).sync()
                }

                // Because this effect sits inside the condition, it is launched again if the state
                // leaves Success and later returns, and the opened event is sent again.
                if (renewalSummaryData.value is UiState.Success<*>) {
                    LaunchedEffect(null) {
                        sendRenewalSummaryOpenedEvent(renewalSummaryData, this@RenewalSummaryFragment)
                    }
                }

                Box {
                    // Error is shown through LoadingScreen too, which receives the state to
                    // render.
                    val isApproxLoading = renewalSummaryData.value is UiState.Loading ||
                            renewalSummaryData.value is UiState.Error
                    // Before the view model emits a first value, neither branch matches and the
                    // Box stays empty.
                    when {
                        isApproxLoading -> {
                            Box(modifier = Modifier.fillMaxSize()) {
                                // The !! holds here because this branch needs the value to be
                                // Loading or Error.
                                LoadingScreen(
                                    uiState = renewalSummaryData.value!!
                                )
                            }
                        }

                        renewalSummaryData.value is UiState.Success<*> -> {

                            // The proceed button stays disabled while payment or consent data is
                            // Loading. A null value counts as not loading.
                            val showContent = renewalPaymentData.value != UiState.Loading &&
                                    whatsappConsentData.value != UiState.Loading

                            // The cast does not check the type argument. A null response or cart
                            // makes summaryData null, and nothing is drawn.
                            val summaryData =
                                (renewalSummaryData.value as UiState.Success<RenewalsSummaryResponse?>).data
                                    ?.renewalCart?.toRenewalsSummaryData()

                            if (summaryData != null) {
                                AgoraTheme(themeType = ThemeType.GENERIC) {
                                    // SummarySurfaceContent is constructed with all shared state
                                    // and then invoked at once as a composable.
                                    SummarySurfaceContent(
                                        renewalSummaryData = renewalSummaryData,
                                        fragment = this@RenewalSummaryFragment,
                                        sheetState = state,
                                        data = summaryData,
                                        selectedBottomSheet = bottomSheetType,
                                        scope = scope,
                                        createSummaryBodyItems = createRenewalsSummary,
                                        hasSelectedAutopay = hasSelectedAutopayForPayment,
                                        isProceedButtonEnabled = showContent,
                                        previousWhatsappConsent = isWhatsappEnabled,
                                        isWhatsappConsentGranted = whatsappConsentGranted,
                                        paymentId = paymentId,
                                        appState = appState,
                                        whatsappConsentData = whatsappConsentData,
                                        view = this@apply
                                    )()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Receives the result the offers screen sends under this request key. requestKey is not
        // used.
        setFragmentResultListener("RenewalOffersFragment_REQUEST_KEY") { requestKey, bundle ->
            // Get the Boolean from the Bundle
            val offerApplied = bundle.getBoolean("offer_applied", false)
            // The title is built only from a summary already held in Success state. If the summary
            // is still loading, the result is dropped.
            if (offerApplied && viewModel.renewalSummaryData.value is UiState.Success<*>) {
                val data =
                    (viewModel.renewalSummaryData.value as UiState.Success<RenewalsSummaryResponse?>).data
                val couponData = data?.renewalCart?.appliedCoupon
                // Both the coupon code and its savings display value must be present. For example,
                // code SAVE10 gives the title "SAVE10" Applied, quotes included, with the savings
                // display value as the amount.
                if (couponData?.appliedCouponCode != null && couponData.appliedCouponSavings?.displayValue != null) {
                    offerAppliedData.value = OfferAppliedData(
                        title = "\"${couponData.appliedCouponCode}\" Applied",
                        amount = couponData.appliedCouponSavings!!.displayValue!!
                    )
                }
            }
        }
    }

    /**
     * Sends the payment-initiated analytics event with the cart total and total savings taken from
     * the given summary.
     */
    internal fun logPaymentEvent(value: UiState.Success<RenewalsSummaryResponse?>) {
        val payload = hashMapOf<String, Any?>(
            "total_payment_amount" to (value.data?.renewalCart?.total?.value),
            "total_discount" to (value.data?.renewalCart?.totalSavings?.value)
        )

        // Only the matching remote-config variant reports the cart's real autopay choice and a
        // source. Any other value reports is_autopay as false and sends no source key.
        if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") {

            payload["is_autopay"] = value.data?.renewalCart?.isAutopaySelected
            payload["source"] = "renewals_summary"

        } else {
            payload["is_autopay"] = false
        }

        Events.sendEvent(
            requireContext(), "DIY Renewals",
            "Renewal Payment Initiated",
            payload
        )
    }

    /**
     * Returns true when the held products differ from the API items mapped the same way. Null
     * entries are dropped and a null list counts as empty, so null compared with [null] gives two
     * empty lists and returns false.
     */
    private fun isStateDataStale(
        stateData: List<RenewalCreateSummaryProduct>?,
        apiData: List<RentalCartItemDto?>?,
    ): Boolean =
        stateData?.filterNotNull().orEmpty() != apiData?.mapNotNull { it?.toRenewalCreateSummaryProduct() }
            .orEmpty()
}
