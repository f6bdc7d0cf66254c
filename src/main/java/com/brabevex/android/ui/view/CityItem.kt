package com.brabevex.android.ui.view

import android.widget.ImageView
import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.model.City
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/** A city tile of the short city grid: its picture (when it has one) and name; a tap chooses it. */
class CityItem(
    private val city: City,
    private val onClick: (City) -> Unit,
) : Item<ViewHolder>() {

    override fun getLayout(): Int = R.layout.item_older_city_tile

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.older_city_name).text = city.name
        val image = view.findViewById<ImageView>(R.id.older_city_image)
        city.localImageUrl?.let { image.setImageResource(it) } ?: image.setImageDrawable(null)
        view.setOnClickListener { onClick(city) }
    }
}
