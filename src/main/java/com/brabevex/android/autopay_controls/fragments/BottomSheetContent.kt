/*
 * Supplies the body of a modal bottom sheet as a composable lambda over a column scope, chosen by
 * a shared string key. When the key equals RENEW_AUTOPAY it draws BottomSheet1 with a close icon.
 * Both the icon and BottomSheet1's third argument call dismissSheet, which hides the sheet and
 * clears the key so the branch stops matching.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.pdp.component.BottomSheet1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetContent(
    private val showBottomSheet: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // The 1dp spacer is drawn for every key, so the column is never empty even when no branch
        // matches.
        Spacer(modifier = Modifier.height(1.dp))
        if (showBottomSheet.value == "RENEW_AUTOPAY") {
            BottomSheet1(
                {
                    IconButton(onClick = { dismissSheet() }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                },
                ComposableSingletonsAutopayControlsFragmentKt.lambda_1,
                { dismissSheet() },
                buttonText = "Ok. understood"
            )
        }
    }

    // Hides the sheet and clears the key of the sheet being shown
    private fun dismissSheet() {
        // hide() suspends until the animation ends, so it runs in the launched coroutine, and the
        // key below is cleared at once without waiting for it.
        scope.launch { sheetState.hide() }
        showBottomSheet.value = ""
    }

}
