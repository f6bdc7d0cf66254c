/*
 * Builds a modal bottom sheet over the subscription details content. The sheet, the content and
 * the back handler all share one sheet state and one coroutine scope, so any of them can drive the
 * sheet.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.theme.gray8
import java.text.SimpleDateFormat

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionDetailsSheetScreen(
    appState: AgoraAppState?,
    fragment: SubscriptionDetailsFragment,
    composeView: ComposeView,
    inputDateFormat: SimpleDateFormat,
    outputDateFormat: SimpleDateFormat,
) {
    // The sheet starts hidden and skips the half-expanded stop, and IsNotHalfExpanded is passed as
    // the confirmValueChange check on state changes.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = IsNotHalfExpanded,
        skipHalfExpanded = true
    )
    // Boolean state that survives recomposition, starts false and goes only to the content.
    val condition = remember {
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()
    // Back presses are taken here only while the sheet is visible; otherwise they fall through to
    // the usual back handling.
    BackHandler(
        enabled = modalBottomSheetState.isVisible,
        HideSheetAction(coroutineScope, modalBottomSheetState)
    )
    // The sheet background is gray8 at 2% alpha, and the scrim behind it is gray8 at 50%.
    ModalBottomSheetLayout(
        sheetContent = {
            SubscriptionDetailsSheet(
                appState,
                coroutineScope,
                modalBottomSheetState,
                fragment,
                composeView
            )
        },
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = gray8.copy(alpha = 0.02f),
        scrimColor = gray8.copy(alpha = 0.5f),
        content = {
            SubscriptionDetailsContent(
                fragment, inputDateFormat, outputDateFormat,
                coroutineScope, modalBottomSheetState, condition
            )
        }
    )
}
