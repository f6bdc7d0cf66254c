/*
 * Fetches subscriptions from a network data source on an IO coroutine and exposes the response, a
 * load state and error messages as LiveData. getSubscriptions posts LOADING and launches the fetch
 * with a shared exception handler. When the fetch returns SUCCESS, it posts the data and then
 * SUCCESS. A failure inside the coroutine reaches the handler, which rebuilds the job and scope
 * and posts an error message. onCleared cancels whichever job is current.
 */
package com.brabevex.android.subscriptions.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.address.components.UiState
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.subscriptions.SubscriptionsNetworkDataSource
import com.brabevex.android.network.subscriptions.SubscriptionsResponseDto
import com.brabevex.android.network.util.Status
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubscriptionsViewModel : ViewModel() {

    companion object {
        private const val TAG = "SubscriptionsViewModel"
    }

    private val _errorMessage = MutableLiveData<ErrorUi>()
    val errorMessage: LiveData<ErrorUi>
        get() = _errorMessage

    private val _subscriptionsState = MutableLiveData<UiState>()
    val subscriptionsState: LiveData<UiState>
        get() = _subscriptionsState

    private val _subscriptionsData = MutableLiveData<SubscriptionsResponseDto>()
    val subscriptionsData: LiveData<SubscriptionsResponseDto>
        get() = _subscriptionsData

    // Parent job of the coroutines launched here; replaced after a failure.
    private var viewModelJob = Job()

    // This is the scope for all coroutines launched by this ViewModel.
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    /**
     * The parent is a plain Job, so a failing child cancels it, and a cancelled scope starts no
     * new coroutines. The handler therefore replaces both the job and the scope, so that later
     * calls can launch again.
     */
    private val handler =
        CoroutineExceptionHandler { _, exception ->
            viewModelJob = Job()
            coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
            Log.e(TAG, "CoroutineExceptionHandler", exception)
            // Connection, timeout and unknown-host failures get a network message, and all other
            // exceptions get a generic one.
            when (exception) {
                is ConnectException,
                is SocketTimeoutException,
                is UnknownHostException -> {
                    _errorMessage.postValue(ErrorUi(0, "Please check your network connection"))
                }

                else -> {
                    _errorMessage.postValue(ErrorUi(0, "Something went wrong"))
                }
            }
        }

    fun getSubscriptions(subscriptionsDataSource: SubscriptionsNetworkDataSource) {
        // The value is posted before the launch, so observers get LOADING ahead of any result the
        // coroutine posts.
        _subscriptionsState.postValue(UiState.LOADING)
        try {
            coroutineScope.launch(handler) {
                val result = subscriptionsDataSource.getSubscriptions()
                Log.d(TAG, result.toString())
                // Any other status posts neither data nor a state, so the state stays LOADING and
                // no error message is sent.
                if (result.status == Status.SUCCESS) {
                    _subscriptionsData.postValue(result.data)
                    _subscriptionsState.postValue(UiState.SUCCESS)
                }
            }
        } catch (ex: Exception) {
            // This is reached only if launch itself throws. Exceptions inside the coroutine body
            // go to the handler instead.
            _subscriptionsState.postValue(UiState.ERROR)
            ex.printStackTrace()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the current job is cancelled here, because any job the handler replaced was already
        // cancelled by its failure.
        viewModelJob.cancel()
    }
}
