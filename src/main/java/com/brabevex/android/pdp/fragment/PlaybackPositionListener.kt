package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState

// Keeps the video's playback position so it survives recomposition
internal fun playbackPositionListener(playbackPosition: MutableState<Long>): (Long) -> Unit = {
    playbackPosition.value = it
}
