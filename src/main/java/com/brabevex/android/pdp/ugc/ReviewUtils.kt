package com.brabevex.android.pdp.ugc

import com.brabevex.android.model.RData
import com.brabevex.android.util.DimensionUtils

/** The customers' reviews as the review rows show them: author with city, text, date, picture and where it was posted. */
object ReviewUtils {
    @JvmStatic
    fun toReviewData(reviews: List<RData.Data.Review>): ArrayList<ReviewData> = reviews.mapTo(ArrayList()) {
        val hasImage = !it.imageUrl.isNullOrBlank()
        ReviewData(hasImage, 4, it.imageUrl, it.text, it.createdAt, it.createdAt != null,
            listOfNotNull(it.name, it.city).joinToString(", "), it.source, !it.source.isNullOrBlank(), it.link,
            DimensionUtils.formatDate(it.createdAt), hasImage)
    }
}
