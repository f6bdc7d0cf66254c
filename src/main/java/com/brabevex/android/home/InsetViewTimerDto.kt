/*
 * Immutable holder for a timer's colour, icon and end date, kept as a raw string.
 */
package com.brabevex.android.home

import androidx.compose.ui.graphics.Color

data class InsetViewTimerDto(
        val backgroundColor: Color,
        val iconUrl: String,
        val iconAspectRatio: Double,
        val endDate: String,
    )
