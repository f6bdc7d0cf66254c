/*
 * Loads, adds and removes wish-list items through a network data source on a background IO scope,
 * and publishes the results to LiveData the screen observes. Each operation posts isLoading true,
 * then launches a coroutine with the shared exception handler, posts the response and clears
 * isLoading. Add and delete also emit a snackbar message through a shared flow before posting
 * their result. Connection, timeout and unknown-host failures become a network-check error, and
 * other failures become a generic one.
 */
package com.brabevex.android.wishlist.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.wishlist.WishListData
import com.brabevex.android.network.wishlist.WishListNetworkDataSource
import com.brabevex.android.util.Preferences
import com.google.android.material.snackbar.Snackbar
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class WishListViewModel : ViewModel() {

    val wishListLiveData: MutableLiveData<WishListData> by lazy { MutableLiveData<WishListData>() }

    val deleteItemLiveData: MutableLiveData<DataWrapper<WishListData?>> by lazy { MutableLiveData<DataWrapper<WishListData?>>() }
    internal val errorMessage: MutableLiveData<ErrorUi> by lazy { MutableLiveData<ErrorUi>() }

    val addItemLiveData: MutableLiveData<DataWrapper<WishListData?>> by lazy { MutableLiveData<DataWrapper<WishListData?>>() }
    val isLoading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * With no replay or buffer, emit waits until current collectors receive the message, and a
     * message emitted while nothing collects is lost.
     */
    private val _toast: MutableSharedFlow<AgoraSnackBar> = MutableSharedFlow()
    val toast: SharedFlow<AgoraSnackBar> = _toast.asSharedFlow()

    private var viewModelJob: CompletableJob = SupervisorJob()
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
    /**
     * Runs for exceptions thrown inside coroutines launched with it, where the success path's
     * isLoading false is never reached, so it clears the spinner here.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        // The supervisor job keeps the scope usable after a failed request
        isLoading.postValue(false)
        if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
            errorMessage.postValue(ErrorUi(0, "Please check your network connection"))
        } else {
            errorMessage.postValue(ErrorUi(0, "Something went wrong"))
        }
    }

    fun getWishList(dataSource: WishListNetworkDataSource?): MutableLiveData<WishListData> {
        isLoading.postValue(true)
        // This try only covers starting the coroutine, because failures inside it go to the
        // handler instead.
        try {
            coroutineScope.launch(handler) {
                val response: DataWrapper<WishListData?>? =
                    dataSource?.getWishList(Preferences.cityId.toString(), Preferences.pinCode.toString())
                wishListLiveData.postValue(response?.data)
                isLoading.postValue(false)

            }
        } catch (e: Exception) {

        }
        // The LiveData is returned at once, before the request finishes, and its value arrives
        // later through postValue. A null data source posts null.
        return wishListLiveData
    }

    fun deleteProductFromWishList(dataSource: WishListNetworkDataSource?, productId: Int?) {
        isLoading.postValue(true)
        try {
            coroutineScope.launch(handler) {
                val response: DataWrapper<WishListData?>? =
                    dataSource?.removeItemFromWishList(productId ?: -1, Preferences.cityId.toString(), Preferences.pinCode.toString())
                response?.let {
                    // Because emit suspends, the LiveData post and loading reset wait until toast
                    // collectors have taken the message.
                    _toast.emit(AgoraSnackBar.make(SnackBarType.INFO, response.message, Snackbar.LENGTH_SHORT))
                    deleteItemLiveData.postValue(it)
                    isLoading.postValue(false)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Unlike delete, this takes a non-null data source, so the response is always posted.
     */
    fun addItemToWishList(dataSource: WishListNetworkDataSource, id: Int?) {
        isLoading.postValue(true)
        try {
            coroutineScope.launch(handler) {
                val response: DataWrapper<WishListData?> =
                    dataSource.addToWishList(id ?: -1, Preferences.cityId.toString(), Preferences.pinCode.toString())
                _toast.emit(AgoraSnackBar.make(SnackBarType.INFO, response.message, Snackbar.LENGTH_SHORT))
                addItemLiveData.postValue(response)
                isLoading.postValue(false)
            }
        } catch (e: Exception) {

        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the shared job stops every running request, so no results are posted after
        // the view model is cleared.
        viewModelJob.cancel()
    }

}
