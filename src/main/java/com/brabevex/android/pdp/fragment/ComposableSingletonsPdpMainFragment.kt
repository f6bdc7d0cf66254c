/*
 * Holds three reusable Compose lambdas for the product page: a bottom-sheet header, the label for
 * a query button, and a trailing spacer for a lazy list. Each is a top-level value, so every
 * caller that passes one into a slot receives the same lambda instance.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.pdp.component.BottomSheetHeader1
import com.brabevex.android.pdp.component.BottomSheetHeader1Data

/**
 * The onDismissed block is empty, so dismissing this header runs no code from here.
 */
internal val careInstructionsHeader: @Composable (() -> Unit) = {
    BottomSheetHeader1(
        data = BottomSheetHeader1Data(
            title = "Care Instructions",
            imageRes = R.drawable.ic_feedback
        ),
        onDismissed = {

        }
    )
}

/**
 * The RowScope receiver lets this be passed as a row-style button slot. setColor applies the teal
 * colour on top of the tiny semibold text style.
 */
internal val submitQueryButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "Submit a Query",
        style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.semiBold, "#069BAA".getAsColor())
    )
}

/**
 * Adds 220 dp of blank space after the last list item.
 */
internal val pdpListBottomSpacer: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.padding(bottom = 220.dp))
}
