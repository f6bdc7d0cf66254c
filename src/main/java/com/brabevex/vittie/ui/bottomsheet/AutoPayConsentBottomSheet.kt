/*
 * Shows autopay consent details in a Compose dialog styled as a bottom sheet, built from an
 * optional AutopayConsentWidgetDto. onCreate sets the dialog style and closes a re-created sheet,
 * and onCreateView builds a themed card. The card holds a scrolling list of header, offers, facts,
 * benefits and how-it-works sections, each drawn only when its data is present. Below the list sit
 * a footer with the manual-payment link and a primary button. The three click callbacks run with
 * the sheet as receiver, so the caller decides whether and how to dismiss it.
 */
package com.brabevex.vittie.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.minty11
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.network.cart.AutopayConsentWidgetDto
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.component.RenewalsAutopayBenefitWidget
import com.brabevex.vittie.ui.component.RenewalsAutopayOfferWidget
import com.brabevex.vittie.ui.component.RenewalsFactsWidget
import com.brabevex.vittie.ui.component.IconBulletTile
import kotlinx.coroutines.launch

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * The framework uses that constructor when it re-creates the fragment, which leaves data null and
 * the callbacks as no-ops. The callbacks take the sheet as receiver, so inside them the caller can
 * call dismiss() or read fragment state directly.
 */
class AutoPayConsentBottomSheet(
    private val data: AutopayConsentWidgetDto? = null,
    private val modifier: Modifier = Modifier,
    private val onAutoPayDisableClick: AutoPayConsentBottomSheet.() -> Unit = {},
    private val onDismiss: AutoPayConsentBottomSheet.() -> Unit = {},
    private val onCtaClick: AutoPayConsentBottomSheet.() -> Unit = {},
    private val themeType: ThemeType = ThemeType.GENERIC,
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created in a later lifecycle step, or the
        // bottom-sheet theme would not apply to the window.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A sheet the system re-creates has lost its data and callbacks, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // The whole UI is a ComposeView, so no layout XML is inflated and the inflater and container
    // go unused.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The list state and scope are remembered across recompositions. The CTA click
                // uses this same state to scroll the list, and the scope's coroutines are
                // cancelled when the composition leaves.
                val lazyColumnState = rememberLazyListState()
                val coroutineScope = rememberCoroutineScope()
                AgoraTheme(themeType = themeType) {
                    AgoraCard(
                        shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
                    ) {
                        // The constructor's modifier is applied only to this outer column, never
                        // to the inner list or the footer.
                        Column(
                            modifier = modifier
                                .fillMaxWidth()
                                .background(Color.White),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Spacer(modifier = Modifier.height(40.dp))
                            // weight(1f, false) lets the list take at most the height left after
                            // the spacer, footer and button. It can shrink to fit short content,
                            // and the footer stays pinned below it instead of scrolling away.
                            LazyColumn(
                                modifier = Modifier.background(white).weight(1f, false),
                                state = lazyColumnState,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // Title, subtitle and CTA share one list item, so together they
                                // count as a single entry in totalItemsCount.
                                item {
                                    // Empty strings are treated like null, so a blank title leaves
                                    // no gap. The `?: ""` fallback below is never reached once
                                    // this check passes.
                                    if (!data?.title.isNullOrEmpty()) {
                                        Text(
                                            text = data?.title ?: "",
                                            modifier = Modifier.padding(bottom = 8.dp),
                                            style = AgoraTextStyle.H11.workSans.semiBold.setColor(minty9),
                                        )
                                    }
                                    if (!data?.subtitle.isNullOrEmpty()) {
                                        Text(
                                            text = data?.subtitle ?: "",
                                            modifier = Modifier.padding(bottom = 16.dp),
                                            style = AgoraTextStyle.Small.workSans.regular.setColor(Color.Black),
                                        )
                                    }
                                    if (!data?.ctaText.isNullOrEmpty()) {
                                        Text(
                                            text = data?.ctaText ?: "",
                                            modifier = Modifier
                                                .padding(bottom = 20.dp)
                                                .clickable {
                                                    // Scroll to the end of the list
                                                    coroutineScope.launch {
                                                        try {
                                                            // The target index is the item count, one past the
                                                            // last index. With two benefits and three details,
                                                            // the list has 4 single items, 2 benefits, 1 title
                                                            // item and 3 details, so it holds 10 items and the
                                                            // target is 10. Items that render nothing still
                                                            // count toward that total.
                                                            lazyColumnState.animateScrollToItem(
                                                                lazyColumnState.layoutInfo.totalItemsCount,
                                                            )
                                                        } catch (e: Exception) {
                                                            // A failure while scrolling is printed and
                                                            // swallowed, so it does not propagate out of the
                                                            // launched coroutine.
                                                            e.printStackTrace()
                                                        }
                                                    }
                                                    // launch returns at once, so this callback runs
                                                    // while the scroll is still animating rather than
                                                    // after it finishes.
                                                    onCtaClick()
                                                },
                                            style = AgoraTextStyle.Small.workSans.medium.setColor(minty8),
                                            textDecoration = TextDecoration.Underline,
                                        )
                                    }
                                }
                                // The item is always added, even when offersWidget is null; it
                                // then renders nothing. The same holds for the facts item and both
                                // section-title items.
                                item{
                                    data?.offersWidget?.let { offersWidget ->
                                        RenewalsAutopayOfferWidget(
                                            Modifier.padding(horizontal = 24.dp),
                                            offersWidget,
                                        )
                                        // This spacer belongs to the offers section, so the 16dp
                                        // gap disappears along with it.
                                        Spacer(modifier = Modifier.height(16.dp))
                                    }
                                }
                                item {
                                    data?.factsWidget?.let { factsWidget ->
                                        RenewalsFactsWidget(
                                            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 20.dp),
                                            data = factsWidget,
                                        )
                                    }
                                }
                                // The benefits title sits in its own item, separate from the
                                // benefit rows, so the rows below still render when the title is
                                // blank.
                                item {
                                    if (!data?.benefitsWidget?.title.isNullOrEmpty()) {
                                        Text(
                                            text = data?.benefitsWidget?.title ?: "",
                                            style = AgoraTextStyle.H14.workSans.medium.setColor(minty9),
                                        )
                                        Spacer(modifier = Modifier.height(20.dp))
                                    }
                                }
                                // The lambda's data parameter shadows the sheet's data field
                                // within this block. Null entries still take a list slot but draw
                                // nothing.
                                items(data?.benefitsWidget?.benefits ?: emptyList()) { data ->
                                    if (data != null) {
                                        RenewalsAutopayBenefitWidget(
                                            Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
                                            data,
                                        )
                                    }
                                }
                                item {
                                    // Both spacers sit inside the check, so with no title the
                                    // details follow the benefits directly, with no 12dp or 24dp
                                    // gap.
                                    if (!data?.howAutopayWorksWidget?.title.isNullOrEmpty()) {
                                        Spacer(modifier = Modifier.height(12.dp))
                                        Text(
                                            text = data?.howAutopayWorksWidget?.title ?: "",
                                            style = AgoraTextStyle.H14.workSans.medium.setColor(minty11),
                                        )
                                        Spacer(modifier = Modifier.height(24.dp))
                                    }
                                }
                                // A null text becomes an empty string, while the icon is passed to
                                // IconBulletTile as it is. Null entries are skipped the same way
                                // as benefits.
                                items(data?.howAutopayWorksWidget?.detailsWidget ?: emptyList()) { data ->
                                    if (data != null) {
                                        IconBulletTile(
                                            Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
                                            data.icon,
                                            data.text ?: "",
                                        )
                                    }
                                }
                            }
                            // The footer row is shown whenever the widget object exists, even if
                            // both its texts are null; the built-in fallback strings fill it in.
                            data?.switchToManualPaymentWidget?.let {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 16.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Center,
                                ) {
                                    Text(
                                        text = it.text ?: "Still not sure?",
                                        style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest),
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        text = it.ctaText ?: "Switch to manual payments",
                                        modifier = Modifier
                                            .clickable {
                                                // Invoked with the sheet as receiver. Nothing here
                                                // closes the sheet, so closing is up to the
                                                // callback.
                                                onAutoPayDisableClick()
                                            },
                                        style = AgoraTextStyle.Small.workSans.medium.setColor(minty7).setTextAlignment(
                                            TextAlign.Center,
                                        ),
                                        textDecoration = TextDecoration.Underline,
                                    )
                                }
                            }
                            // uppercase() binds only to the fallback literal, so server-provided
                            // primaryCtaText is shown exactly as sent. The button only calls
                            // onDismiss; the sheet stays open unless that callback dismisses it.
                            BlueShadowButton(
                                data?.primaryCtaText ?: "Ok, understood".uppercase(),
                                onClick = { onDismiss() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 12.dp, bottom = 22.dp, start = 24.dp, end = 24.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
