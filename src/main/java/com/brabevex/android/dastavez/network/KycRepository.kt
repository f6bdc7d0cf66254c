/*
 * Passes each call straight to KycNetworkDataSource with the same arguments and returns its
 * DataWrapper unchanged. It holds no state of its own, so callers see the data source's results
 * and errors as they are.
 */
package com.brabevex.android.dastavez.network

import com.brabevex.android.dastavez.network.model.KycResponse
import com.brabevex.android.dastavez.network.model.UserActionsResponse
import com.brabevex.android.network.util.DataWrapper

import okhttp3.MultipartBody

class KycRepository(
    private val networkDataSource: KycNetworkDataSource
) {

    suspend fun getKyc(): DataWrapper<KycResponse?> =
        networkDataSource.getKyc()

    suspend fun getUserActions(unscheduled: Boolean): DataWrapper<UserActionsResponse> =
        networkDataSource.getUserActions(unscheduled)

    suspend fun get(url: String, body: Any?): DataWrapper<Any?> =
        networkDataSource.get(url, body)

    /**
     * Whether the body is null decides which service overload the data source calls.
     */
    suspend fun post(
        url: String,
        body: Any?,
    ): DataWrapper<Any?> =
        networkDataSource.post(url, body)

    /**
     * The overloads differ by argument type: a list of parts or a single part.
     */
    suspend fun upload(
        url: String,
        photos: List<MultipartBody.Part>,
    ): DataWrapper<Any?> =
        networkDataSource.upload(url, photos)

    suspend fun upload(
        url: String,
        file: MultipartBody.Part,
    ): DataWrapper<Any?> =
        networkDataSource.upload(url, file)

}
