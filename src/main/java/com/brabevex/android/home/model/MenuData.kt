package com.brabevex.android.home.model

/**
 * Holds one menu entry's name, title and deeplink; all non-null.
 */
data class MenuData(
    val name: String,
    val title: String,
    val data: ProfileDeeplinkData,
)
