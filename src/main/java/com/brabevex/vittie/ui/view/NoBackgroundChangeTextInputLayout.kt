/*
 * Keeps an EditText's background tint from changing when this TextInputLayout shows an error, and
 * lines up the error text by a styled gravity. setError and drawableStateChanged both read the
 * edit text background's color filter before calling super and put it back afterwards, so any
 * filter the superclass applies is undone. setErrorEnabled reaches into the indicator child views
 * to widen them and set the error text's gravity and padding.
 */
package com.brabevex.vittie.ui.view

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.Util
import com.google.android.material.textfield.TextInputLayout

class NoBackgroundChangeTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Gravity code from the errorGravity attribute: 1 start, 2 end, 3 top, 4 bottom, anything else
     * start.
     */
    var errorViewGravity: Int = 1

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.NoBackgroundChangeTextInputLayout,
            defStyleAttr,
            R.style.NoBackgroundChangeTextInputLayout
        )
        // This is read before isErrorEnabled is set below, so setErrorEnabled already sees the
        // styled gravity.
        errorViewGravity =
            typedArray.getInteger(R.styleable.NoBackgroundChangeTextInputLayout_errorGravity, 1)
        isErrorEnabled = true
        // Recycled only after every attribute has been read; the array can't be used afterwards.
        typedArray.recycle()
    }

    override fun setError(errorText: CharSequence?) {
        // The filter is captured before super, then reapplied, so the error state leaves the
        // background looking as it did.
        val colorFilter = backgroundDefaultColorFilter
        super.setError(errorText)
        updateBackgroundColorFilter(colorFilter)
    }

    override fun drawableStateChanged() {
        val colorFilter = backgroundDefaultColorFilter
        super.drawableStateChanged()
        updateBackgroundColorFilter(colorFilter)
    }

    /**
     * A null filter clears any filter on the background; with no edit text or background nothing
     * happens.
     */
    private fun updateBackgroundColorFilter(colorFilter: ColorFilter?) {
        if (editText != null && editText!!.background != null) {
            editText!!.background.colorFilter = colorFilter
        }
    }

    /**
     * Null when there is no edit text or it has no background, so restoring then clears nothing.
     */
    private val backgroundDefaultColorFilter: ColorFilter?
        get() {
            if (editText != null && editText!!.background != null) {
                return DrawableCompat.getColorFilter(editText!!.background)
            }
            return null
        }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        // Nothing is rearranged when errors are turned off.
        if (!enabled) return
        try {
            // The error text view sits in the indicator area (child 1); stretch it so the gravity takes effect
            val errorFrameLayout = (this.getChildAt(1) as ViewGroup)
            val linearLayout = errorFrameLayout.getChildAt(0) as ViewGroup
            val errorView = linearLayout.getChildAt(0) as TextView
            // Both containers are made MATCH_PARENT; without this the text view wraps its text and
            // gravity has no visible effect.
            val errorFrameParams = (this.getChildAt(1) as ViewGroup).layoutParams
            errorFrameParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            val linearLayout1Params = (this.getChildAt(1) as ViewGroup).getChildAt(0).layoutParams
            linearLayout1Params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Example: errorGravity 2 gives Gravity.END, so the message sits at the far edge.
            when (errorViewGravity) {
                1 -> errorView.gravity = Gravity.START
                2 -> errorView.gravity = Gravity.END
                3 -> errorView.gravity = Gravity.TOP
                4 -> errorView.gravity = Gravity.BOTTOM
                else -> errorView.gravity = Gravity.START
            }
            // Replaces all four paddings with a 2dp top gap and zero on the other sides; a cast
            // failure above is printed and skipped.
            errorView.setPadding(
                0,
                Util.convertDpToPixel(2f, getContext()).toInt(),
                0,
                0
            )
        } catch (ex: Exception) { ex.printStackTrace() }
    }
}
