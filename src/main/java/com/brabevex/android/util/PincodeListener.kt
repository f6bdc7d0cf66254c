/*
 * Callback that receives the coordinates of a location fix found by MapUtil.
 */
package com.brabevex.android.util

interface PincodeListener {
    fun onPincodeReceived(latitude:Double,longitude:Double)
}
