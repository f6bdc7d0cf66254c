/*
 * Key function that ignores its input and always returns null.
 */
package com.brabevex.android.tto.fragment

internal object NullItemKey: (Any?) -> Nothing? {
    override fun invoke(input: Any?): Nothing? {
        return null
    }
}
