/*
 * RxJava predicate that keeps only DataModels whose docType() is exactly the Aadhar field tag.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.upload.data.DataModel

import io.reactivex.functions.Predicate

object AadharTypeFilter : Predicate<DataModel> {
    override fun test(it: DataModel): Boolean {
        return it.docType() == "TYPE_AADHAR_FIELD"
    }
}
