package com.brabevex.android.redux.util

import java.util.Collections

/** A copy no one can change, in the same order: what a state keeps. */
fun <K, V> Map<K, V>.toImmutableMap(): Map<K, V> = Collections.unmodifiableMap(LinkedHashMap(this))
