/*
 * Anchors the constrained element at the parent's top-start corner and sets its height to fill
 * whatever vertical span its constraints allow.
 */
package com.brabevex.android.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object HeadingTextPrimaryConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            height = Dimension.fillToConstraints
        }
    }
}
