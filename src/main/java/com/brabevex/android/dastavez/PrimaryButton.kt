package com.brabevex.android.dastavez

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.components.BlueShadowButton

/**
 * The filled main action of a KYC screen.
 */
@Composable
internal fun PrimaryButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    BlueShadowButton(text = text, onClick = { onClick() }, modifier = modifier, isFilled = true)
}
