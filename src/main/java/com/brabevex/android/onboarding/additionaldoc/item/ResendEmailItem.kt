package com.brabevex.android.onboarding.additionaldoc.item

import android.widget.TextView
import com.brabevex.android.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * Banner for an email waiting to be verified: names the address and sends the verification
 * email of the document docId again.
 */
class ResendEmailItem(
    private val email: String,
    private val docId: String,
    private val onResend: (String) -> Unit
) : Item() {

    override fun getLayout(): Int = R.layout.item_resend_email

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val root = viewHolder.containerView
        root.findViewById<TextView>(R.id.resendEmailText).text =
            "We have sent a verification link to $email. Please verify your email."
        root.findViewById<TextView>(R.id.resendEmailButton).setOnClickListener { onResend(docId) }
    }
}
