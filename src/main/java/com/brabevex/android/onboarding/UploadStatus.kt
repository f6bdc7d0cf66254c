/*
 * Groups an upload's nullable data list with uploading, completed and retry flags.
 */
package com.brabevex.android.onboarding

import com.brabevex.android.onboarding.model.upload.data.DataModel

data class UploadStatus(

    val list: List<DataModel>?,
    val isUploading : Boolean,
    val isCompleted : Boolean,
    val isRetry : Boolean

)
