/*
 * Builds the product-details screen as Compose content inside a fragment, using product data taken
 * from the activity-scoped view model when the view is created. The product's inclusions become
 * pager pages, with a tab row above them when there is at least one, and the tabs and pager share
 * one pager state. Each page keeps its own selected sub-item, chosen from a filter list, and shows
 * that item's description and design-feature cards. Tapping a card's call to action puts a popup
 * into the one modal bottom sheet and shows it; the popup's dismiss hides the sheet. The data is
 * read once, so later changes to productData are not drawn until the view is created again.
 */
package com.brabevex.android.pdp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brabevex.android.pdp.DesignFeaturesPopupView
import com.brabevex.android.pdp.PdpViewModel
import com.brabevex.android.pdp.component.BasicTopBar
import com.brabevex.android.pdp.component.Tabs
import com.brabevex.android.pdp.toInclusionItem
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Util
import com.brabevex.android.util.getBackgroundLight
import com.brabevex.android.widget.DescriptionCards1Widget
import com.brabevex.android.widget.DescriptionWidget1
import com.brabevex.android.widget.HorizontalFilterListWithBg
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

class ProductDetailsFragment : Fragment() {
    /**
     * Scoped to the activity, so this fragment sees the same view model instance as the activity
     * and any other fragment that uses activityViewModels.
     */
    private val viewModel: PdpViewModel by activityViewModels()

    /**
     * Starting content for the bottom sheet. It is copied into Compose state on first composition,
     * so assigning a new value after that does not change the sheet.
     */
    var sheetContent: @Composable ColumnScope.() -> Unit = {}

    @OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A single read of the current value, not a subscription. A null product gives null
        // fullKits, which means no tabs and a pager with zero pages.
        val productData = viewModel.productData.value
        // Null inclusions stay in the list as null entries. They still count toward the tab titles
        // and pager size, and such a page ends up with nothing selected and shows no widgets.
        val fullKits = productData?.inclusions?.map {
            it?.toInclusionItem()
        }
        // The resulting theme value is passed to the theme wrapper, the background colour and each
        // themed widget below.
        val lineOfProduct =
            Util.getTheme(productData?.lineOfProduct)
        return ComposeView(requireContext()).apply {
            setContent {
                val coroutineScope = rememberCoroutineScope()
                // Starts hidden, and with skipHalfExpanded the sheet opens straight to its
                // expanded state when shown.
                val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true)
                // Held as state so that replacing the lambda recomposes the sheet with the new
                // popup.
                var customSheetContent by remember {
                    mutableStateOf(sheetContent)
                }
                // Passed to both Tabs and HorizontalPager so the selected tab and the visible page
                // stay linked.
                val pagerState = rememberPagerState()
                AgoraTheme(themeType = lineOfProduct) {
                    // The sheet layout is declared after the column, so its sheet and scrim are
                    // drawn over the page content.
                    Box(Modifier, contentAlignment = Alignment.TopStart) {
                        Column(
                            Modifier.background(getBackgroundLight(lineOfProduct)),
                            Arrangement.Top,
                            Alignment.Start
                        ) {
                            BasicTopBar(
                                {
                                    // Back handling is delegated to the activity. If the fragment
                                    // is detached, activity is null and the tap does nothing.
                                    activity?.onBackPressed()
                                },
                                Modifier.padding(top = 8.dp, start = 8.dp, end = 8.dp, bottom = 12.dp),
                                "Product Details"
                            )
                            // Titles are numbered from one, so three inclusions give "Inclusion 1"
                            // through "Inclusion 3". An empty list shows no tab row.
                            fullKits?.mapIndexed { index, _ ->
                                "Inclusion ${index + 1}"
                            }?.let { tabTitles ->
                                if (tabTitles.isNotEmpty())
                                    Tabs(
                                        tabs = tabTitles,
                                        onClick = {
                                            coroutineScope.launch {

                                            }
                                        },
                                        pagerState = pagerState,
                                        type = lineOfProduct
                                    )
                            }

                            // Shows one page per inclusion, and no pages when fullKits is null.
                            HorizontalPager(
                                count = fullKits?.size ?: 0,
                                state = pagerState
                            ) { position ->
                                var selectedInclusionItem by remember {
                                    // The initial selection per page: when an inclusion has no
                                    // sub-items, the inclusion itself is selected; otherwise its
                                    // first sub-item is. It is remembered inside the page, so each
                                    // page keeps its own choice.
                                    mutableStateOf(
                                        if (fullKits?.getOrNull(position)?.inclusionItem.isNullOrEmpty())
                                            fullKits?.getOrNull(position)
                                        else
                                            fullKits?.getOrNull(position)?.inclusionItem?.getOrNull(0)
                                    )
                                }
                                LazyColumn(modifier = Modifier
                                    .padding(bottom = 24.dp)
                                    .fillMaxHeight()) {
                                    // The filter list appears only when the page's inclusion has
                                    // sub-items to choose between.
                                    if (!fullKits?.getOrNull(position)?.inclusionItem.isNullOrEmpty())
                                        item {
                                            HorizontalFilterListWithBg(
                                                selectedItem = selectedInclusionItem?.description?.title
                                                    ?: "",
                                                filtersList = fullKits?.getOrNull(position)?.inclusionItem?.map {
                                                    // A missing title becomes an empty string, so
                                                    // untitled items appear as blank filters.
                                                    it?.description?.title ?: ""
                                                } ?: listOf(),
                                                onSelect = { selectedTitle ->
                                                    selectedInclusionItem =
                                                        fullKits?.getOrNull(position)?.inclusionItem?.find {
                                                            // find returns the first item whose title matches.
                                                            // With duplicate titles the earliest is always
                                                            // chosen, and a null result clears the description
                                                            // and feature cards.
                                                            it?.description?.title == selectedTitle
                                                        }
                                                }, type = lineOfProduct
                                            )
                                        }
                                    item {
                                        // The return@item leaves this item empty when the
                                        // selection has no description.
                                        DescriptionWidget1(
                                            data = selectedInclusionItem?.description
                                                ?: return@item,
                                            modifier = Modifier.clickable {

                                            },
                                            type = lineOfProduct
                                        )
                                    }
                                    item {
                                        // Likewise, the feature cards are skipped when the
                                        // selection has no design features. The callback receives
                                        // the tapped feature as it.
                                        DescriptionCards1Widget(
                                            data = selectedInclusionItem?.designFeatures
                                                ?: return@item,
                                            onCtaClick = {
                                                customSheetContent = {
                                                    DesignFeaturesPopupView(
                                                        text = it?.description ?: "",
                                                        images = it?.images ?: listOf(),
                                                        title = it?.title
                                                            ?: "<product>",
                                                        onDismiss = {
                                                            coroutineScope.launch {
                                                                // hide and show are suspend calls, so they run in
                                                                // the composition's coroutine scope instead of
                                                                // directly in the click handler.
                                                                sheetState.hide()
                                                            }
                                                        }
                                                    )
                                                }
                                                coroutineScope.launch {
                                                    // The sheet content is replaced first, so the sheet
                                                    // opens showing the tapped feature's popup.
                                                    sheetState.show()
                                                }
                                            },
                                            themeType = lineOfProduct
                                        )
                                    }
                                }
                            }
                        }
                        // The body is empty, so this layout adds only the sheet and a scrim of the
                        // darkest text colour at 40 percent opacity over the screen.
                        ModalBottomSheetLayout(
                            sheetContent = { customSheetContent() },
                            sheetState = sheetState,
                            sheetBackgroundColor = Color.Transparent,
                            scrimColor = AgoraTheme.colors.textDarkest.copy(0.4f)
                        ) {}
                    }
                }

            }
        }
    }

    /**
     * newInstance takes no arguments. The screen gets its data from the shared view model, not
     * from fragment arguments.
     */
    companion object {
        private const val TAG = "ProductDetailsFragment"
        @JvmStatic
        fun newInstance() = ProductDetailsFragment()
    }
}
