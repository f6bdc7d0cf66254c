/*
 * RxJava predicate that passes only strings exactly equal to the alternate field tag.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Predicate

object AlternateFieldSelectedFilter : Predicate<String> {
    override fun test(it: String): Boolean {
        return it == "TYPE_ALTERNATE_FIELD"
    }

}
