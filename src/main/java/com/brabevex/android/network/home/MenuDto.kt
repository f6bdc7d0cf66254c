/*
 * Menu entry with a name, a title and profile deep-link data, each optional.
 */
package com.brabevex.android.network.home

data class MenuDto(
    val name: String? = null,
    val title: String? = null,
    val data: ProfileDeeplinkDto? = null,
)
