/*
 * ColumnScope composable, so it can be called only inside a Column, and it shows one fixed,
 * unstyled text.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.RenewalsVasText() {
    Text("Oh Sheet")
}
