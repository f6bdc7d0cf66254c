package com.brabevex.android.home

import androidx.annotation.DrawableRes

/** A room of the older home's room strip: its name, local art and, when the server has one, its image. */
data class RoomItem(val name: String, @DrawableRes val imageResource: Int, val imageUrl: String? = null) {
    companion object {
        /** Stands in a room's place while rooms load; drawn as a shimmer and not clickable. */
        @JvmField val PLACEHOLDER = RoomItem("", 0)
    }
}
