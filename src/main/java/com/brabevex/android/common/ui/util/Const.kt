/*
 * Holds shared UI defaults and string and integer constants: widget keys, variant names, banner
 * labels and fallback values used elsewhere.
 */
package com.brabevex.android.common.ui.util

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray7

object Const {

    /**
     * Text style and color are plain vals, not const, because const only allows primitives and
     * strings.
     */
    val DEFAULT_TEXT_STYLE = AgoraTextStyle.H14.workSans.regular
    val DEFAULT_TEXT_COLOR = gray7

    const val BRABEVEX_RENTALS = 1
    const val BRABEVEX_UNLMTD = 2
    const val RENEWALS_PAYMENT_BREAKUP_VARIANT_A = "variantA_renewals_payment_breakup"
    const val RENEWALS_PAYMENT_BREAKUP_VARIANT_B = "variantB_renewals_payment_breakup"
    /**
     * Plain integer duration with no unit attached; its meaning depends on the caller.
     */
    const val DURATION_CROSS_FADE = 250


    /**
     * Key values do not always follow the constant names: CAROUSEL_WIDGET_2 holds CAROUSEL_2 and
     * NEW_CAROUSEL_WIDGET_1 holds CAROUSEL_1, so any matching must use the string values.
     */
    const val KEY_BANNER_WIDGET_1 = "BANNER"
    const val KEY_VERTICAL_PRODUCT_LIST= "VERTICAL_PRODUCT_LIST"
    const val KEY_CATEGORY_GRID_WIDGET= "CATEGORY_GRID"
    const val KEY_CAROUSEL_WIDGET_1 = "CAROUSEL_WIDGET_1"
    const val KEY_CAROUSEL_WIDGET_2 = "CAROUSEL_2"
    const val KEY_CAROUSEL_WIDGET_3 = "CAROUSEL_WIDGET_3"
    const val KEY_NEW_CAROUSEL_WIDGET_1 = "CAROUSEL_1"
    const val KEY_BUY_RENT_WIDGET = "BUY_RENT"
    const val KEY_OFFER_TILE = "OFFER_TILE"
    const val KEY_OPTION_WIDGET = "OPTION_WIDGET"
    const val KEY_PRODUCT_TILE_1 = "PRODUCT_TILE_1"
    const val KEY_PRODUCT_TILE_2 = "PRODUCT_TILE_2"
    const val KEY_PRODUCT_TILE_3 = "PRODUCT_TILE_3"
    const val KEY_PRODUCT_TILE_5 = "PRODUCT_TILE_5"
    const val KEY_PRODUCT_TILE_6 = "PRODUCT_TILE_6"
    const val KEY_IMAGE_TILE = "IMAGE_TILE"
    const val KEY_HORIZONTAL_LIST_1 = "HORIZONTAL_LIST_1"
    const val KEY_INJECTION_WIDGET_1 = "INJECTION_WIDGET_1"
    const val KEY_INJECTION_WIDGET_2 = "INJECTION_WIDGET_2"
    const val KEY_INJECTION_COMPONENT = "INJECTION_COMPONENT_1"
    const val KEY_GRID_WIDGET_1 = "GRID_WIDGET_1"

    /**
     * Human-readable widget names containing spaces, unlike the upper-case keys above.
     */
    const val WIDGET_INCOMPLETE_CHECKOUT_BANNER = "Incomplete Checkout Banner"
    const val WIDGET_WISHLIST_BANNER = "Wishlist Banner"


    const val DEFAULT_HOME_SOFA_IMAGE ="https://cdn.example/HomeLayoutIcons/HomeRentBuySofaImages.png"

    const val CLOUDINARY_NAMES_TRANSFORMATION_DEFAULT = "lenco_defaults"
    const val MEDIUM = "android"

    const val DEFAULT_ERROR_TITLE = "Something went sideways"
}
