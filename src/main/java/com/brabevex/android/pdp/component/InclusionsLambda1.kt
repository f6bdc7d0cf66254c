/*
 * Composable with an empty body, so calling it emits no UI.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable

@Composable
fun InclusionsLambda1() {

}
