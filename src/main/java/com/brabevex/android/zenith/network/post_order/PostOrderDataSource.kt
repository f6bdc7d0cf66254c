/*
 * Fetches the cancellation-screen data by running the PostOrderService call through the execute
 * helper inherited from BaseNetworkDataSource, and returns the result as a DataWrapper.
 */
package com.brabevex.android.zenith.network.post_order

import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.zenith.network.post_order.cancellation.CancellationScreenResponse

class PostOrderDataSource(val service: PostOrderService) : BaseNetworkDataSource() {

    suspend fun getCancellationScreenData(): DataWrapper<CancellationScreenResponse> {
        return execute {
            service.getCancellationScreenData()
        }
    }
}
