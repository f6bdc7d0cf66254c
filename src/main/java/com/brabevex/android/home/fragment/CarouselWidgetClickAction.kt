/*
 * Acts as the click callback for one carousel widget on the rent home screen: each tap first logs
 * a widget click event through the host HomeActivity, with the item's label as its parameter, then
 * follows the call to action's deeplink.
 */
package com.brabevex.android.home.fragment

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.CarouselWidget2TemplateWidgetDataDto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.home.WidgetItemDto

class CarouselWidgetClickAction(
    private val fragment: RentHomeFragment,
    private val widget: WidgetItemDto,
    private val composeView: ComposeView
) : (CarouselWidget2TemplateWidgetDataDto, CtaDto?) -> Unit {
    override fun invoke(data: CarouselWidget2TemplateWidgetDataDto, cta: CtaDto?) {
        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            screenName = "Rent Home Page",
            widgetId = widget.id,
            widgetName = widget.widgetName,
            params = hashMapOf("item" to data.label)
        )
        // The path is null whenever cta or any nested field is null; what happens then is left to
        // DeeplinkUtil.
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, composeView.context)
    }
}
