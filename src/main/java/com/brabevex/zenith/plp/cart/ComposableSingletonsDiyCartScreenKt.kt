/*
 * Holds three shared header composables for a lazy list: a bold MODIFY SUBSCRIPTION title in
 * buttonColor, and white medium labels for NEW PRODUCTS and REPLACING. Each takes LazyItemScope as
 * receiver, so it can serve as item content in a lazy list.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.buttonColor
import com.brabevex.zenith.ui.white

object ComposableSingletonsDiyCartScreenKt {

    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = @Composable {
        // The Spacer has no size of its own, so its top padding alone adds a 16dp gap above the
        // title.
        Spacer(Modifier.padding(top = 16.dp))
        Text(
            text = "MODIFY SUBSCRIPTION",
            style = ZenithTextStyle.H11.montserrat.bold.setColor(buttonColor)
        )
    }

    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = @Composable {
        // The gap here comes from padding on the Text itself: 32dp above and 16dp below.
        Text(
            text = "NEW PRODUCTS",
            modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
            style = ZenithTextStyle.Small.montserrat.medium.setColor(white)
        )
    }

    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = @Composable {
        Text(
            text = "REPLACING",
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            style = ZenithTextStyle.Small.montserrat.medium.setColor(white)
        )
    }
}
