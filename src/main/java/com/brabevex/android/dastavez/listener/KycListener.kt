/*
 * Callback told which screen the KYC flow was dismissed on.
 */
package com.brabevex.android.dastavez.listener

interface KycListener {
    fun onKycDismiss(dismissedOnScreen: String)
}
