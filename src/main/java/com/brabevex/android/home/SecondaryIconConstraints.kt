/*
 * Places the constrained element right after a secondary heading reference and matches its
 * vertical extent by linking to that reference's top and bottom.
 */
package com.brabevex.android.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SecondaryIconConstraints(
    private val headingTextSecondary: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(headingTextSecondary.end)
            top.linkTo(headingTextSecondary.top)
            bottom.linkTo(headingTextSecondary.bottom)
            // Since top and bottom both link to the reference, fillToConstraints makes this height
            // equal to the reference's height.
            height = Dimension.fillToConstraints
        }
    }
}
