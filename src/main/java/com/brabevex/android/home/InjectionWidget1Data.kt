/*
 * Input for InjectionWidget1; a null card makes it draw an empty column.
 */
package com.brabevex.android.home

data class InjectionWidget1Data(
    val card: InjectionCardData?
)
