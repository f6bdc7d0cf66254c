/*
 * Provides a composable lambda that draws nothing, for slots that require content.
 */
package com.brabevex.android.home.fragment

import androidx.compose.runtime.Composable

internal val plpEmptyContent = @Composable {}
