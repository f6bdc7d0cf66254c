package com.brabevex.android.dastavez

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Black
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.White

internal val BackgroundWhite = White

internal val TextBlack = Black

/**
 * Bold 16sp in the display face (Recline), in the given colour.
 */
internal fun Bold16Display(color: Color): TextStyle = AgoraTextStyle.H14.recline.bold.setColor(color)
