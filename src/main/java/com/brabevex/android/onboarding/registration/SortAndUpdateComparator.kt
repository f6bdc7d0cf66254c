/*
 * Orders DataModel entries by id in descending order, so the highest id comes first.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.upload.data.DataModel

object SortAndUpdateComparator : Comparator<DataModel> {
    override fun compare(o1: DataModel, o2: DataModel): Int =
        o2.id().compareTo(o1.id())
}
