/*
 * Defines exactly two buy types, NEW and REFURBISHED, which carry no extra data.
 */
package com.brabevex.android.pdp.component

enum class BuyType {
    NEW,
    REFURBISHED
}
