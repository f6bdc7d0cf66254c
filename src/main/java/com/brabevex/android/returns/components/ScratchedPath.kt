/*
 * Pairs an Android graphics Path with a width that defaults to 50f.
 */
package com.brabevex.android.returns.components

import android.graphics.Path

data class ScratchedPath(
    val path: Path,
    val width: Float = 50f
)
