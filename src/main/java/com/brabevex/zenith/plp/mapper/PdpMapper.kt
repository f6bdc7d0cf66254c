/*
 * Pulls image URLs from catalogue image lists by type tag: every hero URL, or the first
 * measurements URL.
 */
package com.brabevex.zenith.plp.mapper

import com.brabevex.android.zenith.network.catalogue.ImagesItemDto

/**
 * A hero entry whose url is null becomes an empty string.
 */
fun List<ImagesItemDto?>?.toUrlList(): List<String>? {
    return this
        ?.filter { it?.types?.contains("hero") == true }
        ?.map { it?.url ?: "" }
}

fun List<ImagesItemDto?>?.getDimensionImage(): String? {
    return this
        ?.filter { it?.types?.contains("measurements") == true }
        ?.map { it?.url?: "" }
        ?.getOrNull(0)
}
