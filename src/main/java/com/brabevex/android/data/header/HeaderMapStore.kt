package com.brabevex.android.data.header

/** The same store under the package the older list view model names. */
typealias HeaderMapStore = com.brabevex.android.data.store.HeaderMapStore
typealias FeatureFlags = com.brabevex.android.data.store.FeatureFlags
