/*
 * Pins the constrained element to its parent's top-end corner by linking top to top and end to
 * end.
 */
package com.brabevex.android.home

import androidx.constraintlayout.compose.ConstrainScope

private object CardBackgroundImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
