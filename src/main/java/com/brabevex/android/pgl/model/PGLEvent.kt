package com.brabevex.android.pgl.model

import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.CI.PackageGroup

/** A sub-category section of the grid list: its package groups, with the wishlisted ids. */
data class PackageSection(val name: String?, val label: String?, val packageGroups: List<PackageGroup>, val wishLists: List<Int>?)

/** The sections of a category; selected is the index of the section to show first. */
data class PackageSectionsResponse(val selected: Int = 0, val sections: List<PackageSection>)

/** What the grid list shows: the sections, with the section to scroll to (null: none). */
sealed class PGLEvent {
    data class WishListClickEvent(val response: PackageSectionsResponse, val position: Int?) : PGLEvent()
}

/** A section of the older list: a header and its packages, with the wishlisted ids. */
data class Section(val header: String, val packages: List<CIPackage>, val wishLists: List<Int>)

data class SectionList(val sections: List<Section>)

data class ProductGrid(val packages: List<CIPackage>?, val wishLists: List<Int>)

/** The rows of the older list: a banner, the sections (with the one to show first), a grid, the footer. */
sealed class PglItem {
    data class Banner(val url: String) : PglItem()
    data class SectionListItem(val sectionList: SectionList, val selected: Int?) : PglItem()
    data class ProductGridItem(val productGrid: ProductGrid) : PglItem()
    object Footer : PglItem()
}
