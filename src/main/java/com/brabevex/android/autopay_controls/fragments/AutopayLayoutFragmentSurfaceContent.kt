/*
 * Builds the screen as a ModalBottomSheetLayout. Its body draws layoutData only once it is a
 * Success, as a lazy list of a top bar, one LayoutWidgetComponent per widget and a button that
 * opens the sheet through showAutopaySheet in scope; any other non-null state shows LoadingScreen,
 * and null shows nothing. The sheet's content comes from EndAutopayBottomSheetContent, which is
 * given the mandate-deletion state, the fragment's autopay data and the navigateToStatusScreen
 * flag. Once that flag turns true, the LaunchedEffect moves to the status fragment through the
 * ComposeView's NavController.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.component.LayoutWidgetComponent
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.ui.UiState
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The end-autopay screen: the AUTOPAY_INFO layout under an "End Autopay" top bar, and a button
 * that opens the end-autopay sheet. Once the sheet has asked to end the mandate, the status
 * screen opens.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AutopayLayoutFragmentSurfaceContent(
    layoutData: State<UiState<HomeResponseV2Dto?>?>,
    isMandateDataDeleted: State<UiState<Boolean>?>,
    fragment: AutopayLayoutFragment,
    gson: Gson,
    scope: CoroutineScope,
    thisApply: ComposeView,
    sheetState: ModalBottomSheetState
) {
    // Observed from the fragment's view model and passed only to the sheet, not to the list.
    val autopayControlsData = fragment.viewModel.autopayControlsData.observeAsState()
    // remember keeps the flag across recompositions; it starts false, so nothing navigates on
    // first composition.
    val navigateToStatusScreen = remember { mutableStateOf(false) }
    // Keyed on the flag's value, the effect restarts each time it changes; the check makes the
    // start on first composition, and any change to false, do nothing.
    LaunchedEffect(key1 = navigateToStatusScreen.value) {
        if (navigateToStatusScreen.value) {
            thisApply.findNavController().navigate(R.id.action_autopayLayoutFragment_to_autopayStatusFragment)
        }
    }
    ModalBottomSheetLayout(
        modifier = Modifier.fillMaxSize(),
        sheetContent = {
            with(EndAutopayBottomSheetContent(fragment, isMandateDataDeleted, scope, sheetState, autopayControlsData, navigateToStatusScreen)) {
                Content()
            }
        },
        sheetState = sheetState,
        sheetBackgroundColor = gray8.copy(.02f),
        scrimColor = gray8.copy(.5f)
    ) {
        val layout = layoutData.value
        if (layout is UiState.Success) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item { with(AutopayTopBarItem(fragment)) { TopBarItem() } }
                // WidgetItemKey gives each widget a key, so the list can keep item state when the
                // data changes; null data gives an empty list, leaving only the top bar and the
                // button.
                itemsIndexed(layout.data?.widgets ?: listOf(), key = WidgetItemKey) { _, widget ->
                    LayoutWidgetComponent(widget, gson = gson)
                }
                item {
                    BlueShadowButton(
                        text = "END AUTOPAY",
                        onClick = { scope.launch { showAutopaySheet(sheetState) } },
                        modifier = Modifier.fillMaxWidth().padding(24.dp)
                    )
                }
            }
        } else if (layout != null) {
            // Any non-Success state is handed whole to LoadingScreen, filling the screen instead
            // of the list.
            Box(modifier = Modifier.fillMaxSize()) { LoadingScreen(layout) }
        }
    }
}
