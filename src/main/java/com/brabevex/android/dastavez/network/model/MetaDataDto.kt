package com.brabevex.android.dastavez.network.model

/**
 * Untyped metadata holder; the single field carries no serialized name.
 */
data class MetaDataDto(val any: Any? = null)
