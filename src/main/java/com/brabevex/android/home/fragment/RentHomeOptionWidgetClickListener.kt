/*
 * Routes the header, footer and child taps of an option widget on the rent home screen to
 * deeplinks taken from the tapped call to action. Only child taps are also logged, as a CTA click
 * with the widget's id and name, through the host HomeActivity.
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

class RentHomeOptionWidgetClickListener(private val composeView: ComposeView,private val fragment: RentHomeFragment, private val widget: WidgetItemDto) : OptionWidgetClickListener{
    override fun onHeaderClick(data: OptionWidgetDto, cta: CtaDto?) {
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, composeView.context)

    }

    override fun onFooterClick(data: OptionWidgetDto, cta: CtaDto?) {
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, composeView.context)
    }

    override fun onChildClick(data: ImageTileDataDto, cta: CtaDto?) {
        // Requires the fragment to be attached to a HomeActivity; the cast throws otherwise.
        val homeActivity= (fragment.activity as HomeActivity)
        homeActivity.logCTAClickedEvent("Rent Home Page",
            widget.id, widget.widgetName)
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, composeView.context)
    }
}
