/*
 * Renders the autopay consent block inside a lazy list item. It can show a title, a subtitle and
 * an underlined call-to-action, and each one is drawn only when its text from the widget data is
 * non-empty. Tapping the call-to-action logs an analytics event through the fragment. It then uses
 * the given coroutine scope to scroll the shared list to its end.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.network.cart.AutopayConsentWidgetDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the widget data, which may be null and then renders nothing, together with the fragment
 * used for logging and the scope and list state that the call-to-action needs to scroll.
 */
internal class AutoPayConsentItem(
    private val dto: AutopayConsentWidgetDto?,
    private val fragment: AutoPayUpsellFragmentV2,
    private val scope: CoroutineScope,
    private val listState: LazyListState,

    ) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The == true check treats a null dto or a null title the same as an empty one, so no
        // blank Text is laid out; the subtitle and call-to-action checks below work the same way.
        if (dto?.title?.isNotEmpty() == true) {
            Text(
                text = dto?.title ?: "",
                modifier = Modifier.padding(bottom = 8.dp),
                style = AgoraTextStyle.H11.workSans.semiBold.setColor(minty9)
            )
        }
        if (dto?.subtitle?.isNotEmpty() == true) {
            Text(
                text = dto?.subtitle ?: "",
                modifier = Modifier.padding(bottom = 16.dp),
                style = AgoraTextStyle.Small.workSans.regular.setColor(Color.Black)
            )
        }
        if (dto?.ctaText?.isNotEmpty() == true) {
            Text(
                text = dto?.ctaText ?: "",
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .clickable {
                        fragment.logAutoPayBottomSheetCtaClickEvent()
                        scope.launch {
                            // Any exception from the scroll animation is caught and printed rather
                            // than thrown, including the cancellation thrown when the scope ends
                            // mid-scroll.
                            try {
                                // Targets totalItemsCount, which is one past the last index, so
                                // the list is asked to go to its end; for a list of 5 items it
                                // asks for index 5.
                                listState.animateScrollToItem(
                                    listState.layoutInfo.totalItemsCount
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    },
                textDecoration = TextDecoration.Underline,
                style = AgoraTextStyle.Small.workSans.medium.setColor(minty8)
            )
        }
    }
}
