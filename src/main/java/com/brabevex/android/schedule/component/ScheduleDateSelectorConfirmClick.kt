/*
 * Turns a string-taking click into a confirm call that carries the currently selected slot.
 */
package com.brabevex.android.schedule.component

import androidx.compose.runtime.MutableState
import com.brabevex.android.network.reschedule.models.AvailableSlotDto

internal class ScheduleDateSelectorConfirmClick(
    private val onConfirmClick: (AvailableSlotDto?) -> Unit,
    private val availableDates: List<AvailableSlotDto>?,
    private val selectedDateIndex: MutableState<Int>,
) : (String) -> Unit {

    override fun invoke(it: String) {
        // A null list or an out-of-range index passes null instead of throwing, and the string
        // argument is ignored.
        onConfirmClick(availableDates?.getOrNull(selectedDateIndex.value))
    }
}
