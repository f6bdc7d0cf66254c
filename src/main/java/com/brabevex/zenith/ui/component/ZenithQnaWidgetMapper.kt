/*
 * Turns nullable FAQ responses into QnA widget data that maps each question to its answer as an
 * AnnotatedString.
 */
package com.brabevex.zenith.ui.component

import androidx.compose.ui.text.AnnotatedString

import com.brabevex.android.zenith.network.home.model.ZenithFaqResponse

import com.brabevex.zenith.ui.screens.ZenithQnaWidgetData

fun List<ZenithFaqResponse?>.toZenithQnaWidgetData(): ZenithQnaWidgetData {
    val map = mutableMapOf<String, AnnotatedString>()
    forEach {
        // Null entries and blank questions or answers are skipped. If a question repeats, the
        // later answer replaces the earlier one.
        if (it != null && !it.question.isNullOrBlank() && !it.answer.isNullOrBlank()) {
            map[it.question ?: ""] = AnnotatedString(it.answer ?: "")
        }
    }
    return ZenithQnaWidgetData(
        qnaMap = map,
    )
}
