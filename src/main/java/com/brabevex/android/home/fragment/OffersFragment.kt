/*
 * Shows offers and bank offers in a Compose view, taken either from navigation arguments or from
 * the activity-shared view model. onCreateView fills two observable lists once from the arguments,
 * or registers an observer that refills them and then requests offers. The Compose content reads
 * those same lists, so later changes reach the screen. onViewCreated logs an event when the
 * previous destination is the PDP main fragment.
 */
package com.brabevex.android.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.home.HomeViewModel
import com.brabevex.android.home.toOfferV2Dto
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.home.OfferV2Dto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.util.Const

class OffersFragment : Fragment() {

    private val args: OffersFragmentArgs by navArgs()

    /**
     * Scoped to the host activity, so offerData is shared with other fragments of that activity.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Snapshot state lists, so adding or clearing entries recomposes the content that reads
        // them.
        val offers = mutableStateListOf<OfferV2Dto>()
        val bankOffers = mutableStateListOf<OfferV2Dto>()

        // Offers handed over in the arguments are shown directly; otherwise they are fetched
        if (args.offersList?.list?.isEmpty() != true && args.offersList?.list?.isEmpty() != null) {
            // Reached only for a non-null, non-empty list: a null list makes isEmpty() null and an
            // empty one makes it true, and both send control to the fetch branch. Bank offers use
            // the same test but never trigger a fetch.
            offers.addAll(args.offersList?.list!!)
            if (args.offersList?.bankOffers?.isEmpty() != true && args.offersList?.bankOffers?.isEmpty() != null) {
                bankOffers.addAll(args.offersList?.bankOffers!!)
            }
        } else {
            // Null when the application is not an AgoraApplication, so the request below falls
            // back to city "1", the default pin code and "HOME".
            val appState = (activity?.application as? AgoraApplication)?.appState
            // Each response replaces both lists, and a null response or field clears them. Null
            // entries are dropped. The observer stops with the view's lifecycle.
            viewModel.offerData.observe(viewLifecycleOwner) { response ->
                offers.clear()
                response?.applicableOffers?.let { offerList ->
                    offers.addAll(offerList.mapNotNull { it?.toOfferV2Dto() })
                }
                bankOffers.clear()
                response?.bankOffers?.let { bankOfferList ->
                    bankOffers.addAll(bankOfferList.mapNotNull { it?.toOfferV2Dto() })
                }
            }
            // Requested after the observer is registered, so the observer receives the result.
            viewModel.getOffers(
                Furlink.getHomeNetworkDataSource(),
                appState?.cityId?.value?.toString() ?: "1",
                appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                args.lineOfProduct ?: "HOME"
            )
        }
        return ComposeView(requireContext()).apply {
            // The lists filled above are passed in, so updates from the observer show up here.
            setContent { OffersFragmentContent(offers, bankOffers, this@OffersFragment)() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast skips logging when the host is not a PdpActivity.
        if (findNavController().previousBackStackEntry?.destination?.id == R.id.pdpMainFragment) {
            (activity as? PdpActivity)?.logEvent(
                "Offer Listing Page", "PDP Offers and Discounts Page Opened"
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = OffersFragment()
    }
}
