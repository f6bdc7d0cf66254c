/*
 * Places the constrained element directly below a given primary reference, sharing its start edge
 * so both line up on the left.
 */
package com.brabevex.android.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class HeadingTextSecondaryConstraints(
    private val headingTextPrimary: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // Linking to the reference's start instead of the parent's keeps the two aligned if
            // the primary element is moved horizontally.
            start.linkTo(headingTextPrimary.start)
            top.linkTo(headingTextPrimary.bottom)
            height = Dimension.fillToConstraints
        }
    }
}
