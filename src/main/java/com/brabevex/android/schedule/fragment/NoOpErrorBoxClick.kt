/*
 * Serves as the error box click callback and does nothing when invoked.
 */
package com.brabevex.android.schedule.fragment

object NoOpErrorBoxClick : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
