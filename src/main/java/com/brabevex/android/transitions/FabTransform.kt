package com.brabevex.android.transitions

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.transition.ChangeBounds
import android.view.View

/**
 * Entry of a dialog-like screen opened from a floating button: when the starting screen put the
 * button's colour (EXTRA_FAB_COLOR) in the intent, the dialog's container grows out of the shared
 * button ("fab" transition name), tinted with that colour. Without it nothing is set up and the
 * caller falls back to [ContainerTransform].
 */
object FabTransform {
    const val EXTRA_FAB_COLOR = "EXTRA_FAB_COLOR"
    const val TRANSITION_NAME = "fab"

    /** Sets the transition up; false when the intent names no button to grow from. */
    @JvmStatic
    fun setup(activity: Activity, target: View): Boolean {
        val intent = activity.intent ?: return false
        if (!intent.hasExtra(EXTRA_FAB_COLOR)) return false
        val color = intent.getIntExtra(EXTRA_FAB_COLOR, 0)
        target.transitionName = TRANSITION_NAME
        activity.window.sharedElementEnterTransition = ChangeBounds().addTarget(target)
        activity.window.sharedElementReturnTransition = ChangeBounds().addTarget(target)
        (target.background as? GradientDrawable)?.setColor(color)
        return true
    }

    /** The same as [setup]. */
    @JvmStatic
    fun apply(activity: Activity, target: View): Boolean = setup(activity, target)
}
