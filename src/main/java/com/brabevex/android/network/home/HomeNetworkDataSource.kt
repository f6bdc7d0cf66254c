/*
 * Forwards listing, layout, badge theme, offers and profile requests to the injected HomeService.
 * Each call runs inside the inherited execute block, so callers receive a DataWrapper around the
 * response DTO. The two listing methods pick a search or non-search endpoint from searchQuery. The
 * class keeps no state of its own beyond the service.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper

class HomeNetworkDataSource(
    private val service: HomeService
) :
    BaseNetworkDataSource() {
    /**
     * For example, a null or "" searchQuery with collectionType "x" goes to
     * service.getListing("x"), since isNullOrEmpty treats null and empty alike.
     */
    suspend fun getListing(
        collectionType: String?,
        searchQuery: String?
    ): DataWrapper<PlpResponseDto> = execute {
        // A non-empty search query takes precedence over the collection type
        if (searchQuery.isNullOrEmpty()) {
            service.getListing(collectionType)
        } else {
            // The isNullOrEmpty contract smart-casts searchQuery to a non-null String here, and
            // collectionType is dropped.
            service.getListingBySearch(searchQuery)
        }
    }

    suspend fun getListingFromUrl(
        url: String?
    ): DataWrapper<PlpResponseDto> = execute {
        // The url is passed on unchanged, including null.
        service.getListingFromUrl(url)
    }

    suspend fun getBadgeTheme(): DataWrapper<BadgeThemeResponseDto> = execute {
        service.getBadgeTheme()
    }

    suspend fun getHomeFromUrl(
        url: String?
    ): DataWrapper<HomeResponseV2Dto> = execute {
        service.getHomeFromUrl(url)
    }

    suspend fun getOffers(
        cityId: String?,
        pinCode: String?,
        context: String?
    ): DataWrapper<OffersDto> = execute {
        service.getOffers(
            cityId,
            pinCode,
            context
        )
    }

    /**
     * filterOptions is handed to either endpoint as-is, alongside lineOfProducts and sortBy.
     */
    suspend fun updateListing(
        searchQuery: String?,
        category: String?,
        collectionType: String?,
        lineOfProducts: String?,
        sortBy: String?,
        filterOptions: MultiValueRetrofitQueryMap?
    ): DataWrapper<PlpResponseDto> = execute {
        // A non-empty search query takes precedence over category and collection type
        if (searchQuery.isNullOrEmpty()) {
            service.updateListing(
                category,
                collectionType,
                lineOfProducts,
                sortBy,
                filterOptions
            )
        } else {
            // Whenever a query is present, category and collectionType are ignored.
            service.updateListingBySearch(
                searchQuery,
                lineOfProducts,
                sortBy,
                filterOptions
            )
        }
    }

    suspend fun getLayout(type: String?): DataWrapper<HomeResponseV2Dto> = execute {
        service.getLayout(type)
    }

    suspend fun getProfile(): DataWrapper<ProfileDto> = execute {
        service.getProfile()
    }
}
