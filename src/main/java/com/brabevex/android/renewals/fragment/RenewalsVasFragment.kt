/*
 * Shows the value added services of a renewal summary inside a dialog fragment.
 * RenewalsVasFragment hosts a ComposeView that renders RenewalsVasScreen with the summary it was
 * built with, dismissing itself on up and passing submitted selections to its constructor
 * callback. The screen keeps the bottom sheet state, the sheet's swappable content and a grid of
 * per-service, per-cart-item selection flags in remembered state, and hands them all to
 * VasSheetBody. The helper functions read a service item, its price, or the first cart item's
 * coverage title and text out of the summary, tolerating null links.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.VasItem
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

@Composable
fun RenewalsVasScreen(
    data: RenewalsSummaryData?, onUpClick: () -> Unit,
    onSubmit: (Map<Int, List<String>>) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType = type) {
        // The sheet starts hidden, and because HalfExpanded is refused it only moves between
        // hidden and expanded.
        val modalSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
        )
        val coroutineScope = rememberCoroutineScope()
        // Holds the composable drawn inside the sheet; it starts as an empty lambda, so the sheet
        // shows nothing until VasSheetBody, which receives this state, replaces it.
        val customSheetContent = remember { mutableStateOf<@Composable ColumnScope.() -> Unit>({}) }
        val vasList = data?.vasData?.items
        val seeMore = remember { mutableStateOf(false) }

        // one list of per-cart-item selection states for every VAS option
        val selectedList = remember {
            // The outer list gets one empty list up front plus one per service item, so two
            // services give three inner lists.
            mutableStateOf<List<List<MutableState<Boolean>>>>(
                mutableListOf<MutableList<MutableState<Boolean>>>(mutableListOf<MutableState<Boolean>>()).apply {
                    vasList?.forEach {
                        add(mutableListOf<MutableState<Boolean>>())
                    }
                })
        }
        // Wrapped in remember so the filling runs only on first composition; without it every
        // recomposition would append more states. Service index i fills inner list i with one
        // state per cart item, taken from that cart item's selected flag for the service key, or
        // false when absent: two services and three cart items give lists 0 and 1 three states
        // each, while list 2 stays empty.
        remember { vasList?.forEachIndexed { index, currentVas ->
            data?.cartItems?.forEach { cartRenewalsItemData ->
                (selectedList.value.getOrNull(index) as? MutableList<MutableState<Boolean>>)?.add(mutableStateOf(
                    cartRenewalsItemData.vas?.get(
                        currentVas?.vasItem?.key
                    )?.selected ?: false
                ))
            }
        } }
        var pagerState = rememberPagerState()
        // Back only hides the sheet while it is visible; otherwise back is not handled here.
        BackHandler(
            enabled = modalSheetState.isVisible,
            onBack = { coroutineScope.launch { modalSheetState.hide() } })
        // Scrim is black at 40 percent alpha.
        val scrim = black.copy(0.4f)
        ModalBottomSheetLayout(
            sheetContent = { customSheetContent.value(this) },
            modifier = modifier,
            sheetState = modalSheetState,
            scrimColor = scrim,
            content = {
                // Without a summary there is nothing to offer, so the sheet stays empty.
                if (data != null) VasSheetBody(
                    onUpClick,
                    vasList,
                    pagerState,
                    data,
                    coroutineScope,
                    modalSheetState,
                    customSheetContent,
                    modifier,
                    selectedList,
                    seeMore,
                    onSubmit
                )()
            }
        )
    }

}


/**
 * The index must lie within the items, since get throws otherwise; a null summary, vasData or
 * items gives null.
 */
internal fun getVasItem(data: RenewalsSummaryData?, index: Int): VasItem? {
    return data?.vasData?.items?.get(index)?.vasItem
}

internal fun getVasPrice(data: RenewalsSummaryData?, index: Int): String? {
    return data?.vasData?.items?.get(index)?.amount
}

/**
 * Only the first cart item is consulted; a missing cart item, key or additional info gives an
 * empty string.
 */
internal fun getCoverageInfo(cartData: RenewalsSummaryData?, currentVasKey: String): String {
    return (cartData?.cartItems?.getOrNull(0)?.vas?.get(currentVasKey)?.additionalInfo?.description)
        ?: ""
}

internal fun getCoverageTitle(cartData: RenewalsSummaryData?, currentVasKey: String): String {
    return (cartData?.cartItems?.getOrNull(0)?.vas?.get(currentVasKey)?.additionalInfo?.title)
        ?: ""
}

/**
 * The value added services sheet of the renewal summary: the services of the renewed products, each
 * to add to chosen products. Submitting hands the product ids with their chosen services to
 * onSubmit and closes the sheet; up closes it.
 */
class RenewalsVasFragment(
    private val data: RenewalsSummaryData? = null,
    private val onSubmit: (Map<Int, List<String>>) -> Unit = {}
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        // Re-created by the framework (rotation, process restore), it has lost its data and
        // callback, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // Each call builds a new ComposeView. Up dismisses the dialog, and submit forwards the map
    // unchanged to the constructor callback.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                RenewalsVasScreen(
                    data = data,
                    onUpClick = { dismissAllowingStateLoss() },
                    onSubmit = { onSubmit(it) }
                )
            }
        }
}
