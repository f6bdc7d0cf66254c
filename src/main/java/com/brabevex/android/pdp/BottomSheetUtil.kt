package com.brabevex.android.pdp

import android.content.Context
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.brabevex.android.R
import com.brabevex.android.pdp.component.BottomSheet1
import com.brabevex.android.pdp.component.BottomSheetHeader1
import com.brabevex.android.pdp.component.BottomSheetHeader1Data

object BottomSheetUtil {
    //This is only for sheet with header1 data for now
    @Composable
    fun getSheet1Content(title: String, iconRes: Int, htmlContent: String, context: Context, iconTint: Color? = null, onDismiss: () -> Unit) {
        val headerData =
            BottomSheetHeader1Data(title = title, iconResId = iconRes)
        val header: @Composable () -> Unit = {
            BottomSheetHeader1(data = headerData, onClose = { onDismiss() }, iconColor = iconTint)
        }

        // The close icon and the "Ok, understood" button both dismiss through the same onDismiss.
        // The TextView is created once; its update block runs again on recomposition, so the HTML
        // is parsed again and the font set again.
        BottomSheet1(
            header = header,
            scrollableContent = {
                AndroidView(factory = {
                    TextView(it)
                }, modifier = Modifier, update = {
                    it.text = HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    it.typeface =
                        if (context != null) ResourcesCompat.getFont(context, R.font.worksans_regular) else null
                })
            },
            onButtonClicked = { onDismiss() },
            buttonText = "Ok, understood"
        )

    }
}
