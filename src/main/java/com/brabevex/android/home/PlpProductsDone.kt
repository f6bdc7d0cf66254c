/*
 * Completion callback that does nothing, for callers needing no follow-up.
 */
package com.brabevex.android.home

internal object PlpProductsDone : Function0<Unit> {
    override operator fun invoke() {}
}
