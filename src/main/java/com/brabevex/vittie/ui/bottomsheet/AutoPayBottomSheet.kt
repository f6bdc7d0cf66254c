/*
 * Shows auto-pay details in a dialog anchored to the bottom of the screen. The content comes from
 * an optional KnowMoreWidgetDto and is drawn in Compose. The constructor supplies the data, the
 * theme, an enabled flag and two callbacks. onCreate applies the dialog style, onStart stretches
 * the window across the bottom edge, and onCreateView builds a scrollable column in which each
 * section appears only when its widget in the data is non-null. Neither click handler dismisses
 * the sheet; both pass the sheet instance to the caller, which decides what happens next.
 */
package com.brabevex.vittie.ui.bottomsheet

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.network.cart.KnowMoreWidgetDto
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.component.GradientLineItem
import com.brabevex.vittie.ui.component.IconBulletTile
import com.brabevex.vittie.ui.component.InfoCard3
import com.brabevex.vittie.ui.component.OfferTile2
import com.brabevex.vittie.ui.component.OfferTile3
import com.brabevex.vittie.ui.util.TextUtil.toAnnotatedFromHtml

/**
 * Constructor values are plain properties and not fragment arguments. The modifier is applied only
 * to the outer column, ahead of that column's own width, scroll, background and padding.
 * isAutoPayEnabled gates only the switch-to-manual section.
 */
class AutoPayBottomSheet(
    val data: KnowMoreWidgetDto? = null,
    val modifier: Modifier = Modifier,
    val isAutoPayEnabled: Boolean = false,
    val onAutoPayDisableClick: (AutoPayBottomSheet) -> Unit = {},
    val onDismiss: (AutoPayBottomSheet) -> Unit = {},
    private val themeType: ThemeType = ThemeType.GENERIC,
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the custom bottom-sheet
        // theme to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A sheet the system re-creates has lost its data and callbacks, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is up, so sizing happens in onStart. Full width
        // and wrap-content height keep the sheet only as tall as its content, capped by the
        // window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Bottom gravity pins the wrap-content window to the lower screen edge.
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment's context hosts the Compose tree. rememberScrollState keeps the scroll
        // position across recompositions of this content.
        return ComposeView(requireContext()).apply {
            setContent {
                val scroll = rememberScrollState()
                AgoraTheme(themeType = themeType) {
                    // Only the top corners are rounded (8dp), because the bottom edge sits flush
                    // with the screen.
                    AgoraCard(
                        shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
                    ) {
                        Column(
                            modifier = modifier
                                .fillMaxWidth()
                                .verticalScroll(scroll)
                                .background(Color.White)
                                .padding(24.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The title arrives as HTML and is converted to styled text. With null
                            // data or a null title an empty Text is still emitted, and the 24dp
                            // spacer below still applies.
                            val paragraph = data?.title?.toAnnotatedFromHtml() ?: AnnotatedString("")
                            Text(
                                paragraph,
                                style = AgoraTextStyle.H14.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                                    .setTextAlignment(TextAlign.Center),
                            )
                            Spacer(Modifier.height(24.dp))
                            // Draws one IconBulletTile per details entry. A null entry still
                            // renders, with empty text and a null icon URL.
                            data?.detailsWidget?.forEach {
                                IconBulletTile(
                                    modifier = Modifier.padding(bottom = 12.dp),
                                    iconUrl = it?.icon,
                                    text = it?.text ?: "")
                            }
                            Spacer(Modifier.height(12.dp))
                            // When the trust-marker widget is also present, the compact OfferTile3
                            // shows only the heading and drops the description. Otherwise
                            // OfferTile2 shows both. Without a heading, "Offer" is used.
                            if (data?.offersWidget != null) {
                                val icon = data?.offersWidget?.icon
                                val heading = data?.offersWidget?.heading ?: "Offer"
                                if (data?.razorpayTrustMarkerWidget != null) {
                                    OfferTile3(text =heading ,iconUrl = icon)
                                } else {
                                    OfferTile2(title = heading, subTitle = data?.offersWidget?.description ?: "", iconUrl = icon)
                                }
                                Spacer(Modifier.height(12.dp))
                            }
                            // The benefits section renders its title, then a row of cards, each
                            // spaced 12dp apart.
                            if (data?.benefitsWidget != null) {
                                Text(
                                    data?.benefitsWidget?.title?.toAnnotatedFromHtml() ?: AnnotatedString(""),
                                    style = AgoraTextStyle.H14.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                                        .setTextAlignment(TextAlign.Center)
                                )
                                Spacer(Modifier.height(12.dp))
                                // IntrinsicSize.Max makes the row as tall as its tallest card, so
                                // shorter cards stretch to match. For example, cards needing 80dp
                                // and 110dp both end up 110dp.
                                Row(
                                    modifier = Modifier
                                        .background(Color.White)
                                        .padding(12.dp)
                                        .fillMaxWidth()
                                        .height(IntrinsicSize.Max),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    data?.benefitsWidget?.benefits?.forEach {
                                        // weight(1f) splits the width equally. For a row 324dp
                                        // wide there is 300dp after the 12dp padding on each side;
                                        // with three cards and two 12dp gaps, each card gets 92dp.
                                        InfoCard3(
                                            modifier = Modifier.weight(1f),
                                            title = it?.heading ?: "Benefit",
                                            subTitle = it?.description ?: "",
                                            iconUrl = it?.icon
                                        )

                                    }
                                }
                                Spacer(Modifier.height(12.dp))
                            }
                            // Regulation and trust-marker lines use the same component and can
                            // both appear, regulation first.
                            if (data?.regulationWidget != null) {
                                GradientLineItem(
                                    text = data?.regulationWidget?.text ?: "",
                                    icon1Url = data?.regulationWidget?.leftIcon,
                                    icon2Url = data?.regulationWidget?.rightIcon
                                )
                                Spacer(Modifier.height(12.dp))
                            }

                            if (data?.razorpayTrustMarkerWidget != null) {
                               GradientLineItem(
                                   text = data?.razorpayTrustMarkerWidget?.text ?: "",
                                   icon1Url = data?.razorpayTrustMarkerWidget?.leftIcon,
                                   icon2Url = data?.razorpayTrustMarkerWidget?.rightIcon
                               )

                                Spacer(Modifier.height(12.dp))
                            }
                            // Both conditions are needed: auto-pay must be enabled and the widget
                            // must be present. Otherwise nothing in this section renders, not even
                            // the fallback texts.
                            if(isAutoPayEnabled){
                                if(data?.switchToManualPaymentWidget != null){
                                    Text(
                                        data?.switchToManualPaymentWidget?.text ?: "Still not sure?",
                                        style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                                            .setTextAlignment(TextAlign.Center),
                                    )
                                    Text(
                                        data?.switchToManualPaymentWidget?.ctaText ?: "Switch to manual payments",
                                        modifier = Modifier
                                            .padding(top = 6.dp)
                                            .clickable {
                                                // Passes the sheet itself to the caller without
                                                // dismissing it, so the caller decides whether to
                                                // close it after turning auto-pay off.
                                                onAutoPayDisableClick(this@AutoPayBottomSheet)
                                            },
                                        style = AgoraTextStyle.Small.workSans.medium.setColor(minty7).setTextAlignment(TextAlign.Center),
                                        textDecoration = TextDecoration.Underline
                                    )
                                    Spacer(Modifier.height(12.dp))
                                }
                            }
                            // Uppercasing binds only to the fallback literal, so a ctaText from
                            // the data is shown exactly as sent. The button only reports the click
                            // through onDismiss; closing the sheet is left to that callback.
                            BlueShadowButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                                text = data?.ctaText ?: "Ok, understood".uppercase(),
                                onClick = {
                                    onDismiss(this@AutoPayBottomSheet)
                                }
                            )
                        }
                    }

                }
            }
        }
    }
}
