package com.brabevex.android.service

import com.brabevex.android.model.Ticket
import com.brabevex.android.network.LegacyApi
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Support tickets (the rating screen's written feedback), on the older stack (see LegacyApi).
 */
interface TicketService {

    @POST("v1/tickets")
    fun createTicket(@Body ticket: Ticket): Observable<JsonObject>

    object Holder {
        @JvmStatic
        fun getInstance(): TicketService = LegacyApi.create(TicketService::class.java)
    }
}
