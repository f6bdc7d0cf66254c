/*
 * Builds a composable sample that shows OptionWidget for a default-constructed OptionWidgetDto,
 * with an anonymous OptionWidgetClickListener as its click target.
 */
package com.brabevex.android.widget

import androidx.compose.runtime.Composable
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.OptionWidgetDto

/**
 * The listener covers three events: header and footer clicks receive the whole widget data, while
 * child clicks receive a single ImageTileDataDto.
 */
internal val optionWidgetSample: @Composable () -> Unit = {
    OptionWidget(
        widgetData = OptionWidgetDto(),
        clickListener =
            object : OptionWidgetClickListener {
                // Each handler also receives a CtaDto that may be null.
                override fun onHeaderClick(
                    data: OptionWidgetDto,
                    cta: CtaDto?,
                ) {
                    TODO("Not yet implemented")
                }

                override fun onFooterClick(
                    data: OptionWidgetDto,
                    cta: CtaDto?,
                ) {
                    TODO("Not yet implemented")
                }

                override fun onChildClick(
                    data: ImageTileDataDto,
                    cta: CtaDto?,
                ) {
                    TODO("Not yet implemented")
                }
            },
    )
}
