/*
 * Builds the body of a modal sheet that asks the user to confirm ending an autopay mandate. The
 * header's close action and the NO button only hide the sheet. CANCEL AUTOPAY reads the mandate id
 * from the loaded autopay data, asks the fragment's view model to delete that mandate, and then
 * hides the sheet. Both buttons first log the same analytics event, differing only in the "Cta"
 * value. The shared navigateToStatusScreen flag is set to true when the delete reports either
 * success or failure, so the status screen follows any finished attempt.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.autopay_controls.components.EndAutopayBottomSheet
import com.brabevex.android.pdp.component.BottomSheetHeader1
import com.brabevex.android.pdp.component.BottomSheetHeader1Data
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * isMandateDataDeleted sets whether the confirm button is enabled, and autopayControlsData
 * supplies the mandate id. Both are read as State values, so recomposition and each click see
 * their current contents.
 */
@OptIn(ExperimentalMaterialApi::class)
class EndAutopayBottomSheetContent(
    private val fragment: AutopayLayoutFragment,
    private val isMandateDataDeleted: State<UiState<Boolean>?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val autopayControlsData: State<UiState<AutopayControlsResponseDto?>?>,
    private val navigateToStatusScreen: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        Spacer(modifier = Modifier.height(1.dp))
        // The confirm button is disabled while the delete state is Loading, so a second tap cannot
        // start another delete while one is still running.
        EndAutopayBottomSheet(
            header = endAutopaySheetHeader(
                scope = scope,
                sheetState = sheetState
            ),
            content = ComposableSingletonsAutopayLayoutFragmentKt.lambda_1,
            isCta1Enabled = isMandateDataDeleted.value != UiState.Loading,
            cta1Text = "CANCEL AUTOPAY",
            cta2Text = "NO",
            onCtaClick2 = {
                Events.sendEvent(
                    fragment.requireContext(),
                    "My Autopay Mandates",
                    "ACM end mandate retention bottom sheet cta clicked",
                    hashMapOf(Pair("Cta", "no")),
                )
                scope.launch { sheetState.hide() }
            },
            onCtaClick1 = {
                Events.sendEvent(
                    fragment.requireContext(),
                    "My Autopay Mandates",
                    "ACM end mandate retention bottom sheet cta clicked",
                    hashMapOf(Pair("Cta", "cancel_autopay")),
                )
                val mandateId =
                    (autopayControlsData.value as? UiState.Success)
                        ?.data?.mandateInfo?.autopayMandateId

                mandateId?.let {
                    // This runs only when the data state is Success and carries a non-null mandate
                    // id. Otherwise no delete is requested, but the sheet is still hidden below.
                    // Both callbacks set the same flag, so failure also leads to the status
                    // screen.
                    fragment.viewModel.deleteMandate(
                        autopayControlsDataSource = Furlink.autopayControlsNetworkDataSource,
                        mandateId = it,
                        onSuccess = {
                            navigateToStatusScreen.value = true
                        },
                        onFailure = {
                            navigateToStatusScreen.value = true
                        }
                    )
                }
                scope.launch { sheetState.hide() }
            }
        )
    }
}

/** Header of the end-autopay sheet; its close hides the sheet. */
@OptIn(ExperimentalMaterialApi::class)
private fun endAutopaySheetHeader(scope: CoroutineScope, sheetState: ModalBottomSheetState): @Composable () -> Unit = {
    BottomSheetHeader1(
        data = BottomSheetHeader1Data("End Autopay", R.drawable.ic_blue_stop),
        onDismissed = { scope.launch { sheetState.hide() } }
    )
}
