/*
 * Gson model of the cancellation screen; questions reuse the reschedule QuestionsItem type and
 * stay null if absent.
 */
package com.brabevex.android.zenith.network.post_order.cancellation

import com.brabevex.android.network.reschedule.models.RescheduleDto
import com.google.gson.annotations.SerializedName

data class CancellationScreenResponse(

    @SerializedName("questions")
    val questions: List<RescheduleDto.Companion.QuestionsItem>? = null
)
