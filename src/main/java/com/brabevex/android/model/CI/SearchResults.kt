package com.brabevex.android.model.CI

import com.google.gson.annotations.SerializedName

/** A package search's answer: the matching packages, each under "data". */
data class SearchResults(@SerializedName("results") val results: List<SearchResult> = emptyList())
