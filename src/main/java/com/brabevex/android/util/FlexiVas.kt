/*
 * Builds a VasItem preset with the key FLEXI_CANCELLATION and a default icon and background. The
 * caller supplies the name and description, plus a subtext and tnc that may be null. Each value is
 * overridden as a property and also passed unchanged to the VasItem constructor.
 */
package com.brabevex.android.util

import com.brabevex.android.R

class FlexiVas(
    override val key: String = "FLEXI_CANCELLATION",
    override val name: String,
    override val description: String,
    override val subtext: String?,
    override val tnc: String?,
    override val icon: Int = R.drawable.ic_nav_arrow,
    override val backgroundId: Int = R.drawable.bg_stars_orange,

    ) : VasItem(
    key = key,
    name = name,
    description = description,
    subtext = subtext,
    tnc = tnc,
    icon = icon,
    backgroundId = backgroundId
)
