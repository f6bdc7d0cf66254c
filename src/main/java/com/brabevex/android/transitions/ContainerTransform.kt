package com.brabevex.android.transitions

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.transition.ChangeBounds
import android.view.View

/**
 * Entry of a dialog-like screen without a button to grow from: its container gets a rounded
 * background of the given colour and corner radius and keeps its bounds change animated as the
 * screen opens and closes.
 */
object ContainerTransform {
    @JvmStatic
    fun apply(activity: Activity, container: View, color: Int, cornerRadius: Int) {
        container.background = GradientDrawable().apply {
            setColor(color)
            this.cornerRadius = cornerRadius.toFloat()
        }
        activity.window.sharedElementEnterTransition = ChangeBounds().addTarget(container)
        activity.window.sharedElementReturnTransition = ChangeBounds().addTarget(container)
    }
}
