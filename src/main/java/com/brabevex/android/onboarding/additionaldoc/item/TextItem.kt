/*
 * Binds one input field to a form element and picks its keyboard and height from the element type
 * and isTextArea. The typed text is kept in value and sent, with its validity, to onTextChange.
 * update() only stores a value without rebinding, so the field shows it on the next bind. The
 * watcher is attached after the text is set and removed on rebind and unbind, so only the user's
 * typing is reported.
 */
package com.brabevex.android.onboarding.additionaldoc.item

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.onboarding.model.Action
import com.brabevex.android.onboarding.model.FormElement
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * A text, email or textarea element of an additional document. It can be edited only in the
 * NOT_SUBMITTED and RESUBMIT states; each edit reports the text and whether it is valid (not blank,
 * and for an email a well-formed address). An email element whose requirement asks for it offers
 * to send the verification email again.
 */
class TextItem(
    private val onTextChange: (CharSequence, Boolean) -> Unit,
    private val formElement: FormElement,
    private val state: String,
    private val isTextArea: Boolean,
    private val action: Action?,
    private val onResendEmail: () -> Unit
) : ValueFormElement() {

    private var value: String? = null
    private var watcher: TextWatcher? = null

    private val isEditable get() = state == "NOT_SUBMITTED" || state == "RESUBMIT"

    private fun isValid(text: CharSequence): Boolean = when {
        // Blank text, including text of spaces only, is invalid for every type.
        text.isBlank() -> false
        formElement.type == "email" -> Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
        else -> true
    }

    override fun getLayout(): Int = R.layout.item_form_text

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val root = viewHolder.containerView
        root.findViewById<TextView>(R.id.formTitle).text = formElement.name
        val input = root.findViewById<EditText>(R.id.formInput)
        // Removing the old watcher first keeps the setText below from reporting the bound value as
        // an edit.
        watcher?.let { input.removeTextChangedListener(it) }
        input.inputType = when {
            formElement.type == "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            isTextArea -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            else -> InputType.TYPE_CLASS_TEXT
        }
        input.minLines = if (isTextArea) 3 else 1
        // The locally typed text wins over the element's stored value; with neither, the field is
        // empty.
        val shown = value ?: formElement.value ?: ""
        // Setting the text only when it differs leaves the field and its cursor alone when it
        // already shows that text.
        if (input.text.toString() != shown) input.setText(shown)
        input.isEnabled = isEditable
        if (isEditable) {
            watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    value = text
                    onTextChange(text, isValid(text))
                }
            }.also { input.addTextChangedListener(it) }
        }
        val resend = root.findViewById<TextView>(R.id.resendEmail)
        // The resend link shows only for an email element whose action asks for it; otherwise it
        // is hidden and its listener is dropped, so a recycled view cannot resend.
        if (formElement.type == "email" && action?.resendVerificationEmail == true) {
            resend.visibility = View.VISIBLE
            resend.text = action.resendVerificationEmailButtonText ?: "Resend verification email"
            resend.setOnClickListener { onResendEmail() }
        } else {
            resend.visibility = View.GONE
            resend.setOnClickListener(null)
        }
    }

    override fun unbind(viewHolder: ViewHolder) {
        // A recycled view must not keep reporting edits to this item.
        watcher?.let { viewHolder.containerView.findViewById<EditText>(R.id.formInput).removeTextChangedListener(it) }
        watcher = null
        super.unbind(viewHolder)
    }

    /** The answer the store holds; the field shows it on the next bind. */
    override fun update(value: String?) {
        if (value != null) this.value = value
    }
}
