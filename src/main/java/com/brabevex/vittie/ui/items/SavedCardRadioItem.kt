/*
 * A Groupie list row shows one saved card with a radio button, a CVV field and a pay button, and
 * reports selection and payment through two callbacks. bind looks up and themes the views, fills
 * them from the constructor values, and restores the checked state kept in isCardChecked, so a
 * recycled view shows the right selection. Checking the radio button or tapping the row calls
 * onSelected. The pay button passes the typed text to onPayClicked only when it has at least 3
 * characters. toggleState lets a parent change the selection, through the radio button while
 * bound, or by updating the stored state and calling onSelected directly when not.
 */
package com.brabevex.vittie.ui.items

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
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

/**
 * cardSubTextColor is a color resource id, and 0 or null keeps the themed color. A null isDisabled
 * skips the dimming in bind, but the CVV watcher only enables the pay button when isDisabled is
 * exactly false.
 */
class SavedCardRadioItem(
    private val cardNameText: String?,
    private val cardImageUrl: String?,
    private val cardNumberText: String?,
    private val cardSubText: String? = "",
    private val cardSubTextColor: Int? = 0,
    private val isDisabled: Boolean? = false,
    private val onSelected: (Boolean, SavedCardRadioItem) -> Unit,
    private val onPayClicked: (cvv: String) -> Unit
) : Item<ViewHolder>() {

    /**
     * Assigned only in bind. Before the first bind, or after unbind, toggleState only records the
     * state.
     */
    private lateinit var savedCardRootLayout: ConstraintLayout
    private lateinit var savedCardNameTextView: TextView
    private lateinit var savedCardImageView: ImageView
    private lateinit var savedCardNumberTextView: TextView
    private lateinit var savedCardSubTextView: TextView
    private lateinit var savedCardRadioButton: RadioButton
    private lateinit var savedCardEditText: EditText
    private lateinit var savedCardPayButton: Button
    /**
     * Selection state kept on the item rather than the view. bind copies it to the radio button,
     * and the checked-change listener writes it back.
     */
    private var isCardChecked = false
    /**
     * True between bind and unbind. It decides whether toggleState may touch the lateinit views.
     */
    private var isBound = false

    override fun getLayout(): Int {
        return R.layout.item_saved_card_radio
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        isBound = true
        savedCardRootLayout = viewHolder.itemView.findViewById(R.id.savedCardRootLayout)
        savedCardNameTextView = viewHolder.itemView.findViewById(R.id.savedCardNameText)
        savedCardImageView = viewHolder.itemView.findViewById(R.id.savedCardImage)
        savedCardNumberTextView = viewHolder.itemView.findViewById(R.id.savedCardNumberText)
        savedCardSubTextView = viewHolder.itemView.findViewById(R.id.savedCardSubText)
        savedCardRadioButton = viewHolder.itemView.findViewById(R.id.savedCardRadioButton)
        savedCardEditText = viewHolder.itemView.findViewById(R.id.savedCardEditText)
        savedCardPayButton = viewHolder.itemView.findViewById(R.id.savedCardPayButton)

        ThemeUtil.setBackground2(savedCardRootLayout)
        ThemeUtil.setRadioButtonColor(savedCardRadioButton)
        ThemeUtil.decorateTextView(savedCardNameTextView, ThemeUtil.TvProperty(false, false))
        ThemeUtil.setFontFamily(savedCardNumberTextView, FontType.LIGHT)

        ThemeUtil.setOfferTextColor(savedCardSubTextView)
        ThemeUtil.setFontFamily(savedCardSubTextView, FontType.LIGHT)

        ThemeUtil.setPrimaryButtonColor(savedCardPayButton)
        ThemeUtil.setFontFamily(savedCardPayButton, FontType.MEDIUM)

        ThemeUtil.setEditTextDrawable(savedCardEditText)
        ThemeUtil.setTextColor1(savedCardEditText)
        ThemeUtil.setHintTextColor(savedCardEditText)
        ThemeUtil.setFontFamily(savedCardEditText, FontType.MEDIUM)

        // Only a true value dims the name, image and number and starts the pay button disabled;
        // null or false skips this block.
        isDisabled?.run {
            if (this) {
                savedCardNameTextView.alpha = 0.4f
                savedCardImageView.alpha = 0.5f
                savedCardNumberTextView.alpha = 0.4f
                savedCardPayButton.isEnabled = false
            }
        }

        // A null or empty value clears the text.
        savedCardNameTextView.text = cardNameText.orEmpty()

        // Glide starts a load only for a non-empty URL; a null or empty URL starts no load.
        cardImageUrl?.run {
            if (isNotEmpty()) {
                Glide.with(viewHolder.itemView.context)
                    .load(cardImageUrl)
                    .into(savedCardImageView)
            }
        }

        savedCardNumberTextView.text = cardNumberText.orEmpty()

        // The sub text is shown only when there is text. It is recoloured only for a non-zero
        // resource id, so 0 keeps the colour set by setOfferTextColor above.
        if (!cardSubText.isNullOrEmpty()) {
            savedCardSubTextView.visibility = View.VISIBLE
            savedCardSubTextView.text = cardSubText

            cardSubTextColor?.run {
                if (this != 0) {
                    savedCardSubTextView.setTextColor(
                        ContextCompat.getColor(
                            viewHolder.itemView.context,
                            this
                        )
                    )
                }
            }
        } else {
            savedCardSubTextView.visibility = View.GONE
        }

        // In SavedPaymentOptionItem the onSelected handler answers a tap by calling
        // toggleState(true), which checks the radio button and so updates isCardChecked through
        // the listener below.
        savedCardRootLayout.setOnClickListener {
            onSelected.invoke(true, this)
            savedCardEditText.visibility = View.VISIBLE
            savedCardPayButton.visibility = View.VISIBLE
        }

        // The old listener is removed before isChecked is restored, so restoring the saved state
        // on a recycled view does not fire onSelected.
        savedCardRadioButton.setOnCheckedChangeListener(null)
        savedCardRadioButton.isChecked = isCardChecked
        savedCardEditText.visibility = if (isCardChecked) View.VISIBLE else View.GONE
        savedCardPayButton.visibility = if (isCardChecked) View.VISIBLE else View.GONE
        // Every check change, from the user or from toggleState, is stored, reported, and shows or
        // hides the CVV field and pay button.
        savedCardRadioButton.setOnCheckedChangeListener { _, isChecked ->
            isCardChecked = isChecked
            onSelected.invoke(isChecked, this)
            if (isChecked) {
                savedCardEditText.visibility = View.VISIBLE
                savedCardPayButton.visibility = View.VISIBLE
            } else {
                savedCardEditText.visibility = View.GONE
                savedCardPayButton.visibility = View.GONE
            }
        }

        // The pay button is enabled only once at least 3 characters are entered
        (savedCardEditText.getTag(R.id.savedCardEditText) as? TextWatcher)?.let {
            savedCardEditText.removeTextChangedListener(it)
        }
        // The text is cleared before the new watcher is added, so this does not trigger it; a
        // typed CVV does not survive a rebind.
        savedCardEditText.setText("")
        val cvvWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: typing 1, 2 and 3 characters disables, disables, then enables the
                // button. An empty field leaves the button as it was.
                if (isDisabled == false && !s.isNullOrEmpty()) {
                    if (s.length >= 3) {
                        savedCardPayButton.alpha = 1f
                        savedCardPayButton.isEnabled = true
                    } else {
                        savedCardPayButton.alpha = 0.6f
                        savedCardPayButton.isEnabled = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        }
        savedCardEditText.addTextChangedListener(cvvWatcher)
        savedCardEditText.setTag(R.id.savedCardEditText, cvvWatcher)

        savedCardPayButton.setOnClickListener {
            // The length is checked again at click time, so fewer than 3 characters never reach
            // onPayClicked, whatever state the button is in.
            if (savedCardEditText.text.length >= 3) {
                onPayClicked.invoke(savedCardEditText.text.toString())
            }
        }
    }

    /**
     * While bound, setting isChecked goes through the checked-change listener, which RadioButton
     * fires only on a real change. When unbound, the same work is done by hand, and a repeated
     * value is ignored so onSelected is not called twice.
     */
    fun toggleState(shouldCheck: Boolean) {
        if (isBound) {
            savedCardRadioButton.isChecked = shouldCheck
        } else if (isCardChecked != shouldCheck) {
            isCardChecked = shouldCheck
            onSelected.invoke(shouldCheck, this)
        }
    }

    /**
     * Clearing isBound makes later toggleState calls leave the detached views alone.
     */
    override fun unbind(viewHolder: ViewHolder) {
        isBound = false
        super.unbind(viewHolder)
    }
}
