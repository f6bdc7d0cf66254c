/*
 * Yields a collection's name, or an empty string when either is null.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.network.pdp.Collection

internal object CollectionNameSelector : (Collection?) -> CharSequence {
    override fun invoke(collection: Collection?) = collection?.name ?: ""
}
