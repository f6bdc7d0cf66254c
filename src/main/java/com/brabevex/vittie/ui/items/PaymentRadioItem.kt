/*
 * Renders one selectable payment option row in a Groupie list: icon, main and sub text, a
 * checkbox, and a pay button area shown only while the row's radio button is checked. bind looks
 * up the views, applies theme styling, fills in content and wires the listeners. The checked state
 * lives in isOptionChecked on the item, so it outlasts view recycling and is restored on each
 * bind. Checkbox changes, selection changes and pay taps go out through the three constructor
 * callbacks. isBound lets toggleState change selection before bind or after unbind without
 * touching views.
 */
package com.brabevex.vittie.ui.items

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class PaymentRadioItem(
    private val mainText: String?,
    private val imageUrl: String?,
    private val subText: String?,
    private val gatewayCode: String,
    private val isDisabled: Boolean? = false,
    private val subTextColor: Int? = 0,
    private val onCheckBoxChecked: (Boolean) -> Unit,
    private val onSelected: (Boolean, PaymentRadioItem) -> Unit,
    private val onPayClicked: (String) -> Unit,
) : Item<ViewHolder>() {

    /**
     * Views are looked up again on every bind, so these fields point at whichever recycled row
     * last bound this item.
     */
    private lateinit var paymentRadioRootLayout: ConstraintLayout
    private lateinit var paymentRadioCheckbox: CheckBox
    private lateinit var paymentRadioButton: RadioButton
    private lateinit var paymentRadioSubText: TextView
    private lateinit var paymentRadioMainText: TextView
    private lateinit var paymentRadioImage: ImageView
    private lateinit var paymentRadioPayButton: Button
    private lateinit var paymentRadioPayLayout: ConstraintLayout
    private lateinit var paymentOptionDivider: View
    /**
     * Holds the selection state: bind copies it into the radio button, and the radio listener
     * writes it back.
     */
    private var isOptionChecked = false
    /**
     * Set in bind and cleared in unbind, so toggleState knows whether the lateinit views may be
     * touched; they throw if read before any bind.
     */
    private var isBound = false


    override fun getLayout(): Int = R.layout.item_payment_radio

    override fun bind(viewHolder: ViewHolder, position: Int) {
        isBound = true
        paymentRadioRootLayout = viewHolder.itemView.findViewById(R.id.paymentRadioRootLayout)
        paymentRadioMainText = viewHolder.itemView.findViewById(R.id.paymentEnterUpiMainText)
        paymentRadioButton = viewHolder.itemView.findViewById(R.id.paymentEnterUpiRadioButton)
        paymentRadioSubText = viewHolder.itemView.findViewById(R.id.paymentRadioSubText)
        paymentRadioImage = viewHolder.itemView.findViewById(R.id.paymentEnterUpiImage)
        paymentRadioCheckbox = viewHolder.itemView.findViewById(R.id.paymentRadioCheckbox)
        paymentRadioPayButton = viewHolder.itemView.findViewById(R.id.paymentRadioPayButton)
        paymentRadioPayLayout = viewHolder.itemView.findViewById(R.id.paymentRadioPayLayout)
        paymentOptionDivider = viewHolder.itemView.findViewById(R.id.paymentRadioDivider)

        ThemeUtil.decorateTextView(paymentRadioMainText, ThemeUtil.TvProperty(false, false))
        ThemeUtil.setPrimaryButtonColor(paymentRadioPayButton)
        ThemeUtil.setFontFamily(paymentRadioPayButton, FontType.MEDIUM)
        ThemeUtil.setBackground2(paymentRadioRootLayout)
        ThemeUtil.setRadioButtonColor(paymentRadioButton)
        ThemeUtil.setSectionDividerColor(paymentOptionDivider)
        ThemeUtil.setFontFamily(paymentRadioSubText, FontType.REGULAR)


        // A null or empty value clears the text.
        if (!this@PaymentRadioItem.mainText.isNullOrEmpty()) {
            paymentRadioMainText.text = this@PaymentRadioItem.mainText
        } else {
            paymentRadioMainText.text = ""
        }

        if (!imageUrl.isNullOrEmpty()) {
            Glide
                .with(viewHolder.itemView.context)
                .load(imageUrl)
                .into(paymentRadioImage)
        }

        // Only the pay button is disabled, so the row and radio button still report selection.
        // Alpha and enabled state are restored when not disabled.
        if (isDisabled == true) {
            paymentRadioMainText.alpha = 0.4f
            paymentRadioImage.alpha = 0.5f
            paymentRadioPayButton.isEnabled = false
        } else {
            paymentRadioMainText.alpha = 1f
            paymentRadioImage.alpha = 1f
            paymentRadioPayButton.isEnabled = true
        }

        if (!subText.isNullOrEmpty()) {
            paymentRadioSubText.visibility = View.VISIBLE
            if (!subText.isNullOrEmpty()) {
                paymentRadioSubText.text = subText
            }

            // subTextColor is treated as a color resource id for ContextCompat.getColor, so null
            // or 0 keeps the text view's current color.
            if (subTextColor != null && subTextColor != 0) {
                paymentRadioSubText.setTextColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        subTextColor
                    )
                )
            }
        } else {
            paymentRadioSubText.visibility = View.GONE
        }


        // A row tap checks the radio button, whose listener reports selection and shows the pay layout.
        paymentRadioRootLayout.setOnClickListener {
            // Tapping a row that is already checked does nothing, because setting isChecked to its
            // current value does not notify the listener.
            paymentRadioButton.isChecked = true
        }

        // The checkbox state is not stored on the item; each change is only forwarded to
        // onCheckBoxChecked.
        paymentRadioCheckbox.setOnCheckedChangeListener { _, isChecked ->
            onCheckBoxChecked.invoke(isChecked)
        }

        paymentRadioPayButton.setOnClickListener {
            onPayClicked.invoke(gatewayCode)
        }

        // The listener is removed before restoring the saved state, so this programmatic change
        // does not call onSelected during bind. It is attached again right after.
        paymentRadioButton.setOnCheckedChangeListener(null)
        paymentRadioButton.isChecked = isOptionChecked
        paymentRadioPayLayout.visibility = if (isOptionChecked) View.VISIBLE else View.GONE
        paymentRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            isOptionChecked = isChecked
            // The item passes itself so the callback can tell which option changed.
            onSelected.invoke(isChecked, this@PaymentRadioItem)
            if (isChecked) {
                paymentRadioPayLayout.visibility = View.VISIBLE
            } else {
                paymentRadioPayLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Before the first bind, or after unbind, only records the state and reports it.
     */
    fun toggleState(shouldCheck: Boolean) {
        // When bound, setting isChecked runs the radio listener, which updates isOptionChecked,
        // calls onSelected and shows or hides the pay layout.
        if (isBound) {
            paymentRadioButton.isChecked = shouldCheck
        } else if (isOptionChecked != shouldCheck) {
            isOptionChecked = shouldCheck
            onSelected.invoke(shouldCheck, this)
        }
    }

    override fun unbind(viewHolder: ViewHolder) {
        // Cleared before calling super, so later toggleState calls stop writing to views that may
        // now belong to another item.
        isBound = false
        super.unbind(viewHolder)
    }

}
