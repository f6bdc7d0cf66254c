/*
 * LiveData observer that forwards each emitted offer list to a wrapped function. As a
 * FunctionAdapter, it compares and hashes by that function. Two wrappers of the same lambda
 * therefore match wherever observers are compared by equality.
 */
package com.brabevex.android.home.fragment

import androidx.lifecycle.Observer
import com.brabevex.android.network.home.OfferV2Dto
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class OffersFragmentObserver(private val function: (MutableList<OfferV2Dto>) -> Unit): Observer<MutableList<OfferV2Dto>>,
    FunctionAdapter {
    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean {
        // Both checks are required: an Observer that is not a FunctionAdapter never equals this
        // one.
        return (other is Observer<*>) && (other is FunctionAdapter) &&
                (this.getFunctionDelegate() == other.getFunctionDelegate())

    }
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: MutableList<OfferV2Dto>) {
        this.function(value)
    }

    /**
     * Hashes by the function so that equal wrappers hash alike, keeping equals and hashCode
     * consistent.
     */
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

}
