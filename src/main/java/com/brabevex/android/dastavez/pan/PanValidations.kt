/*
 * Only the length is checked, so any string of exactly ten characters passes.
 */
package com.brabevex.android.dastavez.pan

internal fun validatePan(pan: String): Boolean {
    if (pan.length == 10) return true
    return false
}
