/*
 * Drives a reschedule flow by turning RescheduleNetworkDataSource calls into LiveData states that
 * the UI observes. Each public method sets its own LiveData to UiState.Loading on the calling
 * thread. It then launches a coroutine on Dispatchers.IO in viewModelScope with the shared handler
 * and posts UiState.Success or UiState.Error when the response arrives. The two enrichment methods
 * ignore repeat calls while Loading and map their payload through toRescheduleData; the others
 * publish response.data unchanged. Non-success replies from the slot and availability calls also
 * go to popupErrorMessage, while thrown exceptions reach errorMessage through the handler.
 */
package com.brabevex.android.reschedule.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.reschedule.RescheduleNetworkDataSource
import com.brabevex.android.network.reschedule.models.ConfirmSlotRequestDto
import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsRequestDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsScheduleDto
import com.brabevex.android.network.reschedule.models.SchedulesResponse
import com.brabevex.android.network.reschedule.models.UserAction
import com.brabevex.android.network.reschedule.models.VisitListDto
import com.brabevex.android.network.util.EnrichmentsWithDateHeader
import com.brabevex.android.network.util.Status
import com.brabevex.android.reschedule.mappers.toRescheduleData
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RescheduleViewModel : ViewModel() {
    /**
     * Written only by handler. It therefore reports thrown exceptions from any method here, never
     * non-success responses, and does not say which call failed.
     */
    private val _errorMessage: MutableLiveData<ErrorUi> = MutableLiveData()
    val errorMessage: LiveData<ErrorUi> = _errorMessage

    /**
     * Star-projected because a success holds whatever toRescheduleData returns (or null when
     * response.data is null), while an error holds UiState.Error<Nothing>.
     */
    private val _availableDatesAndEnrichments: MutableLiveData<UiState<*>> =
        MutableLiveData()
    val availableDatesAndEnrichments: LiveData<UiState<*>> =
        _availableDatesAndEnrichments

    private val _confirmReschedule: MutableLiveData<UiState<*>> =
        MutableLiveData()
    val confirmReschedule: LiveData<UiState<*>> = _confirmReschedule

    private val _visits: MutableLiveData<UiState<VisitListDto?>> = MutableLiveData()
    val visits: LiveData<UiState<VisitListDto?>> = _visits

    private val _schedules: MutableLiveData<UiState<SchedulesResponse?>> = MutableLiveData()
    val schedules: LiveData<UiState<SchedulesResponse?>> = _schedules

    private val _scheduleSlots: MutableLiveData<UiState<SchedulableSlotsResponseDto?>> =
        MutableLiveData()
    val scheduleSlots: LiveData<UiState<SchedulableSlotsResponseDto?>> = _scheduleSlots

    private val _confirmSlot: MutableLiveData<UiState<ConfirmSlotResponseDto?>> = MutableLiveData()
    val confirmSlot: LiveData<UiState<ConfirmSlotResponseDto?>> = _confirmSlot

    private val _confirmAvailability: MutableLiveData<UiState<ConfirmSlotResponseDto?>> =
        MutableLiveData()
    val confirmAvailability: LiveData<UiState<ConfirmSlotResponseDto?>> = _confirmAvailability

    /**
     * Fed only by getSchedulableSlots, confirmSlot and confirmAvailability, and only with
     * response.message from a non-success reply. All three share it, so an observer sees whichever
     * of them posted last.
     */
    private val _popupErrorMessage: MutableLiveData<String> = MutableLiveData()
    val popupErrorMessage: LiveData<String> = _popupErrorMessage

    /**
     * Anything thrown inside a launched coroutine here, such as a network failure from the data
     * source, ends up in this handler rather than in the caller's try/catch. It reports only
     * through errorMessage and leaves the per-call LiveData at whatever value the launching code
     * last posted.
     */
    private val handler = CoroutineExceptionHandler { _, ex: Throwable ->
        Log.e("SearchViewModel", "CoroutineExceptionHandler", ex)
        // Only these three connection-level exception types get the network hint. Any other
        // Throwable, including a failure inside toRescheduleData, gets the generic text. Both
        // cases use code 0.
        when (ex) {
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

    companion object {
        private const val TAG = "RescheduleViewModel"
    }

    /**
     * Must be called on the main thread, because it assigns value directly and LiveData's setValue
     * rejects other threads.
     */
    fun getAvailableDatesAndEnrichments(returnsNetworkDataSource: RescheduleNetworkDataSource, id: String?) {
        // Skip while a request is already in flight
        if (_availableDatesAndEnrichments.value is UiState.Loading) {
            return
        }
        // Set synchronously before launch, so a second call made straight after on the main thread
        // already sees Loading and returns. The guard lifts only once a posted Success or Error
        // has been delivered on the main thread.
        _availableDatesAndEnrichments.value = UiState.Loading
        try {
            // Inside the block the code uses postValue rather than value, because the block runs
            // on an IO thread.
            viewModelScope.launch(handler + Dispatchers.IO) {
                val response = try {
                    returnsNetworkDataSource.getAvailableDatesAndEnrichments(id.orEmpty())
                } catch (e: Exception) {
                    _availableDatesAndEnrichments.postValue(UiState.Error<Nothing>())
                    throw e
                }
                Log.d(TAG, "$response")
                // Any status other than SUCCESS becomes a bare UiState.Error with no code or
                // message, so observers of this LiveData cannot show server text for it.
                if (response.status == Status.SUCCESS) {
                    _availableDatesAndEnrichments.postValue(
                        UiState.Success(
                            response.data?.toRescheduleData(),
                        ),
                    )
                } else {
                    _availableDatesAndEnrichments.postValue(UiState.Error<Nothing>())
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "getAvailableDatesAndEnrichments: ", ex)
            _availableDatesAndEnrichments.postValue(UiState.Error<Nothing>())
        }
    }

    /**
     * Follows the same Loading guard, catch-and-rethrow and toRescheduleData mapping as
     * getAvailableDatesAndEnrichments. It sends visitId and header to the data source and reports
     * on _confirmReschedule.
     */
    fun confirmReschedule(
        returnsNetworkDataSource: RescheduleNetworkDataSource,
        visitId: String?,
        header: EnrichmentsWithDateHeader,
    ) {
        // Skip while a request is already in flight
        if (_confirmReschedule.value is UiState.Loading) {
            return
        }
        _confirmReschedule.value = UiState.Loading
        try {
            viewModelScope.launch(handler + Dispatchers.IO) {
                val response = try {
                    returnsNetworkDataSource.confirmReschedule(visitId.orEmpty(), header)
                } catch (e: Exception) {
                    _confirmReschedule.postValue(UiState.Error<Nothing>())
                    throw e
                }
                Log.d(TAG, "$response")
                if (response.status == Status.SUCCESS) {
                    _confirmReschedule.postValue(
                        UiState.Success(
                            response.data?.toRescheduleData(),
                        ),
                    )
                } else {
                    _confirmReschedule.postValue(UiState.Error<Nothing>())
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "confirmReschedule: ", ex)
            _confirmReschedule.postValue(UiState.Error<Nothing>())
        }
    }

    /**
     * Neither getVisits overload guards against repeat calls, and both post to _visits. With two
     * requests in flight, whichever postValue lands last decides the state.
     */
    @Deprecated("API does not need user action data now")
    fun getVisits(returnsNetworkDataSource: RescheduleNetworkDataSource, id: Int?, userActionType: String?) {
        _visits.value = UiState.Loading
        try {
            viewModelScope.launch(handler + Dispatchers.IO) {
                // A thrown exception skips both posts below, so _visits stays at Loading while
                // errorMessage carries the failure.
                val response = returnsNetworkDataSource.getVisits(id, userActionType.orEmpty())
                if (response.status == Status.SUCCESS) {
                    _visits.postValue(UiState.Success(response.data))
                } else {
                    // The error carries the response's status code and message, plus errorData's
                    // resolution message, which is null when errorData is null.
                    _visits.postValue(
                        UiState.Error(
                            response.statusCode,
                            response.message,
                            response.errorData?.resolutionMessage,
                            null,
                        ),
                    )
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "visits: ", ex)
            _visits.postValue(UiState.Error(-1, "Something went south", "", null))
        }
    }

    /**
     * Same flow as the deprecated overload, but the request takes no id or action type.
     */
    fun getVisits(returnsNetworkDataSource: RescheduleNetworkDataSource) {
        _visits.value = UiState.Loading
        try {
            viewModelScope.launch(handler + Dispatchers.IO) {
                val response = returnsNetworkDataSource.getVisits()
                if (response.status == Status.SUCCESS) {
                    _visits.postValue(UiState.Success(response.data))
                } else {
                    _visits.postValue(
                        UiState.Error(
                            response.statusCode,
                            response.message,
                            response.errorData?.resolutionMessage,
                            null,
                        ),
                    )
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "visits: ", ex)
            _visits.postValue(UiState.Error(-1, "Something went south", "", null))
        }
    }

    /**
     * Unlike getVisits, this wraps the call so that a thrown exception first posts the fixed -1
     * error to _schedules and then rethrows to handler. Observers then see both that error and the
     * errorMessage text.
     */
    fun getSchedules(returnsNetworkDataSource: RescheduleNetworkDataSource, id: Int?, userActionType: String?) {
        _schedules.value = UiState.Loading
        try {
            viewModelScope.launch(handler + Dispatchers.IO) {
                val response = try {
                    returnsNetworkDataSource.getSchedules(id, userActionType.orEmpty())
                } catch (e: Exception) {
                    _schedules.postValue(UiState.Error(-1, "Something went south", "", null))
                    throw e
                }
                if (response.status == Status.SUCCESS) {
                    _schedules.postValue(UiState.Success(response.data))
                } else {
                    _schedules.postValue(
                        UiState.Error(
                            response.statusCode,
                            response.message,
                            response.errorData?.resolutionMessage,
                            null,
                        ),
                    )
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "schedules: ", ex)
            _schedules.postValue(UiState.Error(-1, "Something went south", "", null))
        }
    }

    /**
     * Passes body through unchanged. It has no Loading guard, so every call issues a request and
     * resets _scheduleSlots to Loading.
     */
    fun getSchedulableSlots(
        returnsNetworkDataSource: RescheduleNetworkDataSource,
        body: SchedulableSlotsRequestDto,
    ) {
        _scheduleSlots.value = UiState.Loading
        try {
            viewModelScope.launch(handler + Dispatchers.IO) {
                val response = returnsNetworkDataSource.getSchedulableSlots(body)
                if (response.status == Status.SUCCESS) {
                    _scheduleSlots.postValue(UiState.Success(response.data))
                } else {
                    // Posted before _scheduleSlots so that a popup observer and a state observer
                    // both receive the server message from the same reply.
                    _popupErrorMessage.postValue(response.message)
                    _scheduleSlots.postValue(
                        UiState.Error(
                            response.statusCode,
                            response.message,
                            response.errorData?.resolutionMessage,
                            null,
                        ),
                    )
                }
            }
        } catch (ex: Exception) {
            // This fallback uses code -1 with the generic text. handler uses code 0, so the two
            // failure paths can be told apart.
            _scheduleSlots.postValue(UiState.Error(-1, "Something went wrong", "", null))
        }
    }

    /**
     * Same flow as getSchedulableSlots, but it calls confirmSlot and posts to _confirmSlot. On
     * non-success it also posts to popupErrorMessage.
     */
    fun confirmSlot(returnsNetworkDataSource: RescheduleNetworkDataSource, body: ConfirmSlotRequestDto) {
        _confirmSlot.value = UiState.Loading
        try {
            viewModelScope.launch(handler + Dispatchers.IO) {
                val response = returnsNetworkDataSource.confirmSlot(body)
                if (response.status == Status.SUCCESS) {
                    _confirmSlot.postValue(UiState.Success(response.data))
                } else {
                    _popupErrorMessage.postValue(response.message)
                    _confirmSlot.postValue(
                        UiState.Error(
                            response.statusCode,
                            response.message,
                            response.errorData?.resolutionMessage,
                            null,
                        ),
                    )
                }
            }
        } catch (ex: Exception) {
            _confirmSlot.postValue(UiState.Error(-1, "Something went wrong", "", null))
        }
    }

    /**
     * Builds the request itself from separate nullable arguments, then follows the confirmSlot
     * flow against confirmAvailability and _confirmAvailability.
     */
    fun confirmAvailability(
        returnsNetworkDataSource: RescheduleNetworkDataSource,
        userActionType: String?,
        userActionId: Int?,
        scheduleId: Int?,
        channel: String?,
    ) {
        _confirmAvailability.value = UiState.Loading
        try {
            viewModelScope.launch(handler + Dispatchers.IO) {
                // Built inside the coroutine, so construction runs on IO. A null scheduleId leaves
                // the schedule part null rather than wrapping null, while userActionId and
                // userActionType pass into UserAction as given.
                val body = ConfirmSlotRequestDto(
                    UserAction(userActionId, userActionType),
                    scheduleId?.let { SchedulableSlotsScheduleDto(it) },
                    channel = channel,
                )
                val response = returnsNetworkDataSource.confirmAvailability(body)
                if (response.status == Status.SUCCESS) {
                    _confirmAvailability.postValue(UiState.Success(response.data))
                } else {
                    _popupErrorMessage.postValue(response.message)
                    _confirmAvailability.postValue(
                        UiState.Error(
                            response.statusCode,
                            response.message,
                            response.errorData?.resolutionMessage,
                            null,
                        ),
                    )
                }
            }
        } catch (ex: Exception) {
            // Same -1 fallback shape as getSchedulableSlots and confirmSlot. A failure here does
            // not touch popupErrorMessage.
            _confirmAvailability.postValue(UiState.Error(-1, "Something went wrong", "", null))
        }
    }
}
