/*
 * Defines one VasItem subclass with a fixed default key and orange icon and background drawables,
 * passing all its constructor values unchanged to the sealed base.
 */
package com.brabevex.android.util

import com.brabevex.android.R

@Deprecated("This is no longer a VAS")
class RentToOwnVas(
    override val key: String = "RentToOwnVas",
    override val name: String,
    override val description: String,
    override val subtext: String?,
    override val tnc: String?,
    override val icon: Int = R.drawable.ic_key_orange,
    override val backgroundId: Int = R.drawable.bg_stars_orange
) : VasItem(key, name, description, subtext, tnc, icon, backgroundId)
