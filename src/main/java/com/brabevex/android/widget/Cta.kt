/*
 * Holds a call-to-action, where action and type have defaults and only path is required.
 */
package com.brabevex.android.widget

import com.brabevex.android.util.Const

data class Cta(
    val action: Const.CtaAction = Const.CtaAction.CLICK, // Click
    val type: String = "Navigation", // Navigation
    val path: String
)
