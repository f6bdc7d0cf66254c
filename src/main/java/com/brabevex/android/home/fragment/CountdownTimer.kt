package com.brabevex.android.home.fragment

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Counts the timer down by one after a second while it is still positive.
internal suspend fun countdownTimer(timer: MutableState<Int>) {
    // At zero or below, returns at once and leaves the value unchanged.
    if (timer.value > 0) {
        delay(1000L)
        timer.value -= 1
    }
}
