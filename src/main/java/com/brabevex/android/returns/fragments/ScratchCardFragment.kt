/*
 * Shows a scratch-card retention offer during a product return, as a Compose screen hosted in a
 * fragment. The fragment reads scratchCardData from its navigation args and passes the args plus
 * callbacks into ScratchScreen. Those callbacks send analytics events, open the renewals deeplink,
 * or ask the activity-scoped ReturnsViewModel for the next step and navigate on its answer.
 * ScratchScreen keeps a local scratched flag, seeded from viewModel.isScratched, and sets it when
 * the card is revealed. It shows confetti at once and slides in the back icon and the offer panel
 * 1.5 seconds later.
 */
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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.amber1
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.returns.components.ScratchView
import com.brabevex.android.util.AgoraTheme
import kotlinx.coroutines.delay

class ScratchCardFragment : Fragment() {
    /**
     * Scoped to the host activity, so isScratched and getNextStep are shared with the other return
     * screens of that activity, and a card scratched earlier in the activity stays scratched when
     * this fragment is shown again.
     */
    private val viewModel: ReturnsViewModel by activityViewModels()
    /**
     * scratchCardData can be null, so every read below goes through safe calls and falls back to
     * empty text, 0 or an empty list.
     */
    private val args by navArgs<ScratchCardFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * onViewCreated runs each time the fragment's view is created, so coming back to this fragment
     * from the back stack sends the load event again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // Unlike the click events below, this event falls back to 0 when the discount is
            // missing, and it uses the key offer_percentage instead of offer_percentage_text.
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
        // The ComposeView is the whole view of the fragment, and all UI is drawn by ScratchScreen
        // inside it.
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // A null value counts as not scratched. This is only the starting value for
                // ScratchScreen, which tracks later reveals in its own state.
                val isScratched = viewModel.isScratched.value ?: false
                ScratchScreen(
                    args,
                    onApplyOfferClick = {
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
                            // The context is checked again here because the click can arrive when
                            // the fragment has no context, in which case the deeplink is skipped.
                            DeeplinkUtil.handleDeeplink("brabevex://my/renewals", it)
                        }
                    },
                    onReturnClick = {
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
                            // Each selected product becomes one header. A null product or a null
                            // id gives id 0, and a null type gives an empty string. If there are
                            // no products, the list is empty.
                            CancelOrderProductHeader(id = it?.id?.toLong() ?: 0, it?.type ?: "")
                        } ?: listOf()
                        val productsAndEnrichmentsHeader = ProductsAndEnrichmentsHeader(
                            products = cancelOrderProductHeaders,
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
                                    // navigateUp pops this screen so the previous one, now holding
                                    // the flag set just above, can carry on with the return.
                                    this@apply.findNavController().navigateUp()
                                } else if (nextStepData.nextStep == "PHOENIX") {
                                    // The PHOENIX step moves forward to the TTO screen and passes
                                    // the whole nextStepData as its argument. Any other nextStep
                                    // value leaves the user on this screen with no navigation.
                                    val action =
                                        ScratchCardFragmentDirections.actionReturnsScratchCardFragmentToReturnsTtoFragment(
                                            nextStepData
                                        )
                                    this@apply.findNavController().navigate(action)
                                }
                            }
                        )
                    },
                    onBackClick = { this@apply.findNavController().navigateUp() },
                    onScratched = {
                        val isScratched = viewModel.isScratched
                        if (isScratched.value != true) {
                            // The event is sent only on the first scratch. The flag is set
                            // afterwards, so later scratches don't resend it.
                            val discount =
                                args.scratchCardData?.meta?.postScratchScreenInfo?.scratchCardDetails?.scratchCardText?.discount
                            // The discount may be null here and is sent as is, unlike the load
                            // event, which sends 0 instead.
                            Events.sendEvent(
                                requireContext(), "DIY Return",
                                "Returns Scratch Card Scratched",
                                hashMapOf(
                                    "offer_percentage_text" to discount,
                                )
                            )
                        }
                        isScratched.value = true
                    },
                    onCopyCodeClick = {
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
                    isScratched = isScratched,
                )
            }
        }
    }

    companion object {
        /**
         * The log tag for this fragment.
         */
        private const val TAG = "ScratchCardFragment"

        /**
         * Creates the fragment with no arguments bundle. navArgs reads its arguments only when
         * args is first used, so scratchCardData must reach the fragment through navigation.
         */
        @JvmStatic
        fun newInstance() = ScratchCardFragment()
    }
}

/**
 * Draws the pre-scratch and post-scratch states of the offer from args. Each button or reveal
 * reports back through its callback, and navigation and analytics are left to the caller.
 * isScratched only sets the starting state. After that, the screen moves to the scratched state
 * only through the card's onReveal.
 */
@Composable
fun ScratchScreen(
    args: ScratchCardFragmentArgs,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    onApplyOfferClick: () -> Unit,
    onReturnClick: () -> Unit,
    onBackClick: () -> Unit,
    onScratched: () -> Unit,
    onCopyCodeClick: (String) -> Unit,
    isScratched: Boolean = false,
) {

    // remember has no key, so a later change of the isScratched parameter does not reset this
    // flag. Once it is true it stays true for the life of this composition.
    var isScratchedInternal: Boolean by remember {
        mutableStateOf(isScratched)
    }

    // This flag controls both the back icon and the offer panel. It starts false even when the
    // screen opens already scratched, so in that case those two parts also appear only after the
    // delay.
    var shouldSlideIn: Boolean by remember {
        mutableStateOf(false)
    }

    // Once scratched, reveal the back button and offer details after a short pause
    if (isScratchedInternal) {
        // The effect enters composition when the flag turns true, and because it is keyed on Unit
        // it runs once while it stays there. For example, a reveal at 0 ms shows the details at
        // 1500 ms, and an already scratched screen shows them 1500 ms after it is first drawn.
        LaunchedEffect(Unit) {
            delay(1500L)
            shouldSlideIn = true
        }
    }

    val space = 8.dp
    // The surface is painted with the striped drawable, stretched to fill its bounds.
    AgoraTheme(ThemeType.GENERIC) {
        AgoraSurface(
            modifier = Modifier.paint(
                painterResource(id = R.drawable.bg_white_stripes),
                contentScale = ContentScale.FillBounds,
            ),
        ) {
            // Children of the Box are stacked in order, so the confetti drawn first sits behind
            // the column of content.
            Box(contentAlignment = Alignment.TopStart) {
                if (isScratchedInternal) {
                    // The composition loads without blocking and stays null until it is ready. The
                    // progress state then plays the animation a single time.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.confetti),
                    )
                    val progress by animateLottieCompositionAsState(
                        composition,
                    )
                    LottieAnimation(
                        composition = composition,
                        progress = { progress },
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }

                // Of everything on this screen, only this column uses the caller's modifier.
                Column(
                    modifier = modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Hiding the back icon until the details slide in means that, before
                    // scratching, the user can leave only through the system back action.
                    AnimatedVisibility(
                        visible = shouldSlideIn,
                        modifier = Modifier.align(Alignment.Start),
                    ) {
                        Icon(
                            Icons.Default.ArrowBack,
                            "back",
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .padding(top = 16.dp, bottom = 0.dp)
                                .align(Alignment.Start)
                                .clickable(onClick = onBackClick),
                            tint = gray6
                        )
                    }

                    // The header switches from the pre-scratch text to the post-scratch text. A
                    // missing text shows as empty. The inner top padding shrinks from 24.dp to
                    // 8.dp when the details slide in, and animateContentSize animates that change.
                    Text(
                        text = if (isScratchedInternal) args.scratchCardData?.meta?.postScratchScreenInfo?.header?.main ?: "" else args.scratchCardData?.meta?.preScratchScreenInfo?.header?.main ?: "",
                        modifier = Modifier
                            .padding(horizontal = space)
                            .padding(top = space)
                            .background(amber1)
                            .padding(top = if (shouldSlideIn) space else 24.dp)
                            .animateContentSize(),
                        style = TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                AgoraTextStyle.H7.recline.semiBold,
                                gray8,
                            ),
                            TextAlign.Center,
                        ),
                        )

                    // Follows the same pre/post switch as the main header, with the bottom padding
                    // placed outside the amber background.
                    Text(
                        text = if (isScratchedInternal) args.scratchCardData?.meta?.postScratchScreenInfo?.header?.subtext ?: "" else args.scratchCardData?.meta?.preScratchScreenInfo?.header?.subtext ?: "",
                        modifier = Modifier
                            .padding(horizontal = space)
                            .padding(bottom = space)
                            .background(amber1),
                        style = TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                AgoraTextStyle.H14.workSans.regular,
                                gray7,
                            ),
                            TextAlign.Center,
                        ),
                    )

                    // No card is drawn when scratchCardDetails is null, as in both previews, so
                    // onReveal can never fire and the screen stays in its starting state. The card
                    // is given the isScratched parameter, not the local flag.
                    args.scratchCardData?.meta?.postScratchScreenInfo?.scratchCardDetails?.let {
                        // onReveal sets the local flag before calling onScratched, so the confetti
                        // and the delayed slide-in start whether or not the caller reacts.
                        ScratchView(
                            it,
                            Modifier.padding(top = space),
                            isRevealed = isScratched,
                            onReveal = {
                                isScratchedInternal = true
                                onScratched()
                            },
                            onCopyCodeClick = onCopyCodeClick,
                        )
                    }

                    // The footer appears only before scratching. It becomes an empty string
                    // afterwards, and the spring animates the text shrinking.
                    Text(
                        text = if (isScratchedInternal) "" else args.scratchCardData?.meta?.preScratchScreenInfo?.header?.footer ?: "",
                        modifier = Modifier
                            .animateContentSize(
                                animationSpec = spring(),
                            )
                            .padding(top = space),
                        style = TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                AgoraTextStyle.H14.workSans.regular,
                                gray7,
                            ),
                            TextAlign.Center,
                        ),
                    )

                    // The panel enters from half its own height below its final position. For a
                    // panel 400 px tall, it starts 200 px lower.
                    AnimatedVisibility(
                        visible = shouldSlideIn,
                        enter = slideInVertically(
                            initialOffsetY = { it / 2 },
                        ),
                    ) {
                        Column(
                            modifier = Modifier.padding(32.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // weight(1f) comes from the outer ColumnScope and gives this block the
                            // height left over after the button and the return link.
                            Column(
                                modifier = Modifier.weight(1f),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // A missing label shows as empty. If text is null, no numbered
                                // rows are drawn.
                                val label = args.scratchCardData?.meta?.postScratchScreenInfo?.additionalInfo?.label ?: ""
                                val text = args.scratchCardData?.meta?.postScratchScreenInfo?.additionalInfo?.text
                                Text(
                                    text = label,
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    style = TextStyleUtil.setTextAlignment(
                                        TextStyleUtil.setColor(
                                            AgoraTextStyle.Small.workSans.medium,
                                            gray8,
                                        ),
                                        TextAlign.Start,
                                    ),
                                )
                                // Rows are numbered from 1, and null entries keep their number
                                // with empty text. For example, ["Keep it", null] shows "1. Keep
                                // it" and "2. ".
                                text?.forEachIndexed { i, it ->
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        Text(
                                            text = "${i + 1}. ",
                                            style = TextStyleUtil.setTextAlignment(
                                                TextStyleUtil.setColor(
                                                    AgoraTextStyle.Small.workSans.regular,
                                                    gray6,
                                                ),
                                                TextAlign.Start,
                                            ),
                                        )
                                        Text(
                                            text = it ?: "",
                                            style = TextStyleUtil.setTextAlignment(
                                                TextStyleUtil.setColor(
                                                    AgoraTextStyle.Small.workSans.regular,
                                                    gray6,
                                                ),
                                                TextAlign.Start,
                                            ),
                                        )
                                    }
                                }
                            }

                            // Applying the offer only runs the callback. In the fragment, that
                            // sends the event and opens the renewals deeplink.
                            BlueShadowButton(
                                text = "APPLY OFFER",
                                onClick = {
                                    onApplyOfferClick()
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally),
                                elevation = 0.dp,
                                isEnabled = true,
                            )

                            // This link is the path that continues the return. In the fragment, it
                            // asks the view model for the next step.
                            Text(
                                text = "Return Products".uppercase(),
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .clickable(onClick = onReturnClick),
                                textDecoration = TextDecoration.Underline,
                                style = TextStyleUtil.setTextAlignment(
                                    TextStyleUtil.setColor(
                                        AgoraTextStyle.P.workSans.semiBold,
                                        minty7,
                                    ),
                                    TextAlign.Center,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * With null data, this preview shows empty headers, no card and no footer text.
 */
@Preview
@Composable
fun ScratchScreenPreview() {
    AgoraTheme {
        ScratchScreen(
            args = ScratchCardFragmentArgs(scratchCardData = null),
            onApplyOfferClick = {},
            onReturnClick = {},
            onBackClick = {},
            onScratched = {},
            onCopyCodeClick = {},
        )
    }
}

/**
 * Starts in the scratched state, so the confetti plays at once and the back icon and offer panel
 * slide in after 1.5 seconds.
 */
@Preview
@Composable
fun ScratchViewPreview() {
    AgoraTheme {
        ScratchScreen(
            args = ScratchCardFragmentArgs(scratchCardData = null),
            onApplyOfferClick = {},
            onReturnClick = {},
            onBackClick = {},
            onScratched = {},
            onCopyCodeClick = {},
            isScratched = true,
        )
    }
}
