/*
 * Gives a Collection's label as text, or an empty string for a null collection.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.network.pdp.Collection

object EmiCollectionLabel : (Collection?) -> CharSequence {
    override fun invoke(collection: Collection?): CharSequence = collection?.label ?: ""
}
