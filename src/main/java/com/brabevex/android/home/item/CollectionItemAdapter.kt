/*
 * A RecyclerView adapter that shows a fixed list of Collection entries as rows with an image and a
 * caption. The layout manager creates holders through onCreateViewHolder, fills them in
 * onBindViewHolder and sizes the list from getItemCount. A row click sends the collection's title
 * to whatever listener is stored in onCollectionClick.
 */
package com.brabevex.android.home.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.brabevex.android.R
import com.brabevex.android.GlideApp
import com.brabevex.android.home.model.Collection
import com.brabevex.android.util.ImageUrls

class CollectionItemAdapter(private val dataSet: List<Collection>) :
    RecyclerView.Adapter<CollectionItemAdapter.ViewHolder>() {

    /**
     * This is read when a row is tapped, not when it is bound, so a listener assigned after
     * binding still receives clicks. While it is null, clicks do nothing.
     */
    var onCollectionClick : OnCollectionClick? = null

    interface OnCollectionClick {
        fun onClick(collection : String);
    }

    /**
     * Each holder looks up its two views once, so rebinding a recycled row does not repeat
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var collection_image: ImageView
        var collection_caption: TextView

        init {
            collection_image = itemView.findViewById<View>(R.id.collection_image) as ImageView
            collection_caption = itemView.findViewById<View>(R.id.collection_caption) as TextView
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_collection, viewGroup, false)
        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val collection = dataSet.get(position);
        // The image is centre-cropped, fades in, and is cached on disk both as the original data
        // and as the transformed result.
        GlideApp.with(viewHolder.collection_image.context)
            .applyDefaultRequestOptions(RequestOptions().centerCrop())
            .load(ImageUrls.resolve(collection.image))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(viewHolder.collection_image)
        viewHolder.collection_caption.text = collection.caption
        viewHolder.itemView.setOnClickListener {
            // The title is sent, not the caption. A null title passes binding but throws when the
            // row is tapped.
            onCollectionClick?.onClick(collection.title!!)
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
