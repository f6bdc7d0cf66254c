package com.brabevex.android.renewals.fragment

import com.brabevex.android.widget.PolicyItem

/** Policy click handler that does nothing. */
internal object EmptyPolicyListCallback : Function1<List<PolicyItem>, Unit> {
    /**
     * As an object, one instance is shared by every tile and recomposition.
     */
    override fun invoke(it: List<PolicyItem>) = Unit
}
