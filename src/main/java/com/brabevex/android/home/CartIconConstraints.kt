/*
 * Spans the constrained element horizontally from a caller-supplied vertical guideline to the
 * parent's end, with its top pinned to the parent top.
 */
package com.brabevex.android.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

private class CartIconConstraints(
    private val verticalGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // Start links to the guideline rather than the parent, so the available width changes
            // as the guideline moves.
            start.linkTo(verticalGuideline)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
