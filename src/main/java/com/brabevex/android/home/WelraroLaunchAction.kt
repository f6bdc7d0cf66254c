/*
 * Adapts activity.launchWelraro, with a fixed search query and collection type, into a no-argument
 * callback.
 */
package com.brabevex.android.home

class WelraroLaunchAction(
    private val activity: PlpActivity,
    private val searchQuery: String?,
    private val collectionType: String?
) : () -> Unit {
    override fun invoke() {
        activity.launchWelraro(searchQuery, collectionType)
    }

}
