/*
 * Immutable record in which every field except id must be passed at construction, and id defaults
 * to null.
 */
package com.brabevex.vittie.domain.model.bincheck

data class BinData(
    val emi: Boolean,
    val country: String,
    val bankCode: String,
    val bank: String,
    val id: Any? = null,
    val hasError: Boolean,
    val type: String,
    val cardSubType: String,
    val brand: String,
    val objectType: String,
    val message: String,
    val canSave: Boolean
)
