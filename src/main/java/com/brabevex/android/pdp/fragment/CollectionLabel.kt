/*
 * Turns an optional collection into label text.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.network.pdp.Collection

internal object CollectionLabel : (Collection?) -> CharSequence {
    override fun invoke(collection: Collection?): CharSequence {
        // A null collection gives an empty string rather than null.
        return collection?.label ?: ""
    }
}
