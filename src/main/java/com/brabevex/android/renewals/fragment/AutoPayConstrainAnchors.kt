/*
 * Pins a composable's top, start and end to its parent in a ConstraintLayout and leaves its bottom
 * free, so its height comes from its content.
 */
package com.brabevex.android.renewals.fragment

import androidx.constraintlayout.compose.ConstrainScope

internal object AutoPayConstrainAnchors : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
