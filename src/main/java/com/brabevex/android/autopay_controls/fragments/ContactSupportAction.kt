/*
 * Click handler for contact support: logs an analytics event with an empty attribute map, then
 * opens the response's not-found CTA path as a brabevex deeplink.
 */
package com.brabevex.android.autopay_controls.fragments

import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto

import java.util.HashMap

internal class ContactSupportAction(
    private val fragment: AutopayControlsFragment,
    private val data: AutopayControlsResponseDto?,
) : () -> Unit {
    override fun invoke() {
        Events.sendEvent(
            context = fragment.requireContext(),
            screenName = "My Autopay Mandates",
            eventName = "ACM Menu Screen Contact Support Clicked",
            attributes = HashMap()
        )
        // The event is sent first, so it is logged even when data or ctaURL is null and nothing
        // opens.
        val ctaPath = data?.notFoundDetails?.ctaURL ?: return
        val ctaUrl = "brabevex://$ctaPath"
        DeeplinkUtil.handleDeeplink(ctaUrl, fragment.requireContext() ?: return)
    }
}
