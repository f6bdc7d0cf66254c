/*
 * Wraps a list of GenericQuestion values so the whole set can travel through Java serialization
 * together.
 */
package com.brabevex.android.component

import java.io.Serializable

data class GenericEnrichments(
    val questions: List<GenericQuestion>
) : Serializable
