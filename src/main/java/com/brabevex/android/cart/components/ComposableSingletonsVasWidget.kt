/*
 * Holds one stored composable lambda that draws a sample VasCartWidget. It builds a white, 24 dp
 * padded modifier and fills a VasWidgetData with a title, a description and three identical
 * CartVasItemData entries. It then passes a no-op bottom-sheet impression callback.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevex.android.util.FlexiVas

import kotlin.collections.listOf

internal object `ComposableSingletons$VasWidgetKt` {

    /**
     * Background comes before padding in the chain, so the white fill covers the 24 dp padding as
     * well as the widget's content.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val modifier = Modifier.background(Color.White).padding(24.dp)
        val data = VasWidgetData(title = "Value Added Services", description = "Add flexibility and security to these product with value added services ", vasList = listOf(CartVasItemData(FlexiVas(null, "Sellback", "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme", "Insure your furniture @ \u20b9150/mo", "", 0, 0), "499/-"), CartVasItemData(FlexiVas(null, "Sellback", "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme", "Insure your furniture @ \u20b9150/mo", "", 0, 0), "499/-"), CartVasItemData(FlexiVas(null, "Sellback", "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme", "Insure your furniture @ \u20b9150/mo", "", 0, 0), "499/-")))
        VasCartWidget(data = data, onBottomSheetImpression = {}, modifier = modifier)
    }
}
