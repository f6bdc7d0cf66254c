/*
 * Holds a single back-arrow icon lambda for a returns details screen, built once at top level.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.theme.gray6

/**
 * "Back" is the accessibility description, and the icon is tinted gray6.
 */
@JvmField
internal val returnsDetailsBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.ArrowBack,
        contentDescription = "Back",
        tint = gray6
    )
}
