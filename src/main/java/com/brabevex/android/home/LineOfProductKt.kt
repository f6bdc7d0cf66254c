/*
 * Converts between product group strings, the LineOfProduct enum, badge labels and Compose badge
 * colours. toLineOfProductEnum parses group values, and the enum extensions then give a badge
 * label plus its background and text colours. toLineOfProduct and the String colour function start
 * instead from a label such as "BRAND NEW", so their label strings must match the ones
 * toProductTagText returns.
 */
@file:JvmName("LineOfProductKt")

package com.brabevex.android.home

import androidx.compose.ui.graphics.Color

import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.navy3
import com.brabevex.android.common.ui.theme.navy7
import com.brabevex.android.common.ui.theme.orange3
import com.brabevex.android.common.ui.theme.orange7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.Const

/**
 * Both the group value and "BRABEVEX_RENTAL" map to RENT; any other string returns null.
 */
fun String.toLineOfProductEnum(): LineOfProduct? {
    return when (this) {
        Const.ProductGroup.BUY_NEW.value -> LineOfProduct.BUY_NEW
        Const.ProductGroup.BUY_REFURBISHED.value -> LineOfProduct.BUY_REFURBISHED
        Const.ProductGroup.RENT.value, "BRABEVEX_RENTAL" -> LineOfProduct.RENT
        else -> null
    }
}

fun LineOfProduct.toProductTagText(): String {
    return when (this) {
        LineOfProduct.BUY_NEW -> "BRAND NEW"
        LineOfProduct.BUY_REFURBISHED -> "REFURBISHED"
        LineOfProduct.RENT -> "RENT"
        else -> ""
    }
}

/**
 * Maps a badge label back to an enum name through valueOf of the Const group value, which throws
 * IllegalArgumentException unless that value equals a constant name; unknown labels fall back to
 * RENT, so "USED" gives "RENT".
 */
fun String.toLineOfProduct(): String {
    return when (this) {
        "BRAND NEW" -> LineOfProduct.valueOf(Const.ProductGroup.BUY_NEW.value).name
        "REFURBISHED" -> LineOfProduct.valueOf(Const.ProductGroup.BUY_REFURBISHED.value).name
        "RENT" -> LineOfProduct.valueOf(Const.ProductGroup.RENT.value).name
        else -> LineOfProduct.valueOf(Const.ProductGroup.RENT.value).name
    }
}

fun LineOfProduct.toProductTagBackgroundColor(): Color {
    return when (this) {
        LineOfProduct.BUY_NEW -> navy3
        LineOfProduct.BUY_REFURBISHED -> minty3
        LineOfProduct.RENT -> orange3
        else -> white
    }
}

fun LineOfProduct.toProductTagTextColor(): Color {
    return when (this) {
        LineOfProduct.BUY_NEW -> navy7
        LineOfProduct.BUY_REFURBISHED -> minty6
        LineOfProduct.RENT -> orange7
        else -> Color.Black
    }
}


/**
 * Uses the same label-to-colour pairs as the enum background mapping; unrecognised labels,
 * including empty, get white.
 */
fun String.toProductTagBackgroundColor(): Color {
    return when (this) {
        "BRAND NEW" -> navy3
        "REFURBISHED" -> minty3
        "RENT" -> orange3
        else -> white
    }
}
