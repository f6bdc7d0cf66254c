/*
 * Click callback for a media item in a carousel on the rent home screen: it logs the tapped item's
 * position in the carousel, then follows the item's own cta path as a deeplink.
 */
package com.brabevex.android.home.fragment

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.widget.CarouselWidget1Data
import com.brabevex.android.widget.MediaItemData

class MediaItemClickAction(
    private val fragment: RentHomeFragment,
    private val widget: WidgetItemDto,
    private val carousel: CarouselWidget1Data,
    private val composeView: ComposeView
) : (MediaItemData?) -> Unit {
    /**
     * The logged index is that of the first item equal to data; if none matches, find yields null
     * and indexOf then looks for a null entry, giving -1 when there is none.
     */
    override fun invoke(data: MediaItemData?) {
        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            screenName = "Rent Home Page",
            widgetId = widget.id,
            widgetName = widget.widgetName,
            params = hashMapOf("index" to carousel.items?.indexOf(carousel.items?.find { it?.equals(data) == true }))
        )
        DeeplinkUtil.handleDeeplink(data?.cta?.path, composeView.context)
    }
}
