package com.brabevex.android.util

import com.brabevex.android.model.CI.CIImages
import com.brabevex.android.model.CI.CIItem
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.MediaItem

/** A package's rooms, the items in each and its pictures, as the package page shows them. */
object PackageUtils {

    /** Room id to room name, in the package's order. */
    @JvmStatic
    fun getRooms(pkg: CIPackage): Map<String, String> =
        pkg.allRooms.orEmpty().filter { it.id != null }.associateTo(LinkedHashMap()) { it.id!! to (it.name ?: it.id!!) }

    @JvmStatic
    fun getItemsForRoom(pkg: CIPackage, roomId: String?): List<CIItem> =
        pkg.allRooms.orEmpty().filter { it.id == roomId }.flatMap { it.items.orEmpty() }

    /** The hero pictures, then (withItems) each item's pictures. */
    @JvmStatic
    fun getImages(pkg: CIPackage?, withItems: Boolean): ArrayList<MediaItem> {
        val images = ArrayList<MediaItem>()
        fun add(list: List<CIImages>?, title: String?) = list.orEmpty().forEach { image ->
            image.sources?.firstOrNull()?.url?.let { images.add(MediaItem().apply { imageUrl = it; this.title = title }) }
        }
        add(pkg?.heroImages, pkg?.name)
        if (withItems) pkg?.items.orEmpty().forEach { add(it.images, it.name) }
        return images
    }
}
