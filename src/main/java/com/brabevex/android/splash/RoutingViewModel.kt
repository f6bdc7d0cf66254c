/*
 * Splash-screen ViewModel that runs network requests on an IO coroutine scope and publishes
 * successful results through LiveData for observers. The meta and segment calls each post their
 * data once. The network-status collector keeps posting for as long as its flow emits. Toast
 * decisions compare each status against previousNetworkState, which only
 * shouldShowNetworkChangeToast updates. All scopes hang under rootJob, so onCleared stops every
 * running call.
 */
package com.brabevex.android.splash

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.network.meta.MetaNetworkDataSource
import com.brabevex.android.network.meta.MetaResponseDto
import com.brabevex.android.network.meta.SegmentDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.util.network.NetworkChecker
import com.brabevex.android.util.network.NetworkStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RoutingViewModel : ViewModel() {

    private val _metaData = MutableLiveData<MetaResponseDto>()
    private val _userSegment = MutableLiveData<SegmentDto>()
    private val _networkStatus = MutableLiveData<NetworkStatus>()
    var previousNetworkState: NetworkStatus? = null
    /**
     * The collector in getNetworkStatus writes this; shouldShowNetworkChangeToast never reads it,
     * because its parameter of the same name shadows it.
     */
    var currentNetworkState: NetworkStatus? = null
    var isSingularInitialized : Boolean? = null

    val metaData: LiveData<MetaResponseDto>
        get() = _metaData
    val userSegment: LiveData<SegmentDto>
        get() = _userSegment
    val networkStatus: LiveData<NetworkStatus> get() = _networkStatus

    private val rootJob = SupervisorJob()
    /**
     * A child of rootJob, so a scope rebuilt by the handler is still cancelled by onCleared.
     */
    private var viewModelJob = SupervisorJob(rootJob)
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    // On failure, a fresh job and scope are created so later launches still run
    private val handler = CoroutineExceptionHandler { _, exception ->
        viewModelJob = SupervisorJob(rootJob)
        coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
        Log.e(TAG, "CoroutineExceptionHandler", exception)
    }

    fun makeGhostToken(metaNetworkDataSource: MetaNetworkDataSource){
        coroutineScope.launch(handler) {
            val response = metaNetworkDataSource.makeMetaCall()
            // Non-success responses post nothing, so observers keep their previous value.
            if (response.status == Status.SUCCESS){
                _metaData.postValue(response.data)
            }
        }
    }

    fun getUserSegment(metaNetworkDataSource: MetaNetworkDataSource){
        coroutineScope.launch(handler) {
            val response = metaNetworkDataSource.getUserSegments()
            if (response.status == Status.SUCCESS){
                _userSegment.postValue(response.data)
            }
        }
    }

    fun getNetworkStatus(networkChecker: NetworkChecker) {
        coroutineScope.launch(handler){
            val response = networkChecker.networkStatusFlow
            // collect suspends while the flow emits, so this coroutine stays alive until the scope
            // is cancelled; each call adds another collector.
            response.collect { status ->
                _networkStatus.postValue(status)
                currentNetworkState = status
            }
        }
    }

    fun shouldShowNetworkChangeToast(currentNetworkState : NetworkStatus): Boolean {
        // Example: starting from null, CONNECTED gives false, then DISCONNECTED gives true, then
        // DISCONNECTED again gives false.
        return when {
            // Initial state is disconnected, so show toast
            previousNetworkState == null && currentNetworkState == NetworkStatus.DISCONNECTED -> {
                previousNetworkState = currentNetworkState
                true
            }

            previousNetworkState != currentNetworkState && previousNetworkState != null -> {
                previousNetworkState = currentNetworkState
                true
            }
            else -> {
                previousNetworkState = currentNetworkState
                false
            }

        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent also cancels viewModelJob and any replacement the handler made.
        rootJob.cancel()
    }

    companion object {
        private const val TAG = "HomeViewModel"
    }

}
