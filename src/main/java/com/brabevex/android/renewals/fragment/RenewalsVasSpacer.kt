/*
 * Parameterless composable with an empty body, callable from any composable.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.Composable

@Composable
fun RenewalsVasSpacer() {
    // Renders nothing.
}
