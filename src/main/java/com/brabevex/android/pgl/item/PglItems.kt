package com.brabevex.android.pgl.item

import android.widget.ImageView
import android.widget.TextView
import com.brabevex.android.GlideApp
import com.brabevex.android.R
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.CI.CISubCategory
import com.brabevex.android.model.CI.PackageGroup
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/** The rows of the grid package lists (pgl/GridPGLFragment, GridPGLFragmentOld). */

/** A section's title, across the grid. */
class HeaderItem(private val title: String?) : Item() {
    override fun getLayout() = R.layout.item_pgl_header
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.containerView.findViewById<TextView>(R.id.pglHeaderTitle).text = title
    }
}

/** A banner image across the grid; a tap calls imageListener. */
class ImagePlaceItem(private val url: String, private val imageListener: () -> Unit) : Item() {
    override fun getLayout() = R.layout.item_pgl_image_place
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val image = viewHolder.containerView.findViewById<ImageView>(R.id.pglPlaceImage)
        GlideApp.with(image).load(url).into(image)
        image.setOnClickListener { imageListener() }
    }
}

/** The row asking for what the user did not find; a tap calls listener (the lead form). */
class LeadItem(private val listener: () -> Unit) : Item() {
    override fun getLayout() = R.layout.item_pgl_lead
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.containerView.setOnClickListener { listener() }
    }
}

/** A sub-category's tab in the strip above the grid; a tap calls listener with its name. */
class SubCategoryItem(val value: CISubCategory, var selected: Boolean, private val listener: (String) -> Unit) : Item() {
    val name: String? get() = value.name
    override fun getLayout() = R.layout.item_pgl_sub_category
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val text = viewHolder.containerView.findViewById<TextView>(R.id.pglSubCategoryName)
        text.text = value.label ?: value.name
        text.isSelected = selected
        text.setOnClickListener { value.name?.let(listener) }
    }
}

/** Binds one grid cell: image, name, monthly rent and whether it is wishlisted (the heart). */
private fun bindCell(viewHolder: ViewHolder, image: String?, name: String?, rent: Int?, wishlisted: Boolean) {
    val view = viewHolder.containerView
    val imageView = view.findViewById<ImageView>(R.id.pglPackageImage)
    if (image != null) GlideApp.with(imageView).load(image).into(imageView) else imageView.setImageDrawable(null)
    view.findViewById<TextView>(R.id.pglPackageName).text = name
    view.findViewById<TextView>(R.id.pglPackageRent).text = if (rent == null) "" else view.context.getString(R.string.pgl_rent_per_month, rent)
    view.findViewById<ImageView>(R.id.pglWishlist).setImageResource(if (wishlisted) R.drawable.ic_heart_white_filled else R.drawable.ic_heart_white_empty)
}

/**
 * A package group's cell (half the grid's width): its first package's image and rent. permalink holds the
 * wishlisted ids; a tap opens the group (detailsListener), the heart toggles it (wishlistListener).
 */
class GridPackageItem(
    val categoryIndex: Int,
    val group: PackageGroup,
    private var permalink: List<Int>?,
    private val detailsListener: (PackageGroup) -> Unit,
    private val wishlistListener: (PackageGroup, GridPackageItem) -> Unit
) : Item() {
    fun updateWishList(wishList: List<Int>) { permalink = wishList }
    override fun getLayout() = R.layout.item_pgl_package
    override fun getSpanSize(spanCount: Int, position: Int) = 1
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val first = group.packages?.firstOrNull()
        bindCell(viewHolder, first?.thumbnails, group.name, first?.monthlyRental, permalink?.contains(group.id) == true)
        viewHolder.containerView.setOnClickListener { detailsListener(group) }
        viewHolder.containerView.findViewById<ImageView>(R.id.pglWishlist).setOnClickListener { wishlistListener(group, this) }
    }
}

/** A package's cell in the older grid: as GridPackageItem, for a package with its wishlisted ids. */
class GridPackageItemOld(
    val index: Int,
    val ciPackage: CIPackage,
    private var wishList: List<Int>,
    private val detailsListener: (CIPackage) -> Unit,
    private val wishlistListener: (CIPackage, GridPackageItemOld) -> Unit
) : Item() {
    fun setWishList(wishList: List<Int>) { this.wishList = wishList }
    override fun getLayout() = R.layout.item_pgl_package
    override fun getSpanSize(spanCount: Int, position: Int) = 1
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val image = ciPackage.thumbnails?.firstOrNull()?.sources?.firstOrNull()?.url
        bindCell(viewHolder, image, ciPackage.name, ciPackage.monthlyRental, wishList.contains(ciPackage.id))
        viewHolder.containerView.setOnClickListener { detailsListener(ciPackage) }
        viewHolder.containerView.findViewById<ImageView>(R.id.pglWishlist).setOnClickListener { wishlistListener(ciPackage, this) }
    }
}
