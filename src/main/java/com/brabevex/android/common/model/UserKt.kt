/*
 * Maps the network login DTOs to the User and SessionToken models by position, so arguments must
 * follow constructor order. A null DTO session token stays null.
 */
@file:JvmName("UserKt")

package com.brabevex.android.common.model

import com.brabevex.android.network.login.model.SessionTokenDto
import com.brabevex.android.network.login.model.UserDto

fun SessionTokenDto.toSessionToken(): SessionToken {
    return SessionToken(
        expiry, medium, cityId, token
    )
}

fun UserDto.toUser(): User {
    return User(
        emailId,
        sessionToken?.toSessionToken(),
        identifier,
        isLoggedIn,
        contactNo,
        id,
        firstName,
        errors,
        whatsappConsentStatus
    )
}
