/*
 * Shows reviews as cards built in code, without a layout file: a vertical LinearLayout holding two
 * TextViews. The review text is in the first TextView and the writer's name in the second. A null
 * list shows no rows.
 */
package com.brabevex.android.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.model.Review

/** The older home's customer reviews, in a row: each card shows the review and, below it, who wrote it. */
class ReviewAdapter(private val reviews: List<Review>?) : RecyclerView.Adapter<ReviewAdapter.ReviewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReviewHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        // The width is 260 density-independent pixels turned into pixels, e.g. 520 px at density
        // 2.0.
        layoutParams = RecyclerView.LayoutParams((260 * resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(TextView(context))
        addView(TextView(context))
    })

    override fun getItemCount() = reviews?.size ?: 0

    override fun onBindViewHolder(holder: ReviewHolder, position: Int) {
        // The !! holds because getItemCount returns 0 for a null list, so RecyclerView never binds
        // a row in that case.
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = reviews!![position].review
        (row.getChildAt(1) as TextView).text = reviews[position].name
    }

    class ReviewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)
}
