/*
 * Fetches user segments and, on success, posts the payload to _userSegment and then passes it to
 * onSuccess on the main dispatcher. On failure neither happens.
 */
package com.brabevex.android.home

import com.brabevex.android.network.meta.MetaNetworkDataSource
import com.brabevex.android.network.meta.SegmentDto
import com.brabevex.android.network.util.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * By default, onSuccess is emptySegmentCallback, which does nothing.
 */
suspend fun HomeViewModel.loadUserSegment(
    metaNetworkDataSource: MetaNetworkDataSource,
    onSuccess: (SegmentDto?) -> Unit = emptySegmentCallback
) {
        val data = metaNetworkDataSource.getUserSegments()
        if (data.status == Status.SUCCESS) {
            _userSegment.postValue(data.data)
            // withContext suspends until the callback returns on the main thread.
            withContext(Dispatchers.Main) {
                onSuccess(data.data)
            }
        }


}
