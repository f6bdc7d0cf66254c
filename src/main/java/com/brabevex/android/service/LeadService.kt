package com.brabevex.android.service

import com.brabevex.android.model.User
import com.brabevex.android.network.AccountApiClient
import com.brabevex.android.util.UserSession
import io.reactivex.Observable
import okhttp3.ResponseBody
import java.util.Optional

/** Sales leads of the older screens, sent to POST v1/leads (AccountApiClient.LeadService). */
object LeadService {

    object LeadRepository {
        /** A lead from a search: the user's contacts, the medium naming the search and its source. */
        @JvmStatic
        fun submitSearchLead(user: User, query: String?, source: String?): Observable<Optional<ResponseBody>> =
            submit(user.name, user.email, user.telephoneNumber, UserSession.getInstance().getCity()?.name, "search:$source:$query")

        /** A lead from the checkout's delivery address. */
        @JvmStatic
        fun createLead(name: String?, email: String?, phone: String?, city: String?): Observable<Optional<ResponseBody>> =
            submit(name, email, phone, city, "android_app")

        private fun submit(name: String?, email: String?, phone: String?, city: String?, medium: String) =
            Observable.fromCallable {
                val lead = hashMapOf("city" to (city ?: ""), "telephone_number" to (phone ?: ""), "email" to (email ?: ""),
                    "medium" to medium, "name" to (name ?: ""))
                val response = AccountApiClient.LeadService.create().submitLead(lead).execute()
                if (!response.isSuccessful) throw IllegalStateException("lead: HTTP " + response.code())
                Optional.ofNullable(response.body())
            }
    }
}
