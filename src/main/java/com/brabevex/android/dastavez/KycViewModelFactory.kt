/*
 * Builds a KycViewModel for a ViewModelProvider by creating a KycService from the Application and
 * wrapping it in KycNetworkDataSource and then KycRepository.
 */
package com.brabevex.android.dastavez

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brabevex.android.dastavez.network.KycNetworkDataSource
import com.brabevex.android.dastavez.network.KycRepository
import com.brabevex.android.dastavez.network.KycService

internal class KycViewModelFactory(app: Application) : ViewModelProvider.Factory {
    private var mApplication: Application? = app

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts KycViewModel or any of its supertypes, such as ViewModel
        // itself; any other class throws.
        if (!modelClass.isAssignableFrom(KycViewModel::class.java) || mApplication == null) {
            throw IllegalArgumentException(
                "Unknown ViewModel class or application is null"
            )
        } else {
            val authApi = KycService.create(mApplication!!)
            val kycNetworkDataSource = KycNetworkDataSource(authApi)
            val repo = KycRepository(kycNetworkDataSource)
            // This unchecked cast holds because modelClass was just checked to be assignable from
            // KycViewModel.
            return KycViewModel(repo) as T
        }
    }
}
