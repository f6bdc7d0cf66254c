/*
 * Gives callers the reschedule API of RescheduleService as DataWrapper results. Each method runs
 * exactly one service call inside the inherited execute and returns what execute produces. The
 * class holds no state besides the service, so the methods can be called in any order.
 */
package com.brabevex.android.network.reschedule

import com.brabevex.android.network.reschedule.models.ConfirmRescheduleDto
import com.brabevex.android.network.reschedule.models.ConfirmSlotRequestDto
import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.RescheduleDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsRequestDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.SchedulesResponse
import com.brabevex.android.network.reschedule.models.UserAction
import com.brabevex.android.network.reschedule.models.UserActionDto
import com.brabevex.android.network.reschedule.models.VisitListDto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.EnrichmentsWithDateHeader

class RescheduleNetworkDataSource(
    private val service: RescheduleService,
) : BaseNetworkDataSource() {

    /**
     * Uses the one-argument GET overload of confirmReschedule, which fetches data for visit id.
     * The two-argument overload used below is the POST that confirms.
     */
    suspend fun getAvailableDatesAndEnrichments(id: String): DataWrapper<RescheduleDto.Companion.RescheduleDto> =
        execute { service.confirmReschedule(id) }

    /**
     * Sends header as the JSON body of a POST to the same reschedule path as the GET above, with
     * id filled into its {id} segment.
     */
    suspend fun confirmReschedule(
        id: String,
        header: EnrichmentsWithDateHeader,
    ): DataWrapper<ConfirmRescheduleDto.Companion.ConfirmRescheduleDto> = execute { service.confirmReschedule(id, header) }

    /**
     * Calls the same no-argument endpoint as the overload below, so id and actionType never reach
     * the request.
     */
    @Deprecated("API does not need user action data now")
    suspend fun getVisits(id: Int?, actionType: String): DataWrapper<VisitListDto> = execute { service.getVisits() }

    suspend fun getVisits(): DataWrapper<VisitListDto> = execute { service.getVisits() }

    /**
     * Nests id and actionType into UserActionDto(UserAction(...)) to form the POST body. A null id
     * is passed through unchanged.
     */
    suspend fun getSchedules(id: Int?, actionType: String): DataWrapper<SchedulesResponse> = execute {
        service.getSchedules(UserActionDto(UserAction(id, actionType)))
    }

    suspend fun getSchedulableSlots(body: SchedulableSlotsRequestDto): DataWrapper<SchedulableSlotsResponseDto> = execute {
        service.getSchedulableSlots(body)
    }

    /**
     * Takes the same request type and returns the same response type as confirmAvailability. Only
     * the endpoint differs, so choosing the method chooses the server action.
     */
    suspend fun confirmSlot(body: ConfirmSlotRequestDto): DataWrapper<ConfirmSlotResponseDto> = execute {
        service.confirmSlot(body)
    }

    suspend fun confirmAvailability(body: ConfirmSlotRequestDto): DataWrapper<ConfirmSlotResponseDto> = execute {
        service.confirmAvailability(body)
    }
}
