package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet is hidden and can only be called from a coroutine.
 */
internal suspend fun hideSheetCoroutine(sheetState: ModalBottomSheetState) = sheetState.hide()
