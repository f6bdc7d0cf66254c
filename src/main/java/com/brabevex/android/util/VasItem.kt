/*
 * Sealed base for VAS items; subclasses override its fields and may swap in other icon and
 * background drawables.
 */
package com.brabevex.android.util

import com.brabevex.android.R

sealed class VasItem(
    open val key: String,
    open val name: String,
    open val description: String,
    open val subtext: String?,
    open val tnc: String?,
    open val icon: Int = R.drawable.ic_heart_shield,
    open val backgroundId: Int = R.drawable.bg_stars_light_blue,
)
