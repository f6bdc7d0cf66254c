package com.brabevex.android.outstanding_payments.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil

// Content of the "HOME" button on the outstanding payment summary.
internal val homeButtonContent: @Composable RowScope.() -> Unit = {
  Text(
    text = "HOME",
    modifier = Modifier.padding(horizontal = 50.dp),
    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.semiBold, Color.White)
  )
}
