/*
 * Routes the taps on an option widget on the buy home screen. Header and footer taps only open
 * their CTA deeplink. A child tap first logs a widget click event with the child's position, then
 * opens the deeplink.
 */
package com.brabevex.android.home.fragment

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.OptionWidgetDto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.widget.OptionWidgetClickListener

class BuyHomeOptionWidgetClickListener(
    private val composeView: ComposeView,
    private val fragment: BuyHomeFragment,
    private val widget: WidgetItemDto,
    private val optionWidget: OptionWidgetDto
) : OptionWidgetClickListener {
    override fun onHeaderClick(data: OptionWidgetDto, cta: CtaDto?) {
        val deeplinkPath = cta?.data?.actionData?.deeplinkPath
        DeeplinkUtil.handleDeeplink(deeplinkPath, composeView.context)
    }

    override fun onFooterClick(data: OptionWidgetDto, cta: CtaDto?) {
        val deeplinkPath = cta?.data?.actionData?.deeplinkPath
        DeeplinkUtil.handleDeeplink(deeplinkPath, composeView.context)
    }

    override fun onChildClick(data: ImageTileDataDto, cta: CtaDto?) {
        val screenName = "Buy Home Page"

        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            screenName = screenName,
            widgetId = widget.id,
            widgetName = widget.widgetName,
            params = hashMapOf(
                "index" to optionWidget.components?.let { components ->
                    components.indexOf(optionWidget.components?.find {
                        // The position is matched by deeplink path, not by identity. The first
                        // component with an equal path wins, so duplicates report the lowest index
                        // and two null paths count as a match. No match gives -1 unless a null
                        // entry exists, and null components give a null index.
                        it?.cta?.data?.actionData?.deeplinkPath == cta?.data?.actionData?.deeplinkPath
                    })
                },
            )
        )
        val deeplinkPath = cta?.data?.actionData?.deeplinkPath
        DeeplinkUtil.handleDeeplink(deeplinkPath, composeView.context)
    }
}
