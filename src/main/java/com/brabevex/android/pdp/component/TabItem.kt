/*
 * Pairs a tab's title with the composable content it shows; both properties can be reassigned.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable

data class TabItem (
var title: String,
var screen: @Composable () -> Unit)
