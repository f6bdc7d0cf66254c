package com.brabevex.android.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

/**
 * A checkable chip: filled with its colour and drawn in its selected text colour when checked,
 * outlined in that colour when not. applyChecked is the same check, named as the callers tap it.
 */
class EventFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), Checkable {

    private var color = Color.GRAY
    private var selectedTextColor = Color.WHITE
    private var checked = false

    fun setColor(color: Int) {
        this.color = color
        refresh()
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        refresh()
    }

    fun applyChecked(checked: Boolean) = setChecked(checked)

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refresh()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() = setChecked(!checked)

    private fun refresh() {
        background = GradientDrawable().apply {
            cornerRadius = 16 * resources.displayMetrics.density
            setStroke((2 * resources.displayMetrics.density).toInt(), this@EventFilterView.color)
            setColor(if (checked) this@EventFilterView.color else Color.TRANSPARENT)
        }
        setTextColor(if (checked) selectedTextColor else color)
    }
}
