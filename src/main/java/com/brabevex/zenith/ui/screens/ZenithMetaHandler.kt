package com.brabevex.zenith.ui.screens

import com.brabevex.android.zenith.network.home.ZenithMeta
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.toZenithUser

// Update city config and the zenith user from the home meta
internal object ZenithMetaHandler : (ZenithMeta?) -> Unit {
    override fun invoke(meta: ZenithMeta?) {
        // Runs even when meta is null, in which case null configurations are passed on.
        ZenState.updateConfig(meta?.configurations)
        val lastSelectedCityId = meta?.user?.unlmtd?.lastSelectedCityId
        // The user's last selected city differs from the current city
        if (lastSelectedCityId != null && lastSelectedCityId != ZenState.cityId?.value) {
            // The extra true is passed only when a known last-selected city differs from the
            // current one. A null city id takes the plain path.
            ZenState.setZenithUser(meta?.user?.toZenithUser(meta.userState, true))
        } else {
            ZenState.setZenithUser(meta?.user?.toZenithUser(meta.userState))
        }
    }
}
