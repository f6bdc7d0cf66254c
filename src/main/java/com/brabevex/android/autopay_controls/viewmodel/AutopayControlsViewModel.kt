/*
 * Loads autopay control data and a page layout from a network data source and deletes a mandate,
 * exposing each result as LiveData of UiState for the UI to observe. Each public method first
 * posts Loading, then launches a coroutine on an IO-dispatched scope backed by a SupervisorJob,
 * and posts a state chosen from the response status. Exceptions thrown inside those coroutines go
 * to one shared handler, which posts a user-facing message to errorMessage instead. onCleared
 * cancels the Job, and the handler replaces the Job and scope when it finds the Job inactive.
 */
package com.brabevex.android.autopay_controls.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.autopay_controls.AutopayControlsNetworkDataSource
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutopayControlsViewModel : ViewModel() {

    companion object {
        private const val TAG = "AutopayControlsViewModel"
    }

    /**
     * Each private mutable holder is written from background threads through postValue, and the UI
     * observes only its read-only view on the next line; the three pairs below follow the same
     * pattern.
     */
    private val _autopayControlsData = MutableLiveData<UiState<AutopayControlsResponseDto?>>()
    val autopayControlsData: LiveData<UiState<AutopayControlsResponseDto?>> = _autopayControlsData

    private val _layoutData = MutableLiveData<UiState<HomeResponseV2Dto?>>()
    val layoutData: LiveData<UiState<HomeResponseV2Dto?>> = _layoutData

    /**
     * Carries Success(true) for a SUCCESS status, Success(false) for any other status, and Error
     * only when starting the coroutine throws.
     */
    private val _isMandateDataDeleted = MutableLiveData<UiState<Boolean>>()
    val isMandateDataDeleted: LiveData<UiState<Boolean>> = _isMandateDataDeleted

    /**
     * Written only by the exception handler, so a request whose coroutine throws keeps Loading as
     * its own state while the message appears here.
     */
    private val _errorMessage = MutableLiveData<ErrorUi>()
    val errorMessage :LiveData<ErrorUi> = _errorMessage

    /**
     * Both are vars because the handler below replaces the Job and scope if the Job has been
     * cancelled, so later launches still run.
     */
    private var viewModelJob: CompletableJob = SupervisorJob()
    /**
     * Dispatchers.IO keeps the network calls off the main thread, which is why every update uses
     * postValue. Because the Job is a SupervisorJob, one failed child does not cancel the other
     * running requests.
     */
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
    /**
     * Passed to each launch, so an uncaught exception in that coroutine is logged and turned into
     * an error message instead of crashing the app.
     */
    private val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // If the job has been cancelled, start over with a fresh scope
                if (!viewModelJob.isActive) {
                    viewModelJob = SupervisorJob()
                    coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
                }
                Log.e(TAG, "CoroutineExceptionHandler", exception)
                // A refused connection, a timeout or an unresolved host counts as a network
                // problem; any other exception, such as a parsing failure, gets the generic
                // message. Both messages use code 0.
                if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException)
                    _errorMessage.postValue(ErrorUi(code = 0, message = "Please check your network connection"))
                else
                    _errorMessage.postValue(ErrorUi(code = 0, message = "Something went wrong"))
            }
        }

    fun getAutopayControls(autopayControlsDataSource: AutopayControlsNetworkDataSource) {
        // With postValue, an observer may never see Loading if the response is posted before the
        // main thread delivers this value.
        _autopayControlsData.postValue(UiState.Loading)
        // This catch only sees exceptions raised while starting the coroutine; failures inside the
        // launched block go to the handler.
        try {
            coroutineScope.launch(handler) {
                val dataWrapper = autopayControlsDataSource.getAutopayControls()
                Log.d(TAG, dataWrapper.toString())
                // A SUCCESS status posts the data; any other status posts an Error state.
                if (dataWrapper.status == Status.SUCCESS) {

                    _autopayControlsData.postValue(dataWrapper.toUiState())
                } else {
                    _autopayControlsData.postValue(
                        UiState.Error(
                            message = "Something went sideways",
                            description = "We are unable to load this page."
                        )
                    )
                }

            }
        } catch (e: Exception) {
            _autopayControlsData.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            e.printStackTrace()
        }
    }

    fun getLayout(autopayControlsDataSource: AutopayControlsNetworkDataSource) {
        _layoutData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                // The "AUTOPAY_INFO" key selects which layout the data source fetches. The result
                // goes to layoutData, separate from autopayControlsData, so both requests can run
                // at the same time.
                val dataWrapper = autopayControlsDataSource.getLayout("AUTOPAY_INFO")
                Log.d(TAG, dataWrapper.toString())
                if (dataWrapper.status == Status.SUCCESS) {
                    // A SUCCESS status posts the data; any other status posts an Error state.
                    _layoutData.postValue(dataWrapper.toUiState())
                } else {
                    _layoutData.postValue(
                        UiState.Error(
                            message = "Something went sideways",
                            description = "We are unable to load this page."
                        )
                    )
                }

            }
        } catch (e: Exception) {
            _layoutData.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            e.printStackTrace()
        }
    }

    fun deleteMandate(
        autopayControlsDataSource: AutopayControlsNetworkDataSource,
        mandateId: Int,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        _isMandateDataDeleted.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val dataWrapper =
                    autopayControlsDataSource.deleteMandate(mandateId = mandateId.toString())
                Log.d(TAG, dataWrapper.toString())
                if (dataWrapper.status == Status.SUCCESS) {
                    _isMandateDataDeleted.postValue(UiState.Success(true))
                } else {
                    // A failed deletion is reported as Success(false), not Error, so observers
                    // must check the Boolean to detect it.
                    _isMandateDataDeleted.postValue(UiState.Success(false))
                }
                // onSuccess runs on the main thread after a SUCCESS status, onFailure after any
                // other.
                withContext(Dispatchers.Main) {
                    // The status is read from the same wrapper, so the callback chosen always
                    // matches the Boolean posted above. If the coroutine throws before this point,
                    // neither callback runs.
                    if (dataWrapper.status == Status.SUCCESS) onSuccess() else onFailure()
                }
            }
        } catch (e: Exception) {
            _isMandateDataDeleted.postValue(
                UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
            // No coroutine was started, so here onFailure runs on the caller's thread.
            onFailure()
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        // Cancels the Job behind coroutineScope, which cancels every coroutine launched from it
        // that is still running.
        viewModelJob.cancel()
        super.onCleared()
    }

}
