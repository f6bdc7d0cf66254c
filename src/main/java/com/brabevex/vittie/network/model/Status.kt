/*
 * Two-value result marker, holding either SUCCESS or ERROR.
 */
package com.brabevex.vittie.network.model

enum class Status {
    SUCCESS,
    ERROR
}
