package com.brabevex.android.api

import com.brabevex.android.network.LegacyApi
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET

/**
 * The older user API (see LegacyApi for host and client): the dynamic home's rows, raw, for
 * DynamicHomeStore to persist and parse.
 */
interface UserService {

    @GET("v1/dynamic_home")
    fun getDynamicHome(): Single<ResponseBody>

    object Creator {
        @JvmStatic
        fun getDynamicHomeService(): UserService = LegacyApi.create(UserService::class.java)
    }
}
