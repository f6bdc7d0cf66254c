/*
 * Shows a "No, Keep Account" text button in the orange500 color resource. Its only effect is
 * setting the shared dialog flag to false, which closes the dialog without opening the deletion
 * form.
 */
package com.brabevex.android.home.fragment

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import com.brabevex.android.R

@Suppress("MagicNumber")
internal class KeepAccountButton(private val shouldShowAlertDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = {
            shouldShowAlertDialog.value = false
        }, content = { Text(text = "No, Keep Account", color = colorResource(id = R.color.orange500)) })
    }
}
