/*
 * Maps a Collection that may be null to its label, and gives an empty sequence when the collection
 * or its label is null.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.network.pdp.Collection

internal object LabelTransform : (Collection?) -> CharSequence {
    override fun invoke(collection: Collection?): CharSequence {
        return collection?.label.orEmpty()
    }
}
