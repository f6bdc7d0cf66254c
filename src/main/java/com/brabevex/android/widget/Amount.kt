/*
 * Holds a monetary amount as display text plus its numeric value, Java-serializable.
 */
package com.brabevex.android.widget

import java.io.Serializable

data class Amount(
    val displayText: String,
    val value: Double
): Serializable
