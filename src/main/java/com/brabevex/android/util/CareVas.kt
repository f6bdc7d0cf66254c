/*
 * Describes a care program item and forwards name, description, optional subtext and tnc to
 * VasItem, with default values for the key and for the heart-shield icon and light-blue star
 * background drawables.
 */
package com.brabevex.android.util

import com.brabevex.android.R

class CareVas(
    override val key: String = "BRABEVEX_CARE_PROGRAM",
    override val name: String,
    override val description: String,
    override val subtext: String?,
    override val tnc: String?,
    override val icon: Int = R.drawable.ic_heart_shield,
    override val backgroundId: Int = R.drawable.bg_stars_light_blue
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
