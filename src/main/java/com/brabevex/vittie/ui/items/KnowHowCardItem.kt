/*
 * Shows one remote image as a Groupie row: bind looks up the imageView in know_how_card_layout and
 * has Glide load imageUrl into it asynchronously.
 */
package com.brabevex.vittie.ui.items

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.brabevex.vittie.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class KnowHowCardItem(private val imageUrl: String) : Item<ViewHolder>() {

    override fun getLayout(): Int {
        return R.layout.know_how_card_layout
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val imageView = viewHolder.itemView.findViewById<ImageView>(R.id.imageView)
        Glide.with(imageView.context).load(imageUrl).into(imageView)
    }
}
