/*
 * Renders a titled list of a package's items into the shared section layout. Each bind clears the
 * rows container and inflates one row per item, with its name, its quantity and its first image. A
 * tap on a row reports the item's id and the row's image view.
 */
package com.brabevex.android.package_inclusion.sections

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brabevex.android.GlideApp
import com.brabevex.android.R
import com.brabevex.android.model.CI.CIItem
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/** The package's other items under a title; a tap on one reports its id and its picture. */
class ItemsSection(
    private val title: String,
    private val items: List<CIItem>,
    private val onItemClick: (Int, View) -> Unit
) : Item() {

    override fun getLayout(): Int = R.layout.item_inclusion_section

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val root = viewHolder.containerView
        root.findViewById<TextView>(R.id.sectionTitle).text = title
        val rows = root.findViewById<LinearLayout>(R.id.sectionRows)
        // Clearing first stops a recycled view from keeping the rows of an earlier bind.
        rows.removeAllViews()
        items.forEach { item ->
            val row = LayoutInflater.from(root.context).inflate(R.layout.item_pdp_row, rows, false)
            val image = row.findViewById<ImageView>(R.id.item_image)
            row.findViewById<TextView>(R.id.pdp_row_title).text = item.name
            // A quantity of 2 shows "x 2"; an item with no quantity gets an empty line.
            row.findViewById<TextView>(R.id.pdp_row_text).text = item.quantity?.let { "x $it" }
            // Only the first source of the first image is loaded; if any step of that chain is
            // null, the image view is left empty.
            item.images?.firstOrNull()?.sources?.firstOrNull()?.url?.let { GlideApp.with(image).load(it).into(image) }
            // An item without an id is reported with id 0.
            row.setOnClickListener { onItemClick(item.id ?: 0, image) }
            rows.addView(row)
        }
    }
}
