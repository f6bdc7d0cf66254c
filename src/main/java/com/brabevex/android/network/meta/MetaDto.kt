/*
 * Groups an optional ghost user and user, each null when its JSON key is missing.
 */
package com.brabevex.android.network.meta

import com.brabevex.android.network.login.model.UserDto
import com.google.gson.annotations.SerializedName

data class MetaDto(
    @SerializedName("ghost_user")
    val ghostUser: GhostUserDto? = null,
    @SerializedName("user")
    val user: UserDto? = null
)
