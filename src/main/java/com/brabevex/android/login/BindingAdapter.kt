/*
 * Data-binding adapters that map boolean and numeric layout attributes onto a view's visibility,
 * enabled state and text color.
 */
package com.brabevex.android.login

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.brabevex.android.R

/**
 * GONE, not INVISIBLE, so a false value also frees the view's layout space.
 */
@BindingAdapter("visible_if_true")
fun View.showIfTrue(value: Boolean) {
    visibility = if (value)
        View.VISIBLE
    else
        View.GONE
}

@BindingAdapter("enable_if_true")
fun View.enableIfTrue(value: Boolean) {
    isEnabled = value
}

@BindingAdapter("disable_if_true")
fun View.disableIfTrue(value: Boolean) {
    isEnabled = !value
}

/**
 * Only TextViews change, because other views make the safe cast null. A time of exactly 0 gives
 * minty_8 and any other value gives gray_7.
 */
@BindingAdapter("enable_disable_color")
fun View.enableBlueDisableGreyText(time: Long){
    val view = this as? TextView
    if(time==0L)
        view?.setTextColor(view.context.getColor(R.color.minty_8))
    else view?.setTextColor(view.context.getColor(R.color.gray_7))
}
