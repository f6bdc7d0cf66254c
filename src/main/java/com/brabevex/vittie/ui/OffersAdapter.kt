/*
 * Supplies the offer pager with one page per offer, built in code rather than inflated. Each page
 * is a horizontal row holding an optional image, loaded by Glide, and a text view for the details.
 * The page view itself is the key object returned to the pager, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.brabevex.vittie.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.bumptech.glide.Glide

/**
 * Pages of bank offers for the card option's offer pager: each page shows the offer's image, when
 * it has one, beside its details.
 */
class OffersAdapter(private val context: Context, private val offers: List<BankOffer>) : PagerAdapter() {

    override fun getCount(): Int = offers.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val offer = offers[position]
        // Density converts dp to pixels, so at density 2.0 the 24dp image becomes 48px and its 8dp
        // margin becomes 16px.
        val density = context.resources.displayMetrics.density
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // A null or empty image adds no ImageView, so the details start at the row's left edge.
        if (!offer.image.isNullOrEmpty()) {
            val imageSize = (24 * density).toInt()
            val image = ImageView(context)
            page.addView(image, LinearLayout.LayoutParams(imageSize, imageSize).apply {
                marginEnd = (8 * density).toInt()
            })
            Glide.with(context).load(offer.image).into(image)
        }
        val details = TextView(context).apply {
            text = offer.details
            ThemeUtil.setTextColor1(this)
            ThemeUtil.setFontFamily(this, FontType.REGULAR)
        }
        // A width of 0 with weight 1 makes the text take whatever space the image leaves and wrap
        // inside it.
        page.addView(details, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // The pager expects instantiateItem to attach the page to the container itself.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
