/*
 * Gson model holding the nav_items list; it is null, not empty, when the key is absent.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class BottomNavResponse(
    @SerializedName("nav_items") val navItems: List<NavItemsItem>? = null
)
