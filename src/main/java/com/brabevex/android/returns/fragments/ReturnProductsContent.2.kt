package com.brabevex.android.returns.fragments

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.returns.models.ReturnProductData
import com.brabevex.android.returns.models.ReturnProductsBottomSheetType
import com.brabevex.android.ui.UiState

import kotlinx.coroutines.launch

class ReturnProductsContent(
    private val fragment: ReturnProductsFragment,
    private val composeView: ComposeView,
) {

    @Composable
    fun Content() {
        val returnProducts = fragment.viewModel.returnProducts.observeAsState()
        // Selections survive recomposition but not configuration change, because remember is used
        // instead of rememberSaveable.
        val selectedItems = remember { mutableStateMapOf<String, ReturnProductData.Companion.ReturnProductData>() }
        // Rejecting Expanded keeps the sheet between Hidden and HalfExpanded, so both drags and
        // calls that would fully expand it are refused.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmStateChange = { it != ModalBottomSheetValue.Expanded },
        )
        // This state and pickupAddressData are shared by the sheet and screen content, so either
        // side can change what the other shows.
        val customBottomSheet = remember { mutableStateOf<ReturnProductsBottomSheetType?>(null) }

        val scope = rememberCoroutineScope()
        val pickupAddressData = remember { mutableStateOf<PickupAddressData?>(null) }

        LaunchedEffect(Unit) {
            if (!sheetState.isVisible) {
                sheetState.hide()
            }
        }
        // Back is intercepted only while the sheet is visible, so the first press hides the sheet
        // instead of leaving the screen.
        BackHandler(sheetState.isVisible) {
            scope.launch {
                sheetState.hide()
            }
        }
        (returnProducts.value as? UiState.Success<*>)?.data?.let { data ->
            if (data is ReturnProductData.Companion.ReturnProductData) {
                // The constant key runs this once per entry into composition; a later Success with
                // different data does not call it again.
                LaunchedEffect(null) {
                    fragment.onReturnDataFetched(data)
                }
            }
        }

        ModalBottomSheetLayout(
            sheetContent = {
                ReturnProductsSheetContent(
                    fragment,
                    customBottomSheet,
                    pickupAddressData,
                    selectedItems,
                    returnProducts,
                    composeView,
                    scope,
                    sheetState,
                )
            },
            sheetState = sheetState,
            sheetBackgroundColor = gray8.copy(alpha = 0.02f),
            scrimColor = gray8.copy(0.5f),
            content = {
                ReturnProductsScreenContent(
                    returnProducts,
                    selectedItems,
                    fragment,
                    scope,
                    sheetState,
                    customBottomSheet,
                    pickupAddressData,
                )
            },
        )
    }
}
