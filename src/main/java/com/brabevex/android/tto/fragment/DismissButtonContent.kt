/*
 * Shows a text button that hides the alert dialog by setting its shared visibility state to false,
 * and does nothing else.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DismissButtonContent(private val shouldShowAlertDialog: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                shouldShowAlertDialog.value = false
            }
        ) {

        }
    }
}
