/*
 * Declares the Retrofit HTTP API for visits, schedules, schedulable slots and rescheduling, and
 * builds its implementation. create combines a base URL, an OkHttp client from Util and a Gson
 * converter, and every endpoint path resolves against that base. Each method is a suspend call
 * that returns the raw Retrofit Response, so HTTP error statuses arrive as a Response rather than
 * as an exception.
 */
package com.brabevex.android.network.reschedule

import android.content.Context
import com.brabevex.android.network.reschedule.models.ConfirmRescheduleDto
import com.brabevex.android.network.reschedule.models.ConfirmSlotRequestDto
import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.RescheduleDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsRequestDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.SchedulesResponse
import com.brabevex.android.network.reschedule.models.UserActionDto
import com.brabevex.android.network.reschedule.models.VisitListDto
import com.brabevex.android.network.util.EnrichmentsWithDateHeader
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RescheduleService {

    @GET(ENDPOINT_VISIT_LISTING)
    suspend fun getVisits(): Response<NetworkDataWrapper<VisitListDto>>

    /**
     * The JSON headers are declared only on the calls that send a body (POST and PUT). The GET
     * calls carry no Content-Type.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_SCHEDULES)
    suspend fun getSchedules(@Body userAction: UserActionDto): Response<NetworkDataWrapper<SchedulesResponse>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(ENDPOINT_CONFIRM_AVAILABILITY)
    suspend fun confirmAvailability(@Body body: ConfirmSlotRequestDto): Response<NetworkDataWrapper<ConfirmSlotResponseDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(ENDPOINT_CONFIRM_SLOT)
    suspend fun confirmSlot(@Body body: ConfirmSlotRequestDto): Response<NetworkDataWrapper<ConfirmSlotResponseDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_SCHEDULABLE_SLOTS)
    suspend fun getSchedulableSlots(@Body body: SchedulableSlotsRequestDto): Response<NetworkDataWrapper<SchedulableSlotsResponseDto>>

    /**
     * Retrofit fills the {id} placeholder of ENDPOINT_RESCHEDULE from id and URL-encodes it. The
     * POST overload below uses the same path.
     */
    @GET(ENDPOINT_RESCHEDULE)
    suspend fun confirmReschedule(@Path("id") id: String): Response<NetworkDataWrapper<RescheduleDto.Companion.RescheduleDto>>

    /**
     * Despite its name, header is serialized by Gson as the JSON request body, not sent as an HTTP
     * header.
     */
    @POST(ENDPOINT_RESCHEDULE)
    suspend fun confirmReschedule(@Path("id") id: String, @Body header: EnrichmentsWithDateHeader): Response<NetworkDataWrapper<ConfirmRescheduleDto.Companion.ConfirmRescheduleDto>>

    companion object {
        private const val BASE_URL = "https://service.example/api/"

        // These paths have no leading slash, so Retrofit resolves them relative to the base URL
        // and keeps its "api/" segment. A path of "/v1/visits" would drop "api/".
        private const val ENDPOINT_VISIT_LISTING = "v1/visits"
        private const val ENDPOINT_SCHEDULES = "v1/schedules"
        private const val ENDPOINT_CONFIRM_AVAILABILITY = "v1/schedulable-slots/confirm-availability"
        private const val ENDPOINT_CONFIRM_SLOT = "v1/schedulable-slots/schedule"
        private const val ENDPOINT_SCHEDULABLE_SLOTS = "v1/schedulable-slots"
        private const val ENDPOINT_RESCHEDULE = "v1/visits/{id}/reschedule"

        fun create(context: Context): RescheduleService = Retrofit.Builder()
            .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
            .client(Util.createClientWithAuth(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RescheduleService::class.java)
    }
}
