/*
 * Policy-list callback that ignores its input, for callers needing no reaction.
 */
package com.brabevex.android.cart.screens

import com.brabevex.android.widget.PolicyItem

object CartVasNoOp : (List<PolicyItem>) -> Unit {
    override fun invoke(policies: List<PolicyItem>) {}
}
