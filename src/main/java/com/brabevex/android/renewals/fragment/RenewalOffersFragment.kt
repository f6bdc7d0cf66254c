/*
 * Shows renewal offers in a Compose view. It takes the offer data from its navigation arguments
 * and observes the coupon and autopay flags from the renewal view model. It passes both to the
 * themed surface content. On creation it sets a flag in the previous back stack entry's saved
 * state.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.renewals.viewmodel.RenewalViewModel
import com.brabevex.android.util.AgoraTheme

class RenewalOffersFragment : Fragment() {

    companion object {
        /**
         * OfferAppliedAction posts its result under this key.
         */
        const val REQUEST_KEY = "RenewalOffersFragment_REQUEST_KEY"
        const val BACK_FROM_OFFERS = "BACK_FROM_OFFERS"
    }

    val args by navArgs<RenewalOffersFragmentArgs>()
    /**
     * The view model is scoped to the activity, so other fragments in the same activity share this
     * coupon and autopay state.
     */
    val viewModel: RenewalViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no previous entry, the safe calls skip this and no flag is set.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(BACK_FROM_OFFERS, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val renewalOffersData = args.renewalOffersData
            // This is null when no renewal offers data was passed, and the surface content
            // receives it unchanged.
            val offersData = renewalOffersData?.offersData
            val hasAppliedInvalidCoupon = viewModel.hasAppliedInvalidCoupon.observeAsState()
            val hasSelectedAutopay = viewModel.hasSelectedAutopay.observeAsState()
            AgoraTheme(themeType = ThemeType.GENERIC) {
                RenewalOffersSurfaceContent(
                    fragment = this@RenewalOffersFragment,
                    composeView = this,
                    renewalOffersData = offersData,
                    hasAppliedInvalidCoupon = hasAppliedInvalidCoupon,
                    hasSelectedAutopay = hasSelectedAutopay,
                )
            }
        }
    }
}
