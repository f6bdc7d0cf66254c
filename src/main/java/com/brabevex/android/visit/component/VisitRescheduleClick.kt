/*
 * Acts as a no-argument click action that runs the reschedule callback only for a reschedulable
 * visit, and otherwise shows a long toast.
 */
package com.brabevex.android.visit.component

import android.content.Context
import android.widget.Toast
import com.brabevex.android.network.reschedule.models.Visit

internal class VisitRescheduleClick(
    private val visit: Visit?,
    private val onRescheduleClick: () -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // A null visit or a null flag counts as not reschedulable.
        if (visit?.isReschedulable == true) {
            onRescheduleClick()
        } else {
            Toast.makeText(
                context,
                "Arriving soon, no reschedules available at the moment.",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
