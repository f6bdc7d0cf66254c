/*
 * Handles a tap on a carousel item on the buy home screen. It logs a widget click event through
 * the hosting HomeActivity with the item label, then opens the CTA's deeplink using the compose
 * view's context.
 */
package com.brabevex.android.home.fragment

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.CarouselWidget2TemplateWidgetDataDto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.home.WidgetItemDto

internal class BuyHomeCarouselWidgetClickHandler(
    private val fragment: BuyHomeFragment,
    private val widget: WidgetItemDto,
    private val composeView: ComposeView
) : (CarouselWidget2TemplateWidgetDataDto, CtaDto?) -> Unit {
    override fun invoke(data: CarouselWidget2TemplateWidgetDataDto, cta: CtaDto?) {
        val screenName = "Buy Home Page"

        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            screenName = screenName,
            widgetId = widget.id,
            widgetName = widget.widgetName,
            params = hashMapOf(
                "item" to (data.label)
            )
        )
        // Each link in this chain is nullable, so a missing CTA or missing action data yields a
        // null path, and that null is still passed to DeeplinkUtil.
        val deeplinkPath = cta?.data?.actionData?.deeplinkPath
        DeeplinkUtil.handleDeeplink(deeplinkPath, composeView.context)
    }
}
