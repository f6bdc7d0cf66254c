package com.brabevex.android.renewals.components

/**
 * A single shared instance for slots that require a (String, String) callback.
 */
internal object RenewalsSectionNoOpStringPair : (String, String) -> Unit {
    // Intentionally does nothing with the two values.
    override fun invoke(first: String, second: String) {
    }
}
