/*
 * Hosts the autopay upsell screen as a Compose view backed by the activity-scoped RenewalViewModel
 * and reports the screen's user actions as analytics events. On creation it flags the previous
 * back stack entry so that screen can tell it was returned to from here. The view observes the
 * renewal summary, consent, payment id and payment LiveData and passes them to
 * AutoPayUpsellContent along with this fragment. The proceed path asks the view model to create a
 * renewal payment and then runs ProceedClickAction or shows an error toast. Each log method sends
 * its event only while the fragment has a context.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.brabevex.android.AgoraAppState
import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.renewals.viewmodel.RenewalViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme

class AutoPayUpsellFragmentV2 : Fragment() {

    companion object {
        const val BACK_FROM_AUTO_PAY_UPSELL_V2 = "BACK_FROM_AUTO_PAY_UPSELL_V2"
    }

    /**
     * Scoped to the hosting activity, so the renewal data read here comes from the same instance
     * that other fragments of that activity get.
     */
    private val viewModel: RenewalViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the previous screen know it was returned to from this one
        findNavController().previousBackStackEntry?.savedStateHandle?.set(BACK_FROM_AUTO_PAY_UPSELL_V2, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null when the fragment has no activity or the application is not an AgoraApplication; it
        // is passed on as nullable.
        val appState = (activity?.application as? AgoraApplication)?.appState
        // Runs on each view creation, so a recreated view, such as one rebuilt on returning from
        // the back stack, sends the opened event again.
        logAutoPayUpsellOpenedEvent()

        return ComposeView(requireContext()).apply {
            setContent {
                val renewalSummaryData = viewModel.renewalSummaryData.observeAsState()
                val consentWidgetData = viewModel.whatsappConsentLiveData.observeAsState()
                val paymentId = viewModel.paymentId.observeAsState()
                // Clicks stay disabled while either the payment request or the consent data is
                // loading; a null value before the first emission counts as not loading, so clicks
                // start enabled.
                val canEnableClickActions =
                    (viewModel.renewalPaymentData.observeAsState().value != UiState.Loading) && consentWidgetData.value != UiState.Loading
                // Both are remembered, so the scroll position and the scope survive recomposition
                // of this content.
                val listState = rememberLazyListState()
                val scope = rememberCoroutineScope()

                AgoraTheme(type = ThemeType.GENERIC) {
                    AutoPayUpsellContent(
                        renewalSummaryData,
                        listState,
                        canEnableClickActions,
                        this@AutoPayUpsellFragmentV2,
                        scope,
                        consentWidgetData,
                        appState,
                        paymentId
                    )
                }
            }
        }
    }

    /**
     * The consent data and payment id arrive as State holders and are passed on as holders, not as
     * values read at click time.
     */
    fun onProceedClick(
        whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
        appState: AgoraAppState?,
        paymentId: State<Int?>,
        isAutoPaySelected: Boolean
    ) {
        // The first callback builds and runs a ProceedClickAction; the second shows the given
        // message as a short toast, which is skipped when the fragment no longer has a context.
        viewModel.createRenewalPayment(
            Furlink.getRenewalNetworkDataSource(),
            isAutoPaySelected,
            {
                ProceedClickAction(paymentId, appState, whatsappConsentData, this)()
            },
            { errorMessage: String ->
                context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
            }
        )

    }

    /**
     * Sends the selected product count and the pitch screen version ps_2; the accepted and denied
     * events below send the same two properties.
     */
    private fun logAutoPayUpsellOpenedEvent() {
        context?.let {
            val products = viewModel.getSelectedProducts()
            Events.sendEvent(
                it,
                "DIY Renewals",
                "Autopay Pitch Opened",
                hashMapOf("number_of_selected_products" to products.size,"pitch_screen_version" to "ps_2")
            )
        }
    }

    fun logAutoPayUpsellAcceptedEvent() {
        context?.let {
            val products = viewModel.getSelectedProducts()
            Events.sendEvent(
                it,
                "DIY Renewals",
                "Autopay Pitch Accepted",
                hashMapOf("number_of_selected_products" to products.size,"pitch_screen_version" to "ps_2")
            )
        }
    }

    fun logAutoPayUpsellDeniedEvent() {
        context?.let {
            val products = viewModel.getSelectedProducts()
            Events.sendEvent(
                it,
                "DIY Renewals",
                "Autopay Pitch Denied",
                hashMapOf("number_of_selected_products" to products.size,"pitch_screen_version" to "ps_2")
            )
        }
    }

    /**
     * Source is pitch_accepted when isAutoPaySelected is true and pitch_denied otherwise; unlike
     * the pitch events, no screen version is sent.
     */
    fun logAutoPayPaymentInitiatedEvent(isAutoPaySelected: Boolean) {
        context?.let {
            val products = viewModel.getSelectedProducts()
            Events.sendEvent(
                it,
                "DIY Renewals",
                "Renewal Payment Initiated",
                hashMapOf(
                    "number_of_selected_products" to products.size,
                    "source" to if (isAutoPaySelected) "pitch_accepted" else "pitch_denied"
                )
            )
        }
    }

    fun logAutoPayBottomSheetCtaClickEvent() {
        context?.let {
            Events.sendEvent(
                it,
                "DIY Renewals",
                "Autopay Pitch Opened CTA how does it work clicked ",
                hashMapOf(
                    "source" to "renewals_summary"
                )
            )
        }
    }
}
