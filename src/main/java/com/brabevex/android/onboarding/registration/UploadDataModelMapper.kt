/*
 * Converts an upload Job into a DataModel from the job's metadata entries for type and filePath,
 * keeping the job's current status.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.upload.data.DataModel
import com.brabevex.android.onboarding.model.upload.data.UploadDataModel
import com.brabevex.android.uploader.job.Job

import io.reactivex.functions.Function

object UploadDataModelMapper : Function<Job, DataModel> {
    override fun apply(job: Job): DataModel {
        val map = (job.metadata())
        // Both keys must hold Strings, because a missing key or a non-String value makes the cast
        // throw here.
        val type = map["type"] as String
        val filePath = map["filePath"] as String
        return UploadDataModel.create(filePath, type, job.status())
    }

}
