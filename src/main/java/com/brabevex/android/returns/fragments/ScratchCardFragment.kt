package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.util.CancelOrderProductHeader
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import com.brabevex.android.returns.mappers.toUserSelection
import com.brabevex.android.returns.viewmodels.ReturnsViewModel

class ScratchCardFragment : Fragment() {
    /**
     * The view model is scoped to the activity, so the scratched flag outlives this fragment and
     * stays set if the user comes back.
     */
    private val viewModel: ReturnsViewModel by activityViewModels()
    private val args by navArgs<ScratchCardFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // The load event falls back to 0 under "offer_percentage". The click events send the
            // raw, possibly null, value under "offer_percentage_text".
            val discount =
                args.scratchCardData?.meta?.postScratchScreenInfo?.scratchCardDetails?.scratchCardText?.discount ?: 0
            Events.sendEvent(
                it,
                "DIY Return",
                "Retention Pitch Loaded",
                hashMapOf(
                    "offer_percentage" to discount,
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The whole screen is drawn by Compose, with no inflated layout.
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // A null flag counts as not scratched.
                val isScratched = viewModel.isScratched()?.value ?: false
                ScratchScreen(
                    args,
                    proceedClick = {
                        val discount =
                            args.scratchCardData?.meta?.postScratchScreenInfo?.scratchCardDetails?.scratchCardText?.discount
                        Events.sendEvent(
                            requireContext(), "DIY Return",
                            "Returns Scratch Card CTA Apply offer Clicked ",
                            hashMapOf(
                                "offer_percentage_text" to discount,
                            )
                        )
                        this@ScratchCardFragment.context?.let {
                            // Applying the offer leaves the return flow through the renewals deep
                            // link, without changing back-stack state.
                            DeeplinkUtil.handleDeeplink("brabevex://my/renewals", it)
                        }
                    },
                    viewReturnsClick = {
                        val discount =
                            args.scratchCardData?.meta?.postScratchScreenInfo?.scratchCardDetails?.scratchCardText?.discount
                        Events.sendEvent(
                            requireContext(), "DIY Return",
                            "Returns Scratch Card CTA Returns Products Clicked ",
                            hashMapOf(
                                "offer_percentage_text" to discount,
                            )
                        )
                        val cancelOrderProductHeaders = args.scratchCardData?.userSelectionDetails?.products?.map {
                            // A product with no id or type is kept as id 0 or type "", not
                            // dropped, so items matches products one to one.
                            CancelOrderProductHeader(id = it?.id?.toLong() ?: 0, it?.type ?: "")
                        } ?: listOf()
                        val productsAndEnrichmentsHeader = ProductsAndEnrichmentsHeader(
                            items = cancelOrderProductHeaders,
                            enrichments = args.scratchCardData?.userSelectionDetails?.toUserSelection()?.enrichments
                                ?.toMutableList() ?: mutableListOf()
                        )
                        viewModel.getNextStep(
                            Furlink.returnsNetworkDataSource,
                            productsAndEnrichmentsHeader,
                            "SCRATCH_CARD",
                            { nextStepData ->
                                if (nextStepData.nextStep == "RETURNS") {
                                    // Tell the previous screen to continue with the return flow
                                    this@apply.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                            "PHOENIX",
                                            true
                                        )
                                    // Set the flag on the previous entry before popping, so that
                                    // screen finds it when it resumes. The key must match the one
                                    // that screen reads.
                                    this@apply.findNavController().navigateUp()
                                } else if (nextStepData.nextStep == "PHOENIX") {
                                    val action =
                                        ScratchCardFragmentDirections.actionReturnsScratchCardFragmentToReturnsTtoFragment(
                                            nextStepData
                                        )
                                    // Only "PHOENIX" moves forward, carrying nextStepData as the
                                    // argument. Any other nextStep value leaves the user on this
                                    // screen.
                                    this@apply.findNavController().navigate(action)
                                }
                            }
                        )
                    },
                    dismissClick = { this@apply.findNavController().navigateUp() },
                    onScratched = {
                        val isScratched = viewModel.isScratched()
                        if (isScratched?.value != true) {
                            // The event is sent only on the first scratch. The flag is set
                            // afterwards, so later scratches don't resend it. If isScratched() is
                            // null, the event is sent every time and nothing is stored.
                            val discount =
                                args.scratchCardData?.meta?.postScratchScreenInfo?.scratchCardDetails?.scratchCardText?.discount
                            Events.sendEvent(
                                requireContext(), "DIY Return",
                                "Returns Scratch Card Scratched",
                                hashMapOf(
                                    "offer_percentage_text" to discount,
                                )
                            )
                        }
                        isScratched?.value = true
                    },
                    onCopied = {
                        val discount =
                            args.scratchCardData?.meta?.postScratchScreenInfo?.scratchCardDetails?.scratchCardText?.discount
                        Events.sendEvent(
                            requireContext(), "DIY Return",
                            "Returns Scratch Card CTA Copy Code Clicked ",
                            hashMapOf(
                                "offer_percentage_text" to discount,
                            )
                        )
                    },
                    isScratchedComplete = isScratched,
                )
            }
        }
    }

    companion object {
        private const val TAG = "ScratchCardFragment"

        @JvmStatic
        fun newInstance() = ScratchCardFragment()
    }
}
