/*
 * A TextInputLayout that keeps its edit text's background color filter when the error or drawable
 * state changes, and aligns the error text by a configurable gravity. setError and
 * drawableStateChanged each read the current filter, call the superclass, then put the filter
 * back. The init block reads the gravity before turning errors on, so setErrorEnabled can use it.
 */
package com.brabevex.android.ui.view

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.brabevex.android.R
import com.brabevex.android.util.DimensionUtils
import com.google.android.material.textfield.TextInputLayout

class NoBackgroundChangeTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    // 1 = start, 2 = end, 3 = top, 4 = bottom
    var errorViewGravity = 1

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.NoBackgroundChangeTextInputLayout,
            defStyleAttr,
            R.style.NoBackgroundChangeTextInputLayout
        )
        // Index 0 is the styleable's first attribute and defaults to 1 (start); any value outside
        // 1 to 4 ends up as START below.
        errorViewGravity = a.getInteger(0, 1)
        a.recycle()
        // This must run after the gravity is read, because setErrorEnabled applies
        // errorViewGravity to the error text.
        isErrorEnabled = true
    }

    override fun setError(error: CharSequence?) {
        // Save the color filter
        val colorFilter = getBackgroundDefaultColorFilter()
        // The superclass may retint the background for the error state, so the filter saved above
        // is put back afterwards.
        super.setError(error)
        applyBackgroundColorFilter(colorFilter)
    }

    override fun drawableStateChanged() {
        // Save the color filter
        val colorFilter = getBackgroundDefaultColorFilter()
        super.drawableStateChanged()
        applyBackgroundColorFilter(colorFilter)
    }

    private fun applyBackgroundColorFilter(colorFilter: ColorFilter?) {
        if (editText != null && editText!!.background != null) {
            editText!!.background.colorFilter = colorFilter
        }
    }

    private fun getBackgroundDefaultColorFilter(): ColorFilter? {
        var colorFilter: ColorFilter? = null
        if (editText != null && editText!!.background != null) {
            colorFilter = DrawableCompat.getColorFilter(editText!!.background)
        }
        return colorFilter
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        // When errors are disabled, only the superclass behaviour runs.
        if (!enabled) return
        try {
            // This expects the error TextView at child 1, then its first child, then that child's
            // first child; a failed cast or missing child is caught below and only printed.
            val textViewTitle = (((getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0)) as TextView
            (getChildAt(1) as ViewGroup).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            ((getChildAt(1) as ViewGroup).getChildAt(0)).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            var gravity = Gravity.START
            when(errorViewGravity){
                1 -> gravity = Gravity.START
                2 -> gravity = Gravity.END
                3 -> gravity = Gravity.TOP
                4 -> gravity = Gravity.BOTTOM
            }
            textViewTitle.gravity = gravity
            // The top padding is 2 dp, turned into pixels.
            textViewTitle.setPadding(0, DimensionUtils.dpToPx(2, context).toInt(),0,0)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
