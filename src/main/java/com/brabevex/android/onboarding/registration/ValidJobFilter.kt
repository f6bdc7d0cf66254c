/*
 * RxJava predicate that keeps only jobs that Job.isInvalid does not flag.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.uploader.job.Job

import io.reactivex.functions.Predicate

object ValidJobFilter : Predicate<Job> {
    override fun test(job: Job): Boolean = !Job.isInvalid(job)
}
