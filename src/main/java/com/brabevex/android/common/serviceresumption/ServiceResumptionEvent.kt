/*
 * Loading is a single object with no data. Success carries the checked zone; Error carries the
 * message to show and whether retrying can help.
 */
package com.brabevex.android.common.serviceresumption

import com.brabevex.android.common.serviceresumption.model.ResumptionDetails

/** What a pincode check reports (see ServiceResumption). */
sealed class ServiceResumptionEvent {
    object Loading : ServiceResumptionEvent()
    data class Success(val details: ResumptionDetails) : ServiceResumptionEvent()
    data class Error(val message: String, val isRetryable: Boolean) : ServiceResumptionEvent()
}
