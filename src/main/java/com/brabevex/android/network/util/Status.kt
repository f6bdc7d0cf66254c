/*
 * Labels a DataWrapper outcome as either SUCCESS or ERROR, nothing else.
 */
package com.brabevex.android.network.util

enum class Status {
    SUCCESS,
    ERROR
}
