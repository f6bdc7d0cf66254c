package com.brabevex.android.home.fragment

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Suppress("MagicNumber")
internal class ProfileFragmentLoadUi73(private val shouldShowAlertDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Dismiss button: it only clears the flag, so the dialog hides with no other action.
        TextButton(onClick = {
            shouldShowAlertDialog.value = false
        }, content = ComposableSingletonsProfileFragment.lambda4)
    }
}
