/*
 * Serializable holder that pairs a numeric id with a type string.
 */
package com.brabevex.android.network.util

import java.io.Serializable

data class CancelOrderProductHeader(
    val id:Long,
    val type:String
) : Serializable
