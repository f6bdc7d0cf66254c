/*
 * Describes an assured buyback item and forwards name, description, optional subtext and tnc to
 * VasItem, with default values for the key and for the rupee icon and violet star background
 * drawables.
 */
package com.brabevex.android.util

import com.brabevex.android.R

class BuyBackVas(
    override val key: String = "AssuredBuybackVas",
    override val name: String,
    override val description: String,
    override val subtext: String?,
    override val tnc: String?,
    override val icon: Int = R.drawable.ic_rupee_violet,
    override val backgroundId: Int = R.drawable.bg_stars_violet
) :
    VasItem(
        key,
        name,
        description,
        subtext,
        tnc,
        icon,
        backgroundId
    )
