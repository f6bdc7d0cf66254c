/*
 * Builds a radio list from the element's choices on each bind and keeps the last choice in
 * selection, which the screen can also set through update(). A choice made here goes to
 * selectionChange. update() rebinds the item only when the value differs, so the store echoing
 * back the user's own choice causes no extra rebind.
 */
package com.brabevex.android.onboarding.additionaldoc.item

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.onboarding.model.FormElement
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * A radio element: one button per choice of the element. It can be changed only in the
 * NOT_SUBMITTED and RESUBMIT states; a choice reports its text. Read-only states show the stored
 * value.
 */
class RadioGroupItem(
    private val selectionChange: (String) -> Unit,
    private val formElement: FormElement,
    private val state: String
) : ValueFormElement() {

    private var selection: String? = null

    private val isEditable get() = state == "NOT_SUBMITTED" || state == "RESUBMIT"

    override fun getLayout(): Int = R.layout.item_form_radio

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val root = viewHolder.containerView
        root.findViewById<TextView>(R.id.formTitle).text = formElement.name
        val group = root.findViewById<RadioGroup>(R.id.radioGroup)
        // The listener is removed before the buttons are rebuilt and checked, so restoring a
        // choice is not reported as a new one.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        // A local choice wins; otherwise an editable element starts with nothing checked, and a
        // read-only one checks the stored value.
        val checked = selection ?: if (isEditable) null else formElement.value
        formElement.elements.orEmpty().forEach { choice ->
            val button = RadioButton(root.context).apply {
                text = choice
                isEnabled = isEditable
            }
            group.addView(button)
            if (choice == checked) group.check(button.id)
        }
        if (isEditable) {
            group.setOnCheckedChangeListener { g, checkedId ->
                val text = g.findViewById<RadioButton>(checkedId)?.text?.toString() ?: return@setOnCheckedChangeListener
                selection = text
                selectionChange(text)
            }
        }
    }

    /** Null and unchanged values are ignored. */
    override fun update(value: String?) {
        if (value != null && value != selection) {
            selection = value
            notifyChanged("UPDATE")
        }
    }
}
