/*
 * Four call states, passed as the product list sheets' state parameter.
 */
package com.brabevex.android.pdp

enum class CallState {

    IDLE,

    LOADING,

    SUCCESS,

    FAILED

}
