/*
 * Plain callback that launches a coroutine in the given scope to run HideSheetEffect, so
 * non-suspending UI handlers can hide the sheet; it returns without waiting.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchHideSheetAction(private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) : () -> Unit {
    operator override fun invoke() {
        scope.launch {
            HideSheetEffect(sheetState)()
        }
    }
}
