/*
 * Renders a saved card whose expanded state is kept in the public isSelected and autoPayChecked
 * fields, so every bind redraws from them. A tap on a collapsed row selects it, redraws it and
 * calls onSelected; nothing here deselects it. The autopay tick and its learn-more link appear
 * only when the card is selected, autopay is on and the card is eligible. Paying checks the CVV
 * length, stores the CVV on the card and passes onPay the tick as shown, plus true.
 */
package com.brabevex.android.payment.items

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.model.SavedCard
import com.brabevex.android.util.CardBrandIcons
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * A saved card of the checkout's preferred list. Tapping it selects it ([onSelected]) and opens
 * its CVV field, the autopay tick (shown when autopay is on for this payment and the card is
 * eligible) and its pay button; paying sets the CVV on the card and reports the autopay tick.
 */
class SavedCardItem(
    val savedCard: SavedCard,
    var autoPayEnabled: Boolean,
    private val onSelected: () -> Unit,
    private val onLearnMore: () -> Unit,
    private val onPay: (Boolean, Boolean) -> Unit,
) : Item<ViewHolder>() {

    var isSelected: Boolean = false
    var autoPayChecked: Boolean = false

    override fun getLayout(): Int = R.layout.item_older_saved_card

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.saved_card_number).text = savedCard.cardNumber
        view.findViewById<ImageView>(R.id.card_type_icon).setImageResource(CardBrandIcons.getBrandIcon(savedCard.cardBrand))
        val details = view.findViewById<View>(R.id.saved_card_pay_group)
        val cvv = view.findViewById<EditText>(R.id.saved_card_cvv)
        val autoPay = view.findViewById<CheckBox>(R.id.saved_card_auto_pay)
        details.visibility = if (isSelected) View.VISIBLE else View.GONE
        val autoPayShown = isSelected && autoPayEnabled && savedCard.isEligibleForAutoPay
        autoPay.visibility = if (autoPayShown) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.saved_card_learn_more).apply {
            visibility = if (autoPayShown) View.VISIBLE else View.GONE
            setOnClickListener { onLearnMore() }
        }
        // Removing the listener first stops a listener left over from an earlier bind from writing
        // this restored state into some item's field.
        autoPay.setOnCheckedChangeListener(null)
        // A tick stays stored while it is hidden but only shows when the box is shown: a card
        // ticked before autopay was turned off appears unchecked.
        autoPay.isChecked = autoPayChecked && autoPayShown
        autoPay.setOnCheckedChangeListener { _, checked -> autoPayChecked = checked }
        view.setOnClickListener {
            if (!isSelected) {
                isSelected = true
                notifyChanged()
                onSelected()
            }
        }
        view.findViewById<Button>(R.id.saved_card_pay).setOnClickListener {
            val code = cvv.text.toString().trim()
            // A trimmed CVV shorter than three characters, including an empty one, shows an error
            // and nothing is paid.
            if (code.length < 3) {
                cvv.error = view.context.getString(R.string.older_pay_invalid_cvv)
                return@setOnClickListener
            }
            savedCard.cvv = code
            onPay(autoPayChecked && autoPayShown, true)
        }
    }
}
