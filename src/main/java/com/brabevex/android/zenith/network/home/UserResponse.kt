/*
 * Carries the optional message and user held in putUser's response.
 */
package com.brabevex.android.zenith.network.home

data class UserResponse(
    val message: String? = null,
    val user: ZenithMeta.ZenithUserDto? = null,
)
