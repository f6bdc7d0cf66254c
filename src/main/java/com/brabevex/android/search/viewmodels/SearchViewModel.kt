/*
 * Fetches search suggestions and a search page layout for the UI and exposes each as LiveData.
 * Both fetches run on the IO dispatcher inside viewModelScope. Each request first marks its
 * LiveData as Loading, then posts Success or Error from the background coroutine. A new lookahead
 * cancels the previous lookahead coroutine. A failed layout fetch falls back to a second fetch of
 * a default layout, whose outcome is final. Connection, timeout and unknown-host exceptions map to
 * a network message, and any other exception maps to a generic one.
 */
package com.brabevex.android.search.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.search.SearchNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.search.mappers.toLookAheadData
import com.brabevex.android.ui.UiState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    companion object {
        const val TAG = "SearchViewModel"
    }

    /**
     * Holds the latest lookahead coroutine so the next call can cancel it. It is null until the
     * first call.
     */
    private var lookupJob: Job? = null
    /**
     * Uncaught lookahead failures are reported through errorMessage, not lookAheadState, so the
     * suggestion state stays Loading after such a failure.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, "CoroutineExceptionHandler", exception)
        when (exception) {
            is ConnectException, is SocketTimeoutException, is UnknownHostException -> {
                _errorMessage.postValue(ErrorUi(0, "Please check your network connection"))
            }
            else -> {
                _errorMessage.postValue(ErrorUi(0, "Something went wrong"))
            }
        }
    }

    /**
     * This is declared after handler, but it is only read when the handler runs, which happens
     * after construction has finished.
     */
    private val _errorMessage = MutableLiveData<ErrorUi>()
    val errorMessage: LiveData<ErrorUi> get() = _errorMessage

    private val _lookAheadState = MutableLiveData<UiState<*>>()
    val lookAheadState: LiveData<UiState<*>> get() = _lookAheadState

    private val _layout = MutableLiveData<UiState<HomeResponseV2Dto?>>()
    val layout: LiveData<UiState<HomeResponseV2Dto?>> get() = _layout

    fun lookahead(
        searchNetworkDataSource: SearchNetworkDataSource,
        query: String,
    ) {
        // This uses a synchronous value set, so lookahead must be called on the main thread.
        // Results coming from the IO coroutine use postValue instead.
        _lookAheadState.value = UiState.Loading
        // Cancelling before launching means a slow earlier query's coroutine is cancelled when a
        // newer query starts.
        lookupJob?.cancel()
        try {
            lookupJob = viewModelScope.launch(handler + Dispatchers.IO) {
                val result = searchNetworkDataSource.lookahead(query)
                Log.d(TAG, result.toString())
                if (result.status == Status.SUCCESS) {
                    // When the response has no data, Success is posted with null rather than an
                    // error.
                    _lookAheadState.postValue(UiState.Success(data = result.data?.toLookAheadData()))
                } else {
                    _lookAheadState.postValue(UiState.Error<Any>())
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "lookahead: ", ex)
        }
    }

    fun getLayout(searchNetworkDataSource: SearchNetworkDataSource) {
        // This shadows the class-level handler. Any uncaught failure of the primary fetch triggers
        // the static fallback instead of an error message.
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e(TAG, "CoroutineExceptionHandler", exception)
            getStaticSearchLayout(searchNetworkDataSource)
        }
        try {
            _layout.value = UiState.Loading
            viewModelScope.launch(handler + Dispatchers.IO) {
                val result = searchNetworkDataSource.getLayout()
                Log.d(TAG, "getLayout: $result")
                if (result.status == Status.SUCCESS) {
                    _layout.postValue(UiState.Success(data = result.data))
                } else {
                    // A non-success status also falls back. Error states reach layout only from
                    // getStaticSearchLayout.
                    getStaticSearchLayout(searchNetworkDataSource)
                }
            }
        } catch (ex: Exception) {
            getStaticSearchLayout(searchNetworkDataSource)
        }
    }

    // Fallback: loads the default search layout from a fixed URL.
    private fun getStaticSearchLayout(searchNetworkDataSource: SearchNetworkDataSource) {
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e(TAG, "CoroutineExceptionHandler", exception)
            when (exception) {
                is ConnectException, is SocketTimeoutException, is UnknownHostException -> {
                    _layout.postValue(UiState.Error(0, "Please check your network connection"))
                }
                else -> {
                    _layout.postValue(UiState.Error(0, "Something went wrong"))
                }
            }
        }
        try {
            // This uses postValue because the method is reached from an IO coroutine or its
            // exception handler, not only from the main thread.
            _layout.postValue(UiState.Loading)
            viewModelScope.launch(handler + Dispatchers.IO) {
                val result = searchNetworkDataSource.getLayout("https://static.example/default-layouts/search.json")
                Log.d(TAG, "getLayout: $result")
                if (result.status == Status.SUCCESS) {
                    _layout.postValue(UiState.Success(data = result.data))
                } else {
                    // The server's status code and message are passed through unchanged. The
                    // resolution message is null when errorData is absent.
                    _layout.postValue(
                        UiState.Error(
                            result.statusCode,
                            result.message,
                            result.errorData?.resolutionMessage,
                        ),
                    )
                }
            }
        } catch (ex: Exception) {
            _lookAheadState.postValue(UiState.Error<Any>())
        }
    }
}
