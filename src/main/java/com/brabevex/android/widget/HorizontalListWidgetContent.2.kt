package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.network.HorizontalListDto
import com.google.gson.Gson

/**
 * Stacks an optional header, the item row and an optional footer; bgColor paints only the header
 * and footer, not the row.
 */
internal class HorizontalListWidgetContent(
    private val dto: HorizontalListDto,
    private val bgColor: Color,
    private val theme: ThemeType,
    private val clickListener: HorizontalListWidgetClickListener,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header is left out entirely when headers is null, so its click handler is never
            // wired up.
            if (dto.headers != null) {
                HorizontalListWidgetHeader(
                    data = dto,
                    onClick = HeaderClickHandler(clickListener),
                    modifier =
                        Modifier
                            .background(color = bgColor)
                            .padding(start = 24.dp, end = 24.dp, bottom = 8.dp),
                    theme,
                )
            }
            // A new Gson is created each time this composes and is shared by every item in the
            // row.
            val gson = Gson()
            LazyRow(
                modifier = Modifier,
                content =
                    LazyRowItems(
                        dto = dto,
                        gson = gson,
                        clickListener = clickListener,
                    ),
            )
            // The footer likewise appears only when footer is non-null.
            if (dto.footer != null) {
                HorizontalListWidgetFooter(
                    data = dto,
                    onClick = FooterClickHandler(clickListener),
                    modifier =
                        Modifier
                            .background(color = bgColor)
                            .padding(start = 24.dp),
                    theme,
                )
            }
        }
    }
}
