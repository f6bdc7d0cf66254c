/*
 * Routes each SearchService call through the inherited execute helper, so lookahead and both
 * layout fetches share one call path.
 */
package com.brabevex.android.network.search

import com.brabevex.android.network.util.BaseNetworkDataSource

class SearchNetworkDataSource constructor(private val service: SearchService) :
    BaseNetworkDataSource() {

    suspend fun lookahead(q: String) = execute { service.lookahead(q) }

    suspend fun getLayout() = execute { service.getLayout() }

    suspend fun getLayout(url: String) = execute { service.getLayout(url) }
}
