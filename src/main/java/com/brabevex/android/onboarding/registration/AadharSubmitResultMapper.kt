/*
 * Casts an untyped RxJava item to a pair of a string and a DataModel list; an input that is not a
 * Pair throws ClassCastException.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.upload.data.DataModel

import io.reactivex.functions.Function

object AadharSubmitResultMapper : Function<Any, Pair<String, List<DataModel>>> {
    override fun apply(it: Any): Pair<String, List<DataModel>> {
        return it as Pair<String, List<DataModel>>
    }

}
