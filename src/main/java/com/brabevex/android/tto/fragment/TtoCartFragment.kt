/*
 * Shows the TTO cart as a Compose screen whose state comes from a view model scoped to the host
 * activity. On first composition it reads item ids, composite item ids and a context string from
 * the activity intent. It then asks the view model for carts and FAQs only when nothing is loaded
 * yet. Each new cart value runs TtoCartSyncEffect, and TtoCartSurface draws the screen from the
 * same observed states. Separately, a fragment result from the offers screen fills
 * offerAppliedData with the applied coupon text.
 */
package com.brabevex.android.tto.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.TtoCartsResponseDto
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.viewmodel.TtoViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme

class TtoCartFragment : Fragment() {
    /**
     * Scoped to the activity, so loaded carts outlive this fragment's view and the offer result
     * listener reads the same data the screen shows.
     */
    internal val viewModel: TtoViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Storage for data coming back from offers fragment
    val offerAppliedData = mutableStateOf<OfferAppliedData?>(null)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val application = activity?.application as? AgoraApplication
        val appState = application?.appState
        // Comparing with true turns the new flow off for any other result, including null.
        val enableNewTto = RemoteConfig.getTtoNewFlag() == true

        return ComposeView(requireContext()).apply {
            setContent {
                val ttoCartsData = viewModel.ttoCartsData.observeAsState()
                val faqsData = viewModel.faqsData.observeAsState()
                val selectedProducts = viewModel.selectedTtoProducts.observeAsState()
                val paymentId = viewModel.paymentId.observeAsState()
                val paymentDataState = viewModel.paymentData.observeAsState()
                val shouldShowTranslucentLoadingScreen = viewModel.shouldShowTranslucentLoadingScreen.observeAsState()
                // remember reads the intent only once per composition. A missing extra gives null,
                // and null entries are dropped. The state list lets later edits trigger
                // recomposition.
                val itemIds = remember { activity?.intent?.getIntegerArrayListExtra("ITEM_IDS")?.toList()?.filterNotNull()?.toMutableStateList() }
                val compositeItemIds = remember { activity?.intent?.getIntegerArrayListExtra("COMPOSITE_ITEM_IDS")?.toList()?.filterNotNull()?.toMutableStateList() }
                val context = remember { activity?.intent?.getStringExtra("CONTEXT") }
                val ttoAutoSelectOnceClearActivity = remember { mutableStateOf(false) }
                val isProcessingOrder = remember { mutableStateOf(false) }
                // The key is the State holder, which does not change, so this runs once when the
                // content enters composition. Data already cached in the view model is not fetched
                // again. Empty id lists are sent as null.
                LaunchedEffect(ttoCartsData) {
                    if (ttoCartsData.value == null) viewModel.getTtoCarts(
                        ttoDataSource = Furlink.ttoNetworkDataSource,
                        itemIds = itemIds?.takeIf { it.isNotEmpty() },
                        compositeItemIds = compositeItemIds?.takeIf { it.isNotEmpty() },
                        ttoContext = context
                    )
                    if (faqsData.value == null) viewModel.getTtoFaqs(Furlink.ttoNetworkDataSource)
                }
                // Keyed on the value, so the sync effect runs again after every cart load or
                // update.
                LaunchedEffect(ttoCartsData.value) {
                    TtoCartSyncEffect(ttoCartsData, selectedProducts, this@TtoCartFragment, enableNewTto, itemIds, compositeItemIds, ttoAutoSelectOnceClearActivity)()
                }
                AgoraTheme(ThemeType.GENERIC) {
                    TtoCartSurface(ttoCartsData, this@TtoCartFragment, faqsData, shouldShowTranslucentLoadingScreen, selectedProducts, paymentDataState, isProcessingOrder, enableNewTto, itemIds, compositeItemIds, context, paymentId, appState, this, ttoAutoSelectOnceClearActivity)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listen for offer result and display in THIS cart fragment
        setFragmentResultListener("TtoOffersFragment_REQUEST_KEY") { _, bundle ->
            val offerApplied = bundle.getBoolean("offer_applied", false)

            // Get the current TTO cart data from ViewModel for proper display
            val currentTtoData = viewModel.ttoCartsData.value

            // Ignored unless an offer was applied and the carts are in a success state.
            if (offerApplied && currentTtoData is UiState.Success<*>) {
                val ttoResponse = currentTtoData.data as TtoCartsResponseDto?
                val appliedCoupon = ttoResponse?.ttoCartDto?.appliedCoupon
                val couponCode = appliedCoupon?.appliedCouponCode
                val savingsText = appliedCoupon?.appliedCouponSavings?.displayValue

                // Both the coupon code and the savings text are needed. Otherwise the previous
                // offerAppliedData is kept.
                if (couponCode != null && savingsText != null) {
                    // Store data in fragment state - this is accessible to Compose
                    offerAppliedData.value = OfferAppliedData("\"$couponCode\" Applied", savingsText)
                }
            }
        }
    }
    /**
     * Checks if the total amount in the TTO cart data is greater than zero.
     */
    fun isValidTotalAmount(data: TtoCartsData): Boolean {
        // A null total counts as 0.0. For example, null or 0.0 gives false, while 12.5 gives true.
        return data.totalAmount.let { it?.value ?: 0.0 } > 0.0
    }
}
