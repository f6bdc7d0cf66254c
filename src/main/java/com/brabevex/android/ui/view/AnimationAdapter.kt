/*
 * Delegates view creation, binding, item count and view types to the wrapped adapter, and adds an
 * entry animation after each bind. lastPosition records the highest position animated so far. With
 * firstOnly set, rows animate once as the list grows downward; with firstOnly off, every bind
 * animates.
 */
package com.brabevex.android.ui.view

import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps an adapter and lets each row rise and fade in as it is bound: from [setStartPosition] on,
 * only the first time (when [setFirstOnly]) or every time it shows.
 */
@Suppress("UNCHECKED_CAST")
class AnimationAdapter(private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var interpolator: Interpolator = LinearInterpolator()
    private var firstOnly = true
    private var lastPosition = -1

    fun setInterpolator(interpolator: Interpolator) { this.interpolator = interpolator }
    fun setFirstOnly(firstOnly: Boolean) { this.firstOnly = firstOnly }
    fun setStartPosition(start: Int) { lastPosition = start }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        adapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
        val view = holder.itemView
        if (!firstOnly || position > lastPosition) {
            view.alpha = 0f
            // The row starts 48 dp below its place, converted to pixels by the screen density; at
            // density 2 that is 96 px.
            view.translationY = view.resources.displayMetrics.density * 48f
            view.animate().alpha(1f).translationY(0f).setDuration(300).setInterpolator(interpolator).start()
            lastPosition = position
        } else {
            // Holders are recycled, so a row that is not animated is reset in case its view still
            // carries a partial alpha or offset from an earlier animation.
            view.alpha = 1f
            view.translationY = 0f
        }
    }

    override fun getItemCount(): Int = adapter.itemCount
    /**
     * Passing the view type through lets onCreateViewHolder receive it unchanged, so the wrapped
     * adapter's layouts per type keep working.
     */
    override fun getItemViewType(position: Int): Int = adapter.getItemViewType(position)
}
