package com.brabevex.android.returns.fragments

/**
 * Bundle keys that readers must match exactly.
 */
const val ITEM_IDS = "ITEM_IDS"

const val SOURCE = "SOURCE"

const val COMPOSITE_ITEM_IDS = "COMPOSITE_ITEM_IDS"
