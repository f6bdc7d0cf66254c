/*
 * Forwards a back press to the host activity's dispatcher, doing nothing once the fragment is
 * detached.
 */
package com.brabevex.android.reschedule.fragments

class BackPressAction(private val fragment: RescheduleQuestionsFragment) {
    operator fun invoke() {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
