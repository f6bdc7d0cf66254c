/*
 * Renders SomethingWentWrong for every back stack entry without reading the entry.
 */
package com.brabevex.android.dastavez

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.brabevex.android.dastavez.fallback.SomethingWentWrong

@Composable
internal fun NavigationContent(backStackEntry: NavBackStackEntry) {
    SomethingWentWrong()
}
