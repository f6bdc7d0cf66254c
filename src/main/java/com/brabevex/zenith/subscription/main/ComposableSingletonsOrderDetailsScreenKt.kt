/*
 * Supplies one reusable lazy-list item lambda, kept as an object field, that draws the white
 * semibold "Order Details" heading.
 */
package com.brabevex.zenith.subscription.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.White
import com.brabevex.zenith.ui.ZenithTextStyle

object `ComposableSingletons$OrderDetailsScreenKt` {
    /**
     * The LazyItemScope receiver means it runs as a lazy list item; padding leaves 12dp above and
     * 24dp below.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Order Details",
            modifier = Modifier.padding(top = 12.dp, bottom = 24.dp),
            style = TextStyleUtil.setColor(ZenithTextStyle.H14.montserrat.semiBold, White)
        )
    }
}
