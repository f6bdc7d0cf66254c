/*
 * Wraps each ZenithHomeService call (meta, catalogue, FAQ, cities, user update and logout) in
 * execute from BaseNetworkDataSource, so every method suspends and returns its response inside a
 * DataWrapper. No state is kept beyond the injected service.
 */
package com.brabevex.android.zenith.network.home

import com.brabevex.android.network.home.MultiValueRetrofitQueryMap
import com.brabevex.android.network.meta.CitiesResponseDto
import com.brabevex.android.network.meta.GhostUserDto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.zenith.network.home.model.ZenithFaqResponse
import okhttp3.RequestBody

class HomeDataSource(private val zenithHomeService: ZenithHomeService) : BaseNetworkDataSource() {

    suspend fun postMeta(): DataWrapper<ZenithMeta> = execute { zenithHomeService.postMeta() }

    suspend fun getCatalogue(
        cityId: String? = null,
        cityPlanId: String?,
        pincode: String?,
        dimension: String? = null,
        filterOptions: MultiValueRetrofitQueryMap?,
        subscriptionPlanId: String? = null
    ): DataWrapper<CatalogueDto> = execute {
        // Arguments go by position, and dimension comes before pincode here, unlike this method's
        // parameter order, so any reordering must follow the service's signature.
        zenithHomeService.getCatalogue(
            cityId,
            cityPlanId,
            dimension,
            pincode,
            filterOptions,
            subscriptionPlanId
        )
    }

    suspend fun getFaq(): DataWrapper<List<ZenithFaqResponse>> = execute { zenithHomeService.getFaq() }

    /**
     * The request body is passed on as given, null included.
     */
    suspend fun putUser(params: RequestBody?): DataWrapper<UserResponse> = execute { zenithHomeService.putUser(params) }

    suspend fun getCities(): DataWrapper<CitiesResponseDto> = execute { zenithHomeService.getCities() }

    suspend fun logoutUser(): DataWrapper<GhostUserDto> = execute { zenithHomeService.logoutUser() }
}
