/*
 * Holds a form field's validity plus optional text or files; upload flags default false.
 */
package com.brabevex.android.onboarding.additionaldoc

import com.brabevex.android.onboarding.model.upload.data.DataModel

data class FormInput(
    val isValid: Boolean,
    val value: String? = null,
    val files: List<DataModel>? = null,
    val isUploading: Boolean = false,
    val hasFailed: Boolean = false
)
