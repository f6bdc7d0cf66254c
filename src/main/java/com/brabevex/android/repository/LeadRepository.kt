package com.brabevex.android.repository

import com.brabevex.android.model.User
import com.brabevex.android.network.AccountApiClient
import com.brabevex.android.util.SessionManager
import io.reactivex.Observable
import java.util.Optional

/** Sales leads from the package page: the signed-in user's contact and the package they added. */
object LeadRepository {
    object LeadServiceFactory {
        /** Posts the lead; emits the server's answer (empty when it has no body). */
        @JvmStatic
        fun create(user: User?, packageId: String, packageName: String?): Observable<Optional<*>> = Observable.fromCallable {
            val lead = hashMapOf(
                "email" to (user?.email ?: ""), "telephone_number" to (user?.telephoneNumber ?: ""),
                "city" to (SessionManager.getInstance().getCity()?.name ?: ""), "medium" to "PDP",
                "package_id" to packageId, "package_name" to (packageName ?: ""))
            Optional.ofNullable(AccountApiClient.LeadService.create().submitLead(lead).execute().body()?.string())
        }
    }
}
