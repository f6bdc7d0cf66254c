/*
 * Holds an optional menu list, which Gson reads from the JSON key menu.
 */
package com.brabevex.android.network.home

data class ProfileDto(
    val menu: List<MenuDto> ?= null
)
