/*
 * Handles a tap on the End Autopay card. It first logs an analytics event tagged with the
 * mandate's status badge, then navigates from the autopay controls screen to the autopay layout
 * screen.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.navigation.fragment.findNavController

import com.brabevex.android.R
import com.brabevex.android.events.Events
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto

internal class EndMandateAction(
    private val fragment: AutopayControlsFragment,
    private val dto: AutopayControlsResponseDto?,
) : Function0<Unit> {
    override fun invoke() {
        // The safe-call chain gives null rather than dropping the entry, so "Autopay_State" is
        // always sent, possibly with a null value.
        Events.sendEvent(
            fragment.requireContext(),
            "My Autopay Mandates",
            "ACM end mandate cta clicked",
            hashMapOf(
                "Autopay_State" to
                    dto?.mandateInfo?.statusBadge?.value,
            ),
        )
        fragment.findNavController()
            .navigate(R.id.action_autopayControlsFragment_to_autopayLayoutFragment)
    }
}
