/*
 * The two connection states sent by NetworkChecker.
 */
package com.brabevex.android.util.network

enum class  NetworkStatus {
    DISCONNECTED,
    CONNECTED
}
