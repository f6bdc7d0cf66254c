/*
 * Acts as the catalogue view model's coroutine exception handler. It gives the model a fresh job
 * and an IO-bound scope so later launches can run, logs the failure, and posts a user message
 * chosen by exception type.
 */
package com.brabevex.zenith.plp

import android.util.Log
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CatalogueViewModelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: CatalogueViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The failed job is cancelled, so start a fresh job and scope for later work
        model.viewModelJob = Job()
        // Built from the job just assigned, so the scope must be rebuilt after the job, not
        // before.
        model.coroutineScope = CoroutineScope(model.viewModelJob + Dispatchers.IO)
        Log.e(CatalogueViewModel.TAG, "CoroutineExceptionHandler", exception)
        // For example, a SocketTimeoutException gets the network hint, and an
        // IllegalStateException falls to the generic message.
        if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
            model._errorMessage.postValue("Please check network connection")
        } else {
            model._errorMessage.postValue("Something is not right")
        }
    }
}
