/*
 * Fetches the profile and, on success, converts it with toProfileData, wraps it in UIState.Success
 * and posts it to _profileData.
 */
package com.brabevex.android.home

import com.brabevex.android.home.model.toProfileData
import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.util.UIState

suspend fun HomeViewModel.loadProfile(homeDataSource: HomeNetworkDataSource) {
    val data = homeDataSource.getProfile()
    // On failure nothing is posted, and a null payload still posts a Success holding null.
    if (data.status == Status.SUCCESS) {
        _profileData.postValue(UIState.Success(data.data?.toProfileData()))
    }
}
