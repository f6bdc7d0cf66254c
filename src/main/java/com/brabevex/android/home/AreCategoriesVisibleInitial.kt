/*
 * Supplies a fresh Compose state holding true, so the categories start out visible.
 */
package com.brabevex.android.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AreCategoriesVisibleInitial : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
