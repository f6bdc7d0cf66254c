/*
 * Runs the given failure callback at once, doing nothing else before or after.
 */
package com.brabevex.vittie.ui.payment


internal suspend fun notifyUnlmtdRenewalTransactionFailure(onFailure:()->Unit) {
    onFailure()
}
