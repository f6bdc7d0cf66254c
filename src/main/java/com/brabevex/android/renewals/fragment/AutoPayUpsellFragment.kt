/*
 * Shows the renewals auto-pay upsell screen as Compose UI hosted in a fragment, using a
 * RenewalViewModel shared with the host activity. On creation it flags the previous back stack
 * entry. Each view creation logs an opening event, requests the screen content, and passes
 * observed LiveData states, a bottom sheet state, a coroutine scope and this fragment into
 * AutoPayScreenSurface. onProceedClick asks the view model to create the renewal payment, then
 * runs ProceedClickAction on success or shows the error as a toast. logPaymentEvent reports
 * amount, savings and the auto-pay choice when summary data exists.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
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
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.viewmodel.RenewalViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import kotlinx.coroutines.launch

class AutoPayUpsellFragment : Fragment() {

    /**
     * Scoped to the activity, so product selections and payment data set by other fragments of the
     * same activity are visible here.
     */
    private val viewModel: RenewalViewModel by activityViewModels()

    companion object {
        const val BACK_FROM_AUTO_PAY_UPSELL = "BACK_FROM_AUTO_PAY_UPSELL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the previous destination know it is being returned to from this screen
        val navBackStackEntry = findNavController().previousBackStackEntry
        // Nothing is set when there is no previous entry. findNavController throws if this
        // fragment is not inside a navigation host.
        navBackStackEntry?.savedStateHandle?.set(BACK_FROM_AUTO_PAY_UPSELL, true)
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val agoraApplication: AgoraApplication? = activity?.application as? AgoraApplication
        // Stays null when the application is not an AgoraApplication, and is passed on as null.
        val appState: AgoraAppState? = agoraApplication?.appState
        // Runs on every view creation, so returning to this fragment from the back stack logs the
        // event again.
        logAutoPayUpsellOpenedEvent()
        return ComposeView(requireContext()).apply {
            setContent {
                val renewalSummaryData = viewModel.renewalSummaryData.observeAsState()
                val autoPayScreenLiveData = viewModel.autoPayScreenLiveData.observeAsState()
                val paymentId = viewModel.paymentId.observeAsState()
                val whatsappConsentData = viewModel.whatsappConsentLiveData.observeAsState()
                // A value that has not arrived yet is null, and null is not Loading, so missing
                // data counts as ready. For example, a null payment state with Success consent
                // gives true.
                val isDataReady =
                    (viewModel.renewalPaymentData.observeAsState().value != UiState.Loading && whatsappConsentData.value != UiState.Loading)

                // Both skipHalfExpanded and the rejecting confirmValueChange keep the sheet moving
                // only between Hidden and Expanded.
                val sheetState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true,
                    confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
                )
                val scope = rememberCoroutineScope()

                // Enabled only while the sheet is visible, so Back first closes the sheet and
                // otherwise falls through to normal navigation.
                BackHandler(sheetState.isVisible) {
                    scope.launch { sheetState.hide() }
                }

                // The Unit key runs this once when the content enters composition, not on every
                // recomposition.
                LaunchedEffect(Unit) {
                    viewModel.getAutoPayScreenContent(Furlink.renewalNetworkDataSource)
                }

                AgoraTheme(ThemeType.GENERIC) {
                    AutoPayScreenSurface(
                        autoPayScreenLiveData,
                        sheetState,
                        scope,
                        isDataReady,
                        this@AutoPayUpsellFragment,
                        renewalSummaryData,
                        whatsappConsentData,
                        appState,
                        paymentId
                    )()
                }
            }
        }
    }

    private fun logAutoPayUpsellOpenedEvent() {
        // No event is sent while the fragment is detached.
        context?.let { ctx ->
            val selectedProducts = viewModel.getSelectedProducts()
            val selectedProductsSize = selectedProducts.size
            Events.sendEvent(
                ctx,
                "DIY Renewals",
                "Autopay Pitch Opened",
                hashMapOf(
                    "number_of_selected_products" to selectedProductsSize,
                )
            )
        }
    }

    internal fun onProceedClick(
        whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
        appState: AgoraAppState?,
        paymentId: State<Int?>,
        isAutoPaySelected: Boolean
    ) {
        viewModel.createRenewalPayment(
            Furlink.renewalNetworkDataSource,
            isAutoPaySelected,
            {
                // Runs only after the view model reports that the payment was created.
                ProceedClickAction(paymentId, appState, whatsappConsentData, this)()
            },
            { errorMessage ->
                context?.let {
                    Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    internal fun logPaymentEvent(
        value: UiState.Success<RenewalsSummaryResponse?>?,
        isAutoPaySelected: Boolean
    ) {
        // No event is sent when the state or its data is null. Cart totals may go out as null
        // entries, and requireContext throws if detached.
        value?.data?.let {
            Events.sendEvent(
                requireContext(),
                "DIY Renewals",
                "Renewal Payment Initiated",
                hashMapOf(
                    "total_payment_amount" to it.renewalCart?.total?.value,
                    "total_discount" to it.renewalCart?.totalSavings?.value,
                    "is_autopay" to isAutoPaySelected
                )
            )
        }
    }
}
