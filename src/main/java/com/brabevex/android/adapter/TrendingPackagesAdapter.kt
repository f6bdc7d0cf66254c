/*
 * Shows featured packages as fixed-width cards in a row and hands a tapped package to
 * trendingPackageListener. PackageHolder builds its card entirely in code. RecentlyViewedAdapter
 * also uses PackageHolder, so a change to its layout or its bind affects both lists. A null
 * featured object or a null package list gives an empty adapter.
 */
package com.brabevex.android.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.GlideApp
import com.brabevex.android.model.CI.CIFeaturedPackages
import com.brabevex.android.model.CI.CIPackage

/** The older home's trending packages, in a row: each card shows a package's picture, name and monthly rent; a tap goes to the listener. */
class TrendingPackagesAdapter(private val context: Context?, featured: CIFeaturedPackages?) :
    RecyclerView.Adapter<TrendingPackagesAdapter.PackageHolder>() {
    private val packages: List<CIPackage> = featured?.packages.orEmpty()
    var trendingPackageListener: TrendingPackageListener? = null

    interface TrendingPackageListener {
        fun onPackageClicked(cipPackage: CIPackage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PackageHolder(parent)

    override fun getItemCount() = packages.size

    override fun onBindViewHolder(holder: PackageHolder, position: Int) {
        val pkg = packages[position]
        holder.bind(pkg)
        holder.itemView.setOnClickListener { trendingPackageListener?.onPackageClicked(pkg) }
    }

    /** A package card built in code: picture above, then name and "₹rent/mo". */
    class PackageHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        /**
         * The card width is 160dp in pixels and the image is two-thirds as tall. At density 3.0
         * that is 480 by 320 px.
         */
        val size = (160 * resources.displayMetrics.density).toInt()
        layoutParams = RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, LinearLayout.LayoutParams(size, size * 2 / 3))
        addView(TextView(context))
        addView(TextView(context))
    }) {
        fun bind(pkg: CIPackage) {
            val row = itemView as LinearLayout
            val image = row.getChildAt(0) as ImageView
            (row.getChildAt(1) as TextView).text = pkg.name
            (row.getChildAt(2) as TextView).text = pkg.monthlyRental?.let { "₹$it/mo" }.orEmpty()
            // The low resolution URL wins. Otherwise the first source of the first thumbnail is
            // used, and any missing step yields null.
            val url = pkg.lowResUrl ?: pkg.thumbnails?.firstOrNull()?.sources?.firstOrNull()?.url
            // Without a URL, the drawable is removed so a recycled card does not show another
            // package's picture.
            if (url != null) GlideApp.with(image).load(url).into(image) else image.setImageDrawable(null)
        }
    }
}
