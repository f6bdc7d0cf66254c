package com.brabevex.android.myorders.components

import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.myorders.models.ColorStatus

/**
 * The text colour of an order status line: green for done, red for a problem, grey otherwise.
 */
fun ColorStatus.getColor(): Color = when (this) {
    ColorStatus.GREEN -> green6
    ColorStatus.RED -> red6
    ColorStatus.DEFAULT -> gray7
}
