/*
 * A stateless row whose button only forwards taps to onSubmit.
 */
package com.brabevex.android.onboarding.additionaldoc.item

import android.widget.Button
import com.brabevex.android.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/** The submit button under a requirement's form. */
class SubmitItem(private val onSubmit: () -> Unit) : Item() {

    override fun getLayout(): Int = R.layout.item_form_submit

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The listener is set on every bind, so a recycled button calls this item's callback
        // rather than an earlier item's.
        viewHolder.containerView.findViewById<Button>(R.id.submitButton).setOnClickListener { onSubmit() }
    }
}
