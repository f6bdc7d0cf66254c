package com.brabevex.android.package_inclusion.sections

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.model.CI.FeatureStory
import com.brabevex.android.model.CI.Specifications
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * A titled block of an item's details: a plain text (measurements), its feature stories (a tap on
 * one reports where it stands, to scroll there) or its specifications as "key: value" lines.
 */
class DetailSection(
    private val title: String,
    private val text: String?,
    private val features: List<FeatureStory>?,
    private val specs: List<Specifications>?,
    private val onFeatureClick: (Int) -> Unit
) : Item() {

    override fun getLayout(): Int = R.layout.item_inclusion_section

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val root = viewHolder.containerView
        root.findViewById<TextView>(R.id.sectionTitle).text = title
        val rows = root.findViewById<LinearLayout>(R.id.sectionRows)
        rows.removeAllViews()
        fun row(line: CharSequence?): View = TextView(root.context).apply { this.text = line }.also { rows.addView(it) }
        text?.let { row(it) }
        features?.forEach { feature ->
            row(listOfNotNull(feature.heading, feature.desc).joinToString("\n")).setOnClickListener { onFeatureClick(it.top + rows.top + root.top) }
        }
        specs?.forEach { row("${it.key}: ${it.value}") }
    }
}
