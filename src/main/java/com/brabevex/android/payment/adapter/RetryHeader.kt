package com.brabevex.android.payment.adapter

import android.widget.TextView
import com.brabevex.android.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/** Why the typed card cannot be used for autopay, with a link to the banks that can ([onRetry]). */
class RetryHeader(
    private val message: String,
    private val onRetry: () -> Unit,
) : Item<ViewHolder>() {
    override fun getLayout(): Int = R.layout.item_older_retry_header

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.retry_message).text = message
        viewHolder.itemView.findViewById<TextView>(R.id.retry_action).setOnClickListener { onRetry() }
    }
}
