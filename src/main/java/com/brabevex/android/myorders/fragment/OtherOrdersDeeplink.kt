/*
 * Opens the schedules deeplink for an order's id and type, the same URL the active-orders call to
 * action builds, but sends no analytics event.
 */
package com.brabevex.android.myorders.fragment

import com.brabevex.android.deeplink.DeeplinkUtil

internal class OtherOrdersDeeplink(val fragment: MyOrdersV2Fragment): (Int?,String?,String?, Int?) -> Unit{
    override fun invoke(id: Int?, type: String?, vertical: String?, noOfItems: Int?) {
        DeeplinkUtil.handleDeeplink(
            "brabevex://my/schedules?id=$id&type=$type",
            fragment.requireContext()
        )
    }
}
