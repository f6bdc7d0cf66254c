/*
 * Shows recently viewed packages in the order of the given list. Each card is drawn with
 * TrendingPackagesAdapter's PackageHolder, so these cards match the trending ones. A tap forwards
 * the bound package to recentlyViewedListener.
 */
package com.brabevex.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.model.CI.CIPackage

/** The older home's recently viewed packages, newest first as given; a tap opens the package through the listener. */
class RecentlyViewedAdapter(private val packages: List<CIPackage>) :
    RecyclerView.Adapter<TrendingPackagesAdapter.PackageHolder>() {
    var recentlyViewedListener: RecentlyViewedListener? = null

    interface RecentlyViewedListener {
        fun openPackageDetails(cipPackages: CIPackage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TrendingPackagesAdapter.PackageHolder(parent)

    override fun getItemCount() = packages.size

    override fun onBindViewHolder(holder: TrendingPackagesAdapter.PackageHolder, position: Int) {
        val pkg = packages[position]
        holder.bind(pkg)
        // The package is captured per bind. With no listener set, the tap is ignored.
        holder.itemView.setOnClickListener { recentlyViewedListener?.openPackageDetails(pkg) }
    }
}
