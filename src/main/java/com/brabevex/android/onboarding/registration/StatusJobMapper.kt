/*
 * Passes each job through withStatus with the status fixed at construction, so one instance stamps
 * every job with the same status.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.uploader.job.Job
import com.brabevex.android.uploader.job.Status

import io.reactivex.functions.Function

class StatusJobMapper(private val status: Status) : Function<Job, Job> {
    override fun apply(job: Job): Job {
        return job.withStatus(status)
    }
}
