package com.brabevex.android.util

/**
 * Interpolation helpers for the older screens' hand-driven animations.
 */
object AnimationUtils2 {
    /** The value at [fraction] of the way from [start] to [end] (0 gives start, 1 gives end). */
    @JvmStatic
    fun lerp(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction
}
