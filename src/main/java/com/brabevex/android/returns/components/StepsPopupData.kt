package com.brabevex.android.returns.components

import com.brabevex.android.network.returns.models.Data

/**
 * Every field is nullable, so readers must handle an absent list, heading or button.
 */
data class StepsPopupData(
    val items: List<Pair<String, String>>?,
    val heading: String?,
    val buttonText: String?,
)

/**
 * The "how it works" overlay as the steps popup shows it: each step's title with its subtitle.
 */
fun Data.toStepsData() = StepsPopupData(
    items = steps?.filterNotNull()?.map { (it.primaryText ?: "") to (it.tertiaryText ?: "") },
    heading = heading,
    buttonText = buttonText,
)
