/*
 * Holds a single back-arrow icon lambda for a returns questions screen, built once at top level.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.theme.gray6

@JvmField
internal val returnsQuestionsBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.ArrowBack,
        contentDescription = "Back",
        tint = gray6
    )
}
