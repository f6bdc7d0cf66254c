/*
 * Maps a collection to its label, or to an empty string when either is null.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.network.pdp.Collection

internal object GroupChangedLabel : (Collection?) -> CharSequence {
    override fun invoke(collection: Collection?): CharSequence {
        return collection?.label ?: ""
    }
}
