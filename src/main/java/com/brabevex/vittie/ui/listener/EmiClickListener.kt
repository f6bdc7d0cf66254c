/*
 * Declares the callback for a tapped EMI entry, passed as its DetailsItem, and also types it as a
 * PaymentListener.
 */
package com.brabevex.vittie.ui.listener

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem

interface EmiClickListener : PaymentListener {
    fun onClick(emiItem: DetailsItem)
}
