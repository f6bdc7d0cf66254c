/*
 * Shows each AR entry's title in a padded TextView and, on tap, passes its url, activeUrl,
 * packageId and title to the listener.
 */
package com.brabevex.android.ar

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.model.AR

/** The home's AR list: one row per product with a 3D model; a tap opens its model in the AR viewer. */
class ArAdapter(private val list: List<AR>) : RecyclerView.Adapter<ArAdapter.Holder>() {

    fun interface OnItemClickListener {
        fun onItemClick(arUrl: String?, activeUrl: String?, packageId: Int, title: String?)
    }

    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply { setPadding(32, 32, 32, 32) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val ar = list[position]
        holder.text.text = ar.title
        // The listener is read at tap time, so one set after binding still fires; a null packageId
        // goes out as 0.
        holder.text.setOnClickListener { listener?.onItemClick(ar.url, ar.activeUrl, ar.packageId ?: 0, ar.title) }
    }

    override fun getItemCount(): Int = list.size
}
