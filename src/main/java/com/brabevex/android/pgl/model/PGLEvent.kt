package com.brabevex.android.pgl.model

import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.CI.PackageGroup

/** A sub-category section of the grid list: its package groups, with the wishlisted ids. */
data class PackageSection(val name: String?, val label: String?, val packageGroups: List<PackageGroup>, val wishLists: List<Int>?)

/** The sections of a category; code 200 when they are to be shown. */
data class PackageSectionsResponse @JvmOverloads constructor(val code: Int = 200, val sections: List<PackageSection>?)

/** Package groups to show as one grid, with the wishlisted ids. */
data class PackageGroupsResponse(val code: Int = 200, val groups: List<PackageGroup>?, val permalinks: List<Int>?)

/** What the grid list shows: the sections (with the position to scroll to, null: none), a grid of groups, the lead row, an image row. */
sealed class PGLEvent {
    data class WishListClickEvent(val response: PackageSectionsResponse, val position: Int?) : PGLEvent()
    data class PackageClickEvent(val response: PackageGroupsResponse) : PGLEvent()
    object LeadClickEvent : PGLEvent()
    data class ImagePlaceClickEvent(val url: String) : PGLEvent()
}

/** A section of the older list: a header and its packages, with the wishlisted ids. */
data class Section(val header: String, val packages: List<CIPackage>, val wishLists: List<Int>)

data class SectionList(val status: Int = 200, val sections: List<Section>?)

data class ProductGrid(val status: Int = 200, val packages: List<CIPackage>?, val wishLists: List<Int>)

/** The rows of the older list: a banner, the sections (with the one to show first), a grid, the footer. */
sealed class PglItem {
    data class Banner(val url: String) : PglItem()
    data class SectionListItem(val sectionList: SectionList, val selected: Int?) : PglItem()
    data class ProductGridItem(val productGrid: ProductGrid) : PglItem()
    object Footer : PglItem()
}
