/*
 * Switches on one colour flag per filter every 150 ms, moving a shared index forward so the chips
 * light up in order without any scrolling.
 */
package com.brabevex.android.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun animateTempColorV2WithMultiSelect(
    filtersList: List<String>,
    colorChangeList: List<MutableState<Boolean>>,
    horizontalFilterListV2WithMultiSelectIndex: MutableState<Int>
) {
    repeat(filtersList.size) {
        colorChangeList[horizontalFilterListV2WithMultiSelectIndex.value].value = true
        horizontalFilterListV2WithMultiSelectIndex.value++
        delay(150)
    }
}
