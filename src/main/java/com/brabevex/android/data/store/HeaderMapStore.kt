package com.brabevex.android.data.store

/** The section headers of the older kids' package list: a package tag -> the header shown above it, in order. */
interface HeaderMapStore {
    val headerMap: LinkedHashMap<String, String>?
}

/** The headers as configured; each read is a fresh copy, so a caller may reorder it. */
class FeatureFlags : HeaderMapStore {
    override val headerMap: LinkedHashMap<String, String>
        get() = linkedMapOf("study" to "Study Tables & Chairs", "storage" to "Storage", "bed" to "Beds")
}
