/*
 * Shows one list row where the user types a UPI id and pays with it. `bind` looks up the views,
 * themes them and wires the root, radio button, text field, checkbox and pay button. Each edit
 * checks the provider part of a complete id against `detailsItem.data` for downtime advice and
 * decides whether the pay button is enabled. For autopay, the button only asks `listener` to
 * verify the id; the result comes back through `viewModel` LiveData, whose observer then calls
 * `onPayClick` or shows an error. `shouldSave`, `lastShouldDisable` and `observersRegistered`
 * carry state between these callbacks and across rebinds.
 */
package com.brabevex.vittie.ui.items

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.ui.listener.AutopayUpiPaymentListener
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.payment.PaymentActivity
import com.brabevex.vittie.ui.payment.PaymentViewModel
import com.brabevex.vittie.ui.util.ThemeUtil
import com.brabevex.vittie.ui.util.Util
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * `onSelected` gets the new selection state and this item whenever the root, radio button or text
 * changes the selection. `toggleState` is the way for the owner to set the radio button from
 * outside.
 */
class PaymentEnterUpiOptionItem(
    private val context: PaymentActivity,
    private val viewModel: PaymentViewModel,
    private val detailsItem: DetailsItem,
    private val onSelected: (Boolean, PaymentEnterUpiOptionItem) -> Unit,
    private val onCheckBoxClick: (Boolean) -> Unit,
    private val onPayClick: (String, Boolean) -> Unit,
    private val isAutopayPayment: Boolean? = false,
    private val listener: AutopayUpiPaymentListener? = null
) : Item<ViewHolder>() {
    /**
     * These view fields are assigned on every `bind`, so any method that touches them, such as
     * `toggleState`, throws `UninitializedPropertyAccessException` if called before the first
     * bind.
     */
    private lateinit var paymentEnterUpiRootLayout: ConstraintLayout
    private lateinit var paymentEnterUpiMainText: TextView
    private lateinit var paymentEnterUpiSubText: TextView
    private lateinit var paymentEnterUpiCheckbox: CheckBox
    private lateinit var paymentEnterUpiCheckboxText: TextView
    private lateinit var paymentEnterUpiRadioButton: RadioButton
    private lateinit var paymentEnterUpiEditTextBottomSpacer: View
    private lateinit var paymentEnterUpiEditText: EditText
    private lateinit var paymentEnterUpiPayButton: Button
    private lateinit var paymentEnterUpiPayLayout: ConstraintLayout
    private lateinit var paymentEnterUpiImage: ImageView
    private lateinit var paymentEnterUpiStatusLayout: LinearLayout
    private lateinit var paymentEnterUpiStatus: TextView
    private lateinit var paymentEnterUpiStatusLoader: CircularProgressIndicator
    /**
     * Mirrors the checkbox and is passed to `onPayClick` on both the direct and the verified
     * autopay path.
     */
    private var shouldSave = false
    /**
     * Set only when the text matches a complete id; both observers read it to decide whether
     * paying is allowed.
     */
    private var lastShouldDisable = false
    /**
     * Stays true after the first `bind`, so later binds skip adding the LiveData observers.
     */
    private var observersRegistered = false

    override fun getLayout(): Int {
        return R.layout.item_payment_enter_upi_option
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        paymentEnterUpiRootLayout = viewHolder.itemView.findViewById(R.id.paymentEnterUpiRootLayout)
        paymentEnterUpiMainText = viewHolder.itemView.findViewById(R.id.paymentEnterUpiMainText)
        paymentEnterUpiSubText = viewHolder.itemView.findViewById(R.id.paymentEnterUpiSubText)
        paymentEnterUpiRadioButton = viewHolder.itemView.findViewById(R.id.paymentEnterUpiRadioButton)
        paymentEnterUpiEditText = viewHolder.itemView.findViewById(R.id.paymentEnterUpiEditText)
        paymentEnterUpiCheckbox = viewHolder.itemView.findViewById(R.id.paymentEnterUpiCheckbox)
        paymentEnterUpiCheckboxText = viewHolder.itemView.findViewById(R.id.paymentEnterUpiCheckboxText)
        paymentEnterUpiPayButton = viewHolder.itemView.findViewById(R.id.paymentEnterUpiPayButton)
        paymentEnterUpiPayLayout = viewHolder.itemView.findViewById(R.id.paymentEnterUpiPayLayout)
        paymentEnterUpiImage = viewHolder.itemView.findViewById(R.id.paymentEnterUpiImage)
        paymentEnterUpiStatus = viewHolder.itemView.findViewById(R.id.paymentEnterUpiStatus)
        paymentEnterUpiStatusLoader = viewHolder.itemView.findViewById(R.id.paymentEnterUpiStatusLoader)
        paymentEnterUpiStatusLayout = viewHolder.itemView.findViewById(R.id.paymentEnterUpiStatusLayout)
        paymentEnterUpiEditTextBottomSpacer = viewHolder.itemView.findViewById(R.id.paymentEnterUpiEditTextBottomSpacer)

        ThemeUtil.decorateTextView(paymentEnterUpiMainText, ThemeUtil.TvProperty(false, false))
        ThemeUtil.setFontFamily(paymentEnterUpiSubText, FontType.REGULAR)
        ThemeUtil.setFontFamily(paymentEnterUpiStatus, FontType.REGULAR)

        ThemeUtil.setTextColor1(paymentEnterUpiStatus)
        ThemeUtil.setPrimaryButtonColor(paymentEnterUpiPayButton)
        ThemeUtil.setBackground2(paymentEnterUpiRootLayout)
        ThemeUtil.setTextColor1(paymentEnterUpiEditText)
        ThemeUtil.setHintTextColor(paymentEnterUpiEditText)
        ThemeUtil.setEditTextDrawable(paymentEnterUpiEditText)
        ThemeUtil.setFontFamily(paymentEnterUpiEditText, FontType.LIGHT)
        ThemeUtil.setFontFamily(paymentEnterUpiPayButton, FontType.BOLD)
        ThemeUtil.setRadioButtonColor(paymentEnterUpiRadioButton)
        // The button starts disabled; only the text watcher or the loading observer enables it.
        togglePayNowButton(false)

        // Selecting through the root reports selection but does not itself check the radio button.
        paymentEnterUpiRootLayout.setOnClickListener {
            onSelected(true, this)
            paymentEnterUpiEditTextBottomSpacer.visibility = View.GONE
        }

        // Fires only when the checked state really changes, so calling `toggleState` with the
        // current value does nothing.
        paymentEnterUpiRadioButton.setOnCheckedChangeListener { button, isChecked ->
            onSelected(isChecked, this)
            if (isChecked){
                paymentEnterUpiPayLayout.visibility = View.VISIBLE
                paymentEnterUpiEditTextBottomSpacer.visibility = View.GONE
            } else {
                paymentEnterUpiPayLayout.visibility = View.GONE
                paymentEnterUpiEditTextBottomSpacer.visibility = View.VISIBLE
            }
        }

        (paymentEnterUpiEditText.getTag(R.id.paymentEnterUpiEditText) as? TextWatcher)?.let {
            // The watcher from an earlier bind is kept in the view tag and removed here, so a
            // recycled view does not pile up watchers that each call back into an old item.
            paymentEnterUpiEditText.removeTextChangedListener(it)
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                paymentEnterUpiStatusLayout.visibility=View.GONE
                // The elvis yields 0 for null text before the comparison, so null counts as empty
                // and takes the deselect branch.
                if (s?.length ?: 0 > 0) {
                    onSelected(true, this@PaymentEnterUpiOptionItem)
                    paymentEnterUpiEditTextBottomSpacer.visibility = View.GONE
                    var shouldDisable = false
                    s?.let {
                        // Only a complete handle@provider id is checked against the provider's downtime
                        if (s.isNotBlank() && s.matches(Regex("[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z]{2,64}"))) {
                            // The provider is the lowercased text after the first '@': for
                            // "me.x@Bank" the lookups get "bank". The regex allows only ASCII, so
                            // lowercasing keeps the indices of the original text valid.
                            val advice = Util.getUpiDownTimeSeverityText(detailsItem.data, s.toString().lowercase().substring(it.indexOf("@", 0, false)+1))
                            val severityTextColor = Util.getUpiDownTimeSeverityTextColor(detailsItem.data, s.toString().lowercase().substring(it.indexOf("@", 0, false)+1))
                            shouldDisable = Util.shouldDisableUpiPaymentItem(detailsItem.data, s.toString().lowercase().substring(it.indexOf("@", 0, false)+1))
                            lastShouldDisable = shouldDisable
                            if (!advice.isNullOrEmpty()) {
                                paymentEnterUpiSubText.visibility = View.VISIBLE
                                paymentEnterUpiSubText.text = advice
                                paymentEnterUpiSubText.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, severityTextColor))
                            } else {
                                paymentEnterUpiSubText.visibility = View.GONE
                            }
                            // Only a flagged provider dims the title and logo here; nothing in
                            // this method raises the alpha again.
                            if (shouldDisable) {
                                paymentEnterUpiMainText.alpha = .4f
                                paymentEnterUpiImage.alpha = .4f
                            }
                        }
                    }
                    // `shouldDisable` stays false for text that is not yet a complete id, so
                    // typing just "ab" still enables the button.
                    togglePayNowButton(!shouldDisable)
                } else {
                    onSelected(false, this@PaymentEnterUpiOptionItem)
                    paymentEnterUpiEditTextBottomSpacer.visibility = View.VISIBLE
                    togglePayNowButton(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        paymentEnterUpiEditText.addTextChangedListener(textWatcher)
        // Storing the watcher under the view's own id lets the next bind find and remove it.
        paymentEnterUpiEditText.setTag(R.id.paymentEnterUpiEditText, textWatcher)

        paymentEnterUpiCheckbox.setOnCheckedChangeListener { button, isChecked ->
            shouldSave = isChecked
            onCheckBoxClick(isChecked)
        }

        paymentEnterUpiPayButton.setOnClickListener {
            // `isAutopayPayment` is nullable, so only an explicit true goes to verification; null
            // and false both pay straight away.
            when(isAutopayPayment){
                true -> {
                    listener?.verifyVpa(paymentEnterUpiEditText.text.toString())
                }
                else -> {
                    onPayClick(paymentEnterUpiEditText.text.toString(), shouldSave)
                }
            }
        }

        // These observers use the activity as owner, so they stay registered across rebinds. They
        // are added once per item.
        if (observersRegistered) return
        // The observers use the activity as lifecycle owner, so they live as long as it does, not
        // as long as this row. Because the view fields are reassigned on each bind, they update
        // whichever views were bound last.
        observersRegistered = true
        // While verification runs, the status row shows a spinner and the button is disabled. When
        // it ends, the button returns only for non-empty text whose last checked provider was not
        // flagged.
        viewModel.isVerifyVpaCheckLoading.observe(context) { isLoading ->
            if(isLoading == true) {
                paymentEnterUpiStatusLayout.visibility=View.VISIBLE
                ThemeUtil.setTextColor1(paymentEnterUpiStatus)
                paymentEnterUpiStatus.text = "Checking UPI id"
                paymentEnterUpiStatus.visibility = View.VISIBLE
                paymentEnterUpiStatusLoader.visibility = View.VISIBLE
                togglePayNowButton(false)
            } else {
                paymentEnterUpiStatusLayout.visibility = View.GONE
                togglePayNowButton(paymentEnterUpiEditText.text.isNotEmpty() && !lastShouldDisable)
            }
        }

        // The pair's first value carries the `verify` and `autoPay` flags, and the second is a
        // fallback message. Nothing happens unless this item is an autopay item.
        viewModel.verifyVpaCheck.observe(context) {
            it?.let { data ->
                data.first?.run {
                    if (isAutopayPayment == true && this.autoPay?.eligible == true && this.verify == true) {
                        if (!lastShouldDisable) {
                            // A verified, eligible id pays with the current text as soon as the
                            // result arrives, with no second tap.
                            onPayClick(paymentEnterUpiEditText.text.toString(), shouldSave)
                            paymentEnterUpiStatusLayout.visibility = View.GONE
                            togglePayNowButton(true)
                        }
                    } else {
                        // The downtime flag also stops the error from showing, so a flagged
                        // provider leaves the status row as it was.
                        if (isAutopayPayment == true && (this.autoPay?.eligible == false || this.verify == false) && !lastShouldDisable) {
                            paymentEnterUpiStatusLayout.visibility = View.VISIBLE
                            paymentEnterUpiStatusLoader.visibility = View.GONE
                            paymentEnterUpiStatus.setTextColor(
                                ContextCompat.getColor(
                                    viewHolder.itemView.context,
                                    R.color.red_6
                                )
                            )
                            paymentEnterUpiStatus.visibility = View.VISIBLE
                            // With `verify` true, this branch is reached only when `eligible` is
                            // false, so the text is `autoPay.message`. With `verify` false, the
                            // text is `data.second`, or "Something went wrong" when that is null.
                            paymentEnterUpiStatus.text =
                                if (this.verify == true) if (this.autoPay?.eligible == false) this.autoPay?.message else data.second
                                    ?: "Something went wrong" else (data.second
                                    ?: "Something went wrong").toString()
                            togglePayNowButton(false)
                        }
                    }
                }
            }

        }
    }

    @Deprecated("No need to show checkbox")
    private fun showCheckbox(value: Boolean) {
        if (value) {
            paymentEnterUpiCheckbox.visibility = View.VISIBLE
            paymentEnterUpiCheckboxText.visibility = View.VISIBLE
        } else {
            paymentEnterUpiCheckbox.visibility = View.GONE
            paymentEnterUpiCheckboxText.visibility = View.GONE
        }
    }

    fun toggleState(value: Boolean) {
        // Setting `isChecked` fires the radio listener on a real change, which calls `onSelected`
        // again and shows or hides the pay layout.
        paymentEnterUpiRadioButton.isChecked = value
    }

    private fun togglePayNowButton(value: Boolean) {
        // A disabled button is also drawn at half alpha so its state can be seen.
        if (!value) {
            paymentEnterUpiPayButton.alpha = .5f
            paymentEnterUpiPayButton.isEnabled = false
        } else {
            paymentEnterUpiPayButton.alpha = 1f
            paymentEnterUpiPayButton.isEnabled = true
        }
    }
}
