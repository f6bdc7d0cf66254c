/*
 * Fetches subscriptions by passing the suspending service call to execute, inherited from
 * BaseNetworkDataSource, and returns its result as a DataWrapper.
 */
package com.brabevex.android.network.subscriptions

import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper

class SubscriptionsNetworkDataSource(private val service: SubscriptionsService) : BaseNetworkDataSource() {
	/**
	 * Fetches the subscriptions data from the network.
	 */
	suspend fun getSubscriptions(): DataWrapper<SubscriptionsResponseDto> {
		return execute {
			service.get()
		}
	}
}
