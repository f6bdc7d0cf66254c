/*
 * Wraps KycService calls in DataWrapper results by running each one through an inherited execute
 * or executeRaw helper. getUserActions goes through execute, and its service call returns a
 * NetworkDataWrapper. Every other method uses executeRaw.
 */
package com.brabevex.android.dastavez.network

import com.brabevex.android.dastavez.network.model.KycResponse
import com.brabevex.android.dastavez.network.model.UserActionsResponse
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper

import okhttp3.MultipartBody

class KycNetworkDataSource(
    private val service: KycService,
) : BaseNetworkDataSource() {

    suspend fun getKyc(): DataWrapper<KycResponse?> = executeRaw { service.getKyc() }

    suspend fun getUserActions(unscheduled: Boolean): DataWrapper<UserActionsResponse> =
        execute { service.getUserActions(unscheduled = unscheduled) }

    suspend fun get(url: String, body: Any?): DataWrapper<Any?> =
        executeRaw { service.get(url) }

    suspend fun post(
        url: String,
        body: Any?,
    ): DataWrapper<Any?> = executeRaw {

        // A null body goes to the overload without @Body, because Retrofit rejects a null @Body
        // value.
        if (body != null)
            service.post(url, body)
        else
            service.post(url)
    }


    /**
     * The two upload overloads send either a list of multipart parts or a single part.
     */
    suspend fun upload(
        url: String,
        photos: List<MultipartBody.Part>,
    ): DataWrapper<Any?> =
        executeRaw { service.upload(url, photos) }

    suspend fun upload(
        url: String,
        file: MultipartBody.Part,
    ): DataWrapper<Any?> =
        executeRaw { service.upload(url, file) }

}
