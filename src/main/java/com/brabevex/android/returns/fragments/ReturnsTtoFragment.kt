/*
 * Shows a returns-flow buy-out pitch inside a ComposeView and picks the newer pitch layout or the
 * older content class from a remote-config flag read once per view creation. Creation sets the
 * previous back-stack entry's "PHOENIX" value to false, and only the back and Return Items actions
 * set it to true before popping. Buy Now sorts the selected products' ids by type and starts
 * TtoActivity with them as extras. Analytics events go out on load and on several clicks, and the
 * load and Return Items events carry the same four properties.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brabevex.android.returns.components.TtoScreenContent
import com.brabevex.android.returns.components.TtoScreenSheetContent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.events.Events
import com.brabevex.android.network.returns.models.ReturnsNextStepDto
import com.brabevex.android.tto.TtoActivity
import com.brabevex.android.util.AgoraTheme

/**
 * Holds the same string as the extra key written literally in navigateToTtoScreen.
 */
const val ITEM_IDS = "ITEM_IDS"

const val SOURCE = "SOURCE"

const val COMPOSITE_ITEM_IDS = "COMPOSITE_ITEM_IDS"

class ReturnsTtoFragment : Fragment() {
    /**
     * Navigation arguments for this screen; ttoData may be null, so every read of it goes through
     * safe calls.
     */
    internal val args: ReturnsTtoFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, including recreation, and resets the flag to false so that only
        // a later back or Return Items action leaves it true; with no previous entry nothing is
        // written.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("PHOENIX", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val app = (activity?.application as? AgoraApplication)
        app?.appState
        // Comparing with true makes a null flag count as off; the value is fixed for this view, so
        // a later config change does not switch layouts.
        val showNewTto = RemoteConfig.ttoNewFlag == true
        val view = ComposeView(requireContext())
        view.setContent {
            // Keyed on Unit, so the load event fires once each time this content enters
            // composition. "TTO Offer:" is true only for a non-empty offer list, and a null list
            // counts as size 0, giving false; "tto_version" is 2 for the newer layout and 1 for
            // the older one.
            LaunchedEffect(Unit) {
                Events.sendEvent(
                    requireContext(),
                    "TTO Pitch",
                    "TTO Pitch Loaded",
                    hashMapOf(
                        "discount_percentage" to args.ttoData?.meta?.discountPercentage?.value,
                        "Count of products TTO:" to args.ttoData?.meta?.newPitchScreenContent?.productListing?.products?.size,
                        "TTO Offer:" to ((args.ttoData?.meta?.newPitchScreenContent?.offers?.ttoOffers?.size
                            ?: 0) > 0),
                        "tto_version" to if(showNewTto) 2 else 1
                    )
                )
            }
            AgoraTheme(ThemeType.GENERIC) {
                VerticalLayout(backgroundColor = colorResource(android.R.color.transparent)) {
                    if (showNewTto) {
                        // Return Items sets the flag, pops this screen and then logs its event,
                        // while back only sets the flag and pops; "how it works" only logs.
                        TtoPitchScreenContainer(
                            data = args.ttoData,
                            returnsAction = {
                                view.findNavController().previousBackStackEntry?.savedStateHandle?.set("PHOENIX", true)
                                view.findNavController().popBackStack()

                                Events.sendEvent(
                                    requireContext(),
                                    "TTO Pitch",
                                    "TTO Pitch Screen Return Item CTA clicked",
                                    hashMapOf(
                                        "discount_percentage" to args.ttoData?.meta?.discountPercentage?.value,
                                        "Count of products TTO:" to args.ttoData?.meta?.newPitchScreenContent?.productListing?.products?.size,
                                        "TTO Offer:" to ((args.ttoData?.meta?.newPitchScreenContent?.offers?.ttoOffers?.size
                                            ?: 0) > 0),
                                        "tto_version" to if(showNewTto) 2 else 1
                                    )
                                )
                            },
                            navigateToTto = {
                                view.context?.let {
                                    // Skipped when the view has no context, so no intent is built.
                                    navigateToTtoScreen(args.ttoData, it)
                                }
                            },
                            onClickBack = {
                                view.findNavController().previousBackStackEntry?.savedStateHandle?.set("PHOENIX", true)
                                view.findNavController().popBackStack()
                            },
                            onClickHowItWorks = {
                                Events.sendEvent(
                                    requireContext(),
                                    "TTO Pitch",
                                    "TTO - Pitch Screen How it works clicked ",
                                    hashMapOf()
                                )
                            },
                        )
                    } else {
                        // The older pitch builds its own content from the fragment and its view.
                        ReturnsTtoContent(this@ReturnsTtoFragment, view).Content()
                    }
                }
            }
        }
        return view
    }

    fun navigateToTtoScreen(
        data: ReturnsNextStepDto?,
        context: Context
    ) {
        // Products are split by type: for example [ITEM 5, COMPOSITE_ITEM 9, ITEM null, other type
        // 3] gives itemIds [5] and compositeItemIds [9]; null ids, null products and other types
        // are dropped.
        val itemIds = arrayListOf<Int>()
        val compositeItemIds = arrayListOf<Int>()
        data?.userSelectionDetails?.products?.forEach { requestedProduct ->
            when (requestedProduct?.type) {
                "ITEM" -> {
                    requestedProduct.id?.let { orderItemId -> itemIds.add(orderItemId) }
                }

                "COMPOSITE_ITEM" -> {
                    requestedProduct.id?.let { compositeItemId -> compositeItemIds.add(compositeItemId) }
                }
            }
        }
        // Both lists are put even when empty, and the source is always "return_flow".
        val ttoIntent = Intent(context, TtoActivity::class.java).apply {
            putIntegerArrayListExtra("ITEM_IDS", itemIds)
            putIntegerArrayListExtra("COMPOSITE_ITEM_IDS", compositeItemIds)
            putExtra("SOURCE", "return_flow")
        }
        // Uses the fragment's startActivity, so the fragment must be attached to a host when this
        // runs.
        startActivity(ttoIntent)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ReturnsTtoFragment {
            return ReturnsTtoFragment()
        }
    }
}

/**
 * A full-size column on the given background.
 */
@Composable
internal fun VerticalLayout(backgroundColor: Color, content: @Composable ColumnScope.() -> Unit) {
    // Background is applied after fillMaxSize, so the colour covers the whole filled area.
    Column(modifier = Modifier.fillMaxSize().background(backgroundColor), content = content)
}

/**
 * The buy-out pitch: the products with their buy-out prices and offers, Buy Now and Return Items,
 * and a "how it works" sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun TtoPitchScreenContainer(
    data: ReturnsNextStepDto?,
    returnsAction: () -> Unit,
    navigateToTto: () -> Unit,
    onClickBack: () -> Unit,
    onClickHowItWorks: () -> Unit,
) {
    // Starts hidden, and skipHalfExpanded makes the sheet move only between hidden and fully
    // expanded. The same state and scope go to both the sheet content and the main content, so
    // either can open or close the sheet.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            val columnScope = this
            with(TtoScreenSheetContent(data?.meta, coroutineScope, sheetState)) { columnScope.invoke() }
        },
    ) {
        // Only the meta part of the step data reaches the screen content.
        TtoScreenContent(
            scrollState = rememberScrollState(),
            data = data?.meta,
            onBuyClick = navigateToTto,
            onReturnClick = returnsAction,
            onBackClick = onClickBack,
            coroutineScope = coroutineScope,
            onHowItWorksClick = onClickHowItWorks,
            sheetState = sheetState,
        )
    }
}

/**
 * Know More on the older pitch: logged as the newer pitch's "how it works".
 */
internal class KnowMoreAction(private val view: ComposeView, private val fragment: ReturnsTtoFragment) : () -> Unit {
    /**
     * Sends the same category and event name, trailing space included, as the newer pitch's "how
     * it works", so both layouts log under one name.
     */
    override fun invoke() {
        Events.sendEvent(view.context, "TTO Pitch", "TTO - Pitch Screen How it works clicked ", hashMapOf())
    }
}
