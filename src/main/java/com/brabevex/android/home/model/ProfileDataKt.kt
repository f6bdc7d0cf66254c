/*
 * Maps profile DTOs to UI models. A null menu becomes an empty list, null entries are dropped, and
 * missing strings become "".
 */
@file:JvmName("ProfileDataKt")

package com.brabevex.android.home.model

import com.brabevex.android.network.home.MenuDto
import com.brabevex.android.network.home.ProfileDto

fun ProfileDto.toProfileData() = ProfileData(
    menu = menu?.mapNotNull {
        it?.toMenuData()
    } ?: emptyList()
)

fun MenuDto.toMenuData() = MenuData(
    name = name ?: "",
    title = title ?: "",
    data = ProfileDeeplinkData(data?.deeplink ?: "")
)
