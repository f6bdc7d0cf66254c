/*
 * Names five theme variants, matching the five AgoraColors schemes by name.
 */
package com.brabevex.android.common.ui.theme

enum class ThemeType {
    GENERIC,
    BUY_NEW,
    BUY_REFURB,
    RENT,
    UNLMTD,
}
