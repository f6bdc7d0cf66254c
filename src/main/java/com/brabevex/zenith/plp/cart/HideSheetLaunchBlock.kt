package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState

/**
 * The suspending hide that LaunchHideSheet runs inside its launched coroutine.
 */
internal suspend fun hideSheetLaunchBlock(sheetState: ModalBottomSheetState) = sheetState.hide()
