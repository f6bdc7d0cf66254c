package com.brabevex.android.home.model

/**
 * The profile model: an ordered, non-null list of menu entries.
 */
data class ProfileData(
    val menu: List<MenuData>,
)
