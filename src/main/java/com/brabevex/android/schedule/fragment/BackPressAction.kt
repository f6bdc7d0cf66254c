/*
 * Forwards each call to the hosting activity's back-press handling, and does nothing when the
 * fragment is detached.
 */
package com.brabevex.android.schedule.fragment

class BackPressAction(
    private val fragment: ScheduleListingFragment,
) : () -> Unit {

    override fun invoke() {
        pressBack()
    }

    private fun pressBack() {
        fragment.activity?.onBackPressed()
    }
}
