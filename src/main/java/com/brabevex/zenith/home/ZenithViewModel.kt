/*
 * Runs HomeDataSource requests on a private IO coroutine scope and publishes each result through
 * its own LiveData, with one shared errorMessage LiveData for failures. Each request method
 * launches a coroutine, checks the response wrapper's status and posts the data or an error. Only
 * getCities and logOutUser install the exception handler, which maps thrown network exceptions to
 * a message and replaces the job and scope. onCleared cancels whichever job is current, and
 * refreshError resets the shared message.
 */
package com.brabevex.zenith.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.network.home.MultiValueRetrofitQueryMap
import com.brabevex.android.network.meta.CitiesResponseDto
import com.brabevex.android.network.meta.GhostUserDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.home.CatalogueDto
import com.brabevex.android.zenith.network.home.HomeDataSource
import com.brabevex.android.zenith.network.home.UserResponse
import com.brabevex.android.zenith.network.home.ZenithMeta
import com.brabevex.android.zenith.network.home.model.ZenithFaqResponse
import com.brabevex.zenith.ui.UiState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

class ZenithViewModel : ViewModel() {

    private val _currentDestination = MutableLiveData<String>()
    val currentDestination: LiveData<String> get() = _currentDestination

    /**
     * Both are var because the exception handler swaps in a new job and scope after a failure.
     */
    private var viewModelJob = Job()
    /**
     * Work runs on Dispatchers.IO, so every LiveData here is updated with postValue rather than
     * setValue.
     */
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    private val handler = CoroutineExceptionHandler { _, error ->
        // The failed job is cancelled, so start a fresh one for later launches
        viewModelJob = Job()
        coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
        Log.e(TAG, "CoroutineExceptionHandler", error)
        // For example, a DNS failure throws UnknownHostException and gives the network message,
        // while any other exception type, such as a parsing error, gives the generic one.
        if (error is ConnectException || error is SocketTimeoutException || error is UnknownHostException) {
            errorMessage.postValue("Please check your network connection")
        } else {
            errorMessage.postValue("Something went wrong")
        }
    }

    private val metaLiveData = MutableLiveData<ZenithMeta>()
    fun getMetaLiveData(): LiveData<ZenithMeta> {
        return metaLiveData
    }

    fun postMeta(homeDataSource: HomeDataSource) {
        coroutineScope.launch {
            val metaResponseWrapper = homeDataSource.postMeta()
            // A SUCCESS with null data posts nothing and raises no error, and any status other
            // than SUCCESS or ERROR is ignored.
            if (metaResponseWrapper.status == Status.SUCCESS && metaResponseWrapper.data != null) {
                metaLiveData.postValue(metaResponseWrapper.data)
            } else if (metaResponseWrapper.status == Status.ERROR) {
                errorMessage.postValue("Something went wrong")
            }
        }
    }

    private val catalogueData = MutableLiveData<CatalogueDto>()
    fun getCatalogueData(): LiveData<CatalogueDto> {
        return catalogueData
    }

    fun getCatalogue(homeDataSource: HomeDataSource, cityPlanId: String, pincode: String) {
        coroutineScope.launch {
            val catalogueResponseWrapper =
                homeDataSource.getCatalogue(
                    pincode = pincode,
                    cityPlanId = cityPlanId,
                    filterOptions = MultiValueRetrofitQueryMap(mapOf()),
                )
            if (catalogueResponseWrapper.status == Status.SUCCESS && catalogueResponseWrapper.data != null) {
                catalogueData.postValue(catalogueResponseWrapper.data)
            } else if (catalogueResponseWrapper.status == Status.ERROR) {
                errorMessage.postValue("Something went wrong")
            }
        }
    }

    private val faqData = MutableLiveData<List<ZenithFaqResponse>>()
    fun getFaqData(): LiveData<List<ZenithFaqResponse>> {
        return faqData
    }

    fun getFaq(homeDataSource: HomeDataSource) {
        coroutineScope.launch {
            val faqResponse = homeDataSource.getFaq()
            if (faqResponse.status == Status.SUCCESS && faqResponse.data != null) {
                faqData.postValue(faqResponse.data)
            } else if (faqResponse.status == Status.ERROR) {
                errorMessage.postValue("Something went wrong")
            }
        }
    }

    private val putUserLiveData = MutableLiveData<UiState<UserResponse>>()
    fun getPutUserData(): LiveData<UiState<UserResponse>> {
        return putUserLiveData
    }

    fun putUser(
        requestBody: RequestBody,
        homeDataSource: HomeDataSource,
        onSuccess: (UserResponse?) -> Unit,
    ) {
        coroutineScope.launch {
            // Loading is posted before the call so observers can show progress; postValue keeps
            // only the latest pending value, so a fast response may replace Loading before
            // observers see it.
            putUserLiveData.postValue(UiState.Loading)
            val userResponseWrapper = homeDataSource.putUser(requestBody)
            if (userResponseWrapper.status == Status.SUCCESS) {
                // Success is posted even when data is null, and onSuccess gets the same nullable
                // value.
                putUserLiveData.postValue(UiState.Success(userResponseWrapper.data))
                // The callback is switched to the main thread so it can touch views directly.
                withContext(Dispatchers.Main) {
                    onSuccess(userResponseWrapper.data)
                }
            } else if (userResponseWrapper.status == Status.ERROR) {
                errorMessage.postValue("Something went wrong")
                // The shared errorMessage and this state are both posted, so observers of either
                // see the failure.
                putUserLiveData.postValue(
                    UiState.Error(
                        userResponseWrapper.statusCode,
                        userResponseWrapper.message
                    )
                )
            }
        }
    }

    private val cityData = MutableLiveData<CitiesResponseDto>()
    fun getCityData(): LiveData<CitiesResponseDto> {
        return cityData
    }

    fun getCities(homeDataSource: HomeDataSource) {
        // The catch only covers exceptions from launch itself; exceptions thrown inside the
        // coroutine go to the handler.
        try {
            coroutineScope.launch(handler) {
                val cityResponseWrapper = homeDataSource.getCities()
                // An ERROR status posts nothing here and leaves errorMessage unchanged.
                if (cityResponseWrapper.status == Status.SUCCESS) {
                    cityData.postValue(cityResponseWrapper.data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Declared after the handler and the request methods, but they only read it when they run,
     * after construction has finished.
     */
    private val errorMessage = MutableLiveData<String>()
    fun getErrorMessage(): LiveData<String> {
        return errorMessage
    }

    private val _logout = MutableLiveData<UiState<GhostUserDto>>()
    val logout: LiveData<UiState<GhostUserDto>> get() = _logout

    fun logOutUser(ds: HomeDataSource) {
        coroutineScope.launch(handler) {
            val response = ds.logoutUser()
            if (response.status == Status.SUCCESS) {
                _logout.postValue(UiState.Success(response.data))
            } else if (response.status == Status.ERROR) {
                // Logout failures go only to this state and do not set errorMessage.
                _logout.postValue(UiState.Error(response.statusCode, response.message))
            }
        }
    }

    fun refreshError() {
        // LiveData re-delivers its last value to new observers, so replacing the message keeps an
        // old error from being shown again.
        errorMessage.postValue("")
    }

    override fun onCleared() {
        super.onCleared()
        // Only the job that is current at this point is cancelled, along with any coroutines still
        // running on it.
        viewModelJob.cancel()
    }

    companion object {
        const val TAG = "ZenithViewModel"
    }
}
