/*
 * Casts an untyped RxJava item to a triple of a string, a DataModel list and a string; an input
 * that is not a Triple throws ClassCastException.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.upload.data.DataModel

import io.reactivex.functions.Function

object AlternateAadharSubmitResultMapper : Function<Any, Triple<String, List<DataModel>, String>> {
    override fun apply(it: Any): Triple<String, List<DataModel>, String> {
        return it as Triple<String, List<DataModel>, String>
    }

}
