/*
 * Handles uncaught coroutine failures for the subscription view model. It logs the exception,
 * rebuilds the view model's job and its IO-dispatched scope, and posts a user-facing message to
 * the shared error stream. Connection, timeout and unknown-host exceptions produce the network
 * message, and anything else produces the generic one.
 */
package com.brabevex.zenith.subscription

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

class SubscriptionExceptionHandler(
    private val viewModel: SubscriptionViewModel
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Replace the failed job so later launches on the view model still run
        viewModel.viewModelJob = Job()
        viewModel.coroutineScope = CoroutineScope(viewModel.viewModelJob + Dispatchers.IO)
        var isNetworkFailed = false
        Log.e(SubscriptionViewModel.TAG, "CoroutineExceptionHandler", exception)
        when (exception) {
            is ConnectException, is SocketTimeoutException, is UnknownHostException -> isNetworkFailed = true
        }
        if (isNetworkFailed) {
            viewModel._errorMessage.postValue("Please check your network connection")
        } else {
            viewModel._errorMessage.postValue("Something went wrong")
        }
    }
}
