/*
 * Callback for untyped API responses, split into success and failure.
 */
package com.brabevex.android.dastavez.listener

interface ApiCallListener {
    fun onSuccess(response: Any?)
    fun onFailure(response: Any?)
}
