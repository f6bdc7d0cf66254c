/*
 * Hosts the renewal products screen as Compose content inside a fragment, driven by the renewal
 * products state in an activity-scoped RenewalViewModel. The first composition starts a fetch only
 * if that state is still null, and the Compose tree then switches between a loading view and the
 * product list as the state changes. Once the state is a success, an analytics event records how
 * many products were shown. Tapping proceed logs which products were picked and navigates to the
 * summary fragment with them.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.mapper.toOfferData
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.renewals.RenewalProductsDto
import com.brabevex.android.renewals.RenewalProductsResponse
import com.brabevex.android.renewals.components.RenewalProductsScreen
import com.brabevex.android.renewals.components.RenewalSubscriptionCardData
import com.brabevex.android.renewals.mapper.toRenewalProductsData
import com.brabevex.android.renewals.model.RenewalSummaryFragmentData
import com.brabevex.android.renewals.viewmodel.RenewalViewModel
import com.brabevex.android.ui.UiState

class RenewalProductsFragment : Fragment() {
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * loaded data, which lets the null check below skip refetching.
     */
    private val viewModel: RenewalViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val application = activity?.application as? AgoraApplication
        val appState = application?.appState
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            val renewalProductsState = viewModel.renewalProductsData.observeAsState()
            // The key is the remembered State object, not its value, so this runs when the content
            // first enters composition rather than on every state change.
            LaunchedEffect(key1 = renewalProductsState, block = {
                // Only fetch when nothing has been loaded into the shared view model yet
                if (renewalProductsState.value == null) {
                    viewModel.getRenewalProducts(Furlink.renewalNetworkDataSource)
                }
            })
            if (renewalProductsState.value is UiState.Success<*>) {
                // A constant key makes this fire once each time the success branch enters
                // composition, not on every recomposition while in success.
                LaunchedEffect(key1 = null) {
                    val state = renewalProductsState.value as UiState.Success<RenewalProductsResponse?>
                    val products = state.data?.products
                    // Missing lists count as zero, so 2 renewable and 1 non-renewable products
                    // report 3, and a null response reports 0.
                    val renewableCount = products?.renewableProducts?.size ?: 0
                    val nonRenewableCount = products?.nonRenewableProducts?.size ?: 0

                    Events.sendEvent(requireContext(), "DIY Renewals", "Renewals Page Opened", hashMapOf("number_of_products" to (renewableCount + nonRenewableCount)))
                }
            }

            Box(Modifier, contentAlignment = Alignment.TopStart) {
                when (renewalProductsState.value) {
                    is UiState.Loading, is UiState.Error -> {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // The `!!` cannot fail here because the branch only matches a Loading
                            // or Error value; errors reuse the loading screen.
                            LoadingScreen(uiState = renewalProductsState.value!!)
                        }
                    }

                    is UiState.Success<*> -> {
                        // Generic type arguments are erased at runtime, so the match above only
                        // checks for Success and this cast assumes the payload type.
                        val state = renewalProductsState.value as UiState.Success<RenewalProductsResponse?>
                        val either = state.data
                        // Null offers, null entries and entries whose mapping returns null are
                        // dropped, leaving an empty list rather than null.
                        val offers = either?.offers?.applicableOffers?.mapNotNull { it?.toOfferData() } ?: emptyList()

                        val renewalProducts = state.data?.products?.toRenewalProductsData()
                        // If the products cannot be mapped, the success state renders nothing
                        // inside the box.
                        if (renewalProducts != null) {
                            RenewalProductsScreen(
                                data = renewalProducts,
                                offers = offers,
                                onProceedClick = {
                                    logProceedEvent(either?.products, it)

                                    findNavController().navigate(
                                        RenewalProductsFragmentDirections.actionRenewalProductsFragmentToRenewalSummaryFragment(
                                            RenewalSummaryFragmentData(it)
                                        )
                                    )
                                },
                                onBackClick = {
                                    activity?.onBackPressed()
                                }
                            )
                        }
                    }

                    else -> {}
                }
            }
        }

        return composeView
    }

    /**
     * Logs the selection count and a select_all flag for the products passed to onProceedClick.
     */
    private fun logProceedEvent(products: RenewalProductsDto?, renewalSubscriptionCardDataList: List<RenewalSubscriptionCardData>) {
        val size = (products?.renewableProducts)?.size
        // Only the renewable list is compared, so 3 renewable with 3 selected gives "yes", 2
        // selected gives "no", and a null list always gives "no".
        val binary: String = if (size != null) {
            if (size == renewalSubscriptionCardDataList.size) {
                "yes"
            } else {
                "no"
            }
        } else {
            "no"
        }
        Events.sendEvent(
            requireContext(),
            "DIY Renewals",
            "Products Selected for Renewal",
            hashMapOf("select_all" to (binary), "number_of_selected_products" to (renewalSubscriptionCardDataList.size))
        )
    }
}
