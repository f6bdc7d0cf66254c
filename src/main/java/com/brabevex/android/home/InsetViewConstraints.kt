/*
 * Fills the parent's width and sits in the vertical span between the bottom of the given icon
 * reference and the parent's bottom.
 */
package com.brabevex.android.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class InsetViewConstraints(
    private val iconPrimary: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // With top and bottom both linked, an element shorter than that span is centred
            // between the icon and the parent's bottom.
            top.linkTo(iconPrimary.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
