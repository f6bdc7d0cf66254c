/*
 * Builds Compose bottom sheets, many of them by handing BottomSheet1 a header lambda, a content
 * lambda, a button label and a click handler that only forwards to the caller's dismiss or toggle
 * callback. HTML strings reach the screen in two ways. One is a classic TextView hosted in
 * AndroidView, whose update block sets the parsed text. The other converts Spanned output into an
 * AnnotatedString with the extensions at the end of the file. The first ProductListBottomSheet
 * turns raw widget components into ProductTile5Dto objects with a Gson round trip before laying
 * them out; its overload takes items already parsed. The BottomSheet1 sheets leave closing to the
 * caller's callbacks.
 */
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
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.cart.CostBreakupLineItem
import com.brabevex.android.common.toAnnotatedString
import com.brabevex.android.common.remoteconfig.model.DeliverySlotsPopup
import com.brabevex.android.common.remoteconfig.model.QnA
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.theme.toAgoraTextStyle
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.component.CollapsableView
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.cart.AutopayConsentWidgetDto
import com.brabevex.android.network.cart.ConsentWidgetDto
import com.brabevex.android.network.cart.KnowMoreWidgetDto
import com.brabevex.android.pdp.component.BottomSheetHeader1WithoutIcon
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.VasItem
import com.brabevex.android.widget.CarouselWidget1
import com.brabevex.android.widget.CarouselWidget1Data
import com.brabevex.android.widget.CostBreakupLineItem
import com.brabevex.android.widget.MediaItemData
import com.brabevex.vittie.ui.util.TextUtil
import com.google.gson.Gson
import com.brabevex.android.cart.components.VasBigCard
import com.brabevex.android.common.ui.components.DashedLine

/**
 * Holds the generic sheet builder. getSheet1Content shows an icon header, an HTML body in a
 * TextView and an "Ok, understood" button, and both the header's dismiss action and the button
 * call onDismiss.
 */
object BottomSheetUtil {
    //This is only for sheet with header1 data for now
    @Composable
    fun getSheet1Content(title: String, iconRes: Int, htmlContent: String, context: Context, iconTint: Color? = null, onDismiss: () -> Unit) {
        val headerData =
            BottomSheetHeader1Data(title = title, imageRes = iconRes)
        // Kept as a lambda so BottomSheet1 decides where the header is composed; iconTint goes
        // straight to the header composable instead of through headerData.
        val header: @Composable () -> Unit = {
            BottomSheetHeader1(data = headerData, onDismissed = { onDismiss() }, iconTint = iconTint)
        }

        // The TextView is created once by factory, while text and typeface are set in update,
        // which runs again when recomposition brings a new htmlContent, so the reused view shows
        // the latest HTML. FROM_HTML_MODE_LEGACY separates block elements with two newlines.
        BottomSheet1(
            header = header,
            content = {
                AndroidView(factory = {
                    TextView(it)
                }, modifier = Modifier, update = {
                    it.text = HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    it.typeface =
                        if (context != null) ResourcesCompat.getFont(context, R.font.worksans_regular) else null
                })
            },
            onCtaClick = { onDismiss() },
            buttonText = "Ok, understood"
        )

    }
}

/**
 * Shows a sheet with a title-only header, a plain subText line and an HTML description, with
 * ctaText as the button label. The button calls onDismiss, and the header gets a
 * BreakupExplanationDismissCallback built from it.
 */
@Composable
fun BreakupExplanation(
    title: String,
    subText: String,
    description: String,
    ctaText: String,
    context: Context,
    color: Color? = null,
    onDismiss: () -> Unit
) {

    // The 8 dp spacer separates the header from subText. In update, the font, size and gray6 color
    // are applied before the text every time update runs, so a reused TextView keeps the same
    // look. TextView.textSize = 14f is read as scaled pixels.
    BottomSheet1(
        header = {
            BottomSheetHeader1WithoutIcon(title, onDismissed = BreakupExplanationDismissCallback(onDismiss), iconTint = color)
        },
        content = {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = subText,
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.P.workSans.medium,
                    color = gray8
                ),
                lineHeight = 18.sp
            )

            AndroidView(
                factory = BreakupExplanationTextView,
                modifier = Modifier,
                update = { tv ->
                    val myTypeface =
                        ResourcesCompat.getFont(context, R.font.work_sans_medium)
                    tv.typeface = myTypeface
                    tv.textSize = 14f
                    tv.setTextColor(gray6.toArgb())

                    tv.text = HtmlCompat.fromHtml(
                        description,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            )
        },
        onCtaClick = {
            onDismiss()
        },
        buttonText = ctaText
    )
}

/**
 * Uses the VAS item card as the header and a TextView set up by VasPopupTextSetup as the body.
 * Only the button calls onDismiss, and context may be null because it is only passed on to that
 * setup.
 */
@Composable
fun VasPopupView(vasItem: VasItem, context: Context?, onDismiss: () -> Unit) {

    BottomSheet1(
        header = {
            VasBigCard(
                data = vasItem,
                modifier = Modifier
            )
        },
        content = {
            AndroidView(
                factory = VasPopupTextViewFactory,
                modifier = Modifier,
                update = VasPopupTextSetup(vasItem, context)
            )
        },
        onCtaClick = {
            onDismiss()
        },
        buttonText = "Ok, understood",
    )
}

@Preview
@Composable
private fun VasPopupPreview() {

    AgoraTheme(
        content = {

        }
    )
}

/**
 * Shows a title, an image carousel when images is non-empty, the plain text body, and an "Ok,
 * understood" button that calls onDismiss; taps on the carousel do nothing here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DesignFeaturesPopupView(
    text: String, images: List<MediaItemData>,
    title: String, onDismiss: () -> Unit
) {
    BottomSheet1(
        header = {
            Text(
                text = title,
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.H14.workSans.medium,
                    color = gray8
                ),
            )
            if (images.isNotEmpty()) {
                // CarouselWidget1Data wraps the whole image list, and the 8 dp top padding
                // separates the carousel from the title.
                CarouselWidget1(
                    widgetData = CarouselWidget1Data(images),
                    modifier = Modifier.padding(top = 8.dp),
                    onClick = { }
                )
            }
        },
        content = {
            Text(
                text = text,
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.Small.workSans.regular,
                    color = gray7
                ),
            )
        },
        onCtaClick = {
            onDismiss()
        },
        buttonText = "Ok, understood",
    )
}

/**
 * Shows a header of styled texts with a close icon, above a horizontal row of products parsed from
 * widgetData. onCloseClick, onProductClick and onAddToCart are handed on, along with the current
 * CallState.
 */
@Composable
fun ProductListBottomSheet(
    widgetData: HorizontalListDto,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onProductClick: (item: Any?) -> Unit,
    onAddToCart: (model: Any?, state: MutableState<Boolean>) -> Unit,
    state: CallState?,
    type: ThemeType = ThemeType.GENERIC
) {

    // Only the first component's type is read, and it decides how every component is parsed, so a
    // list that mixes types is parsed as if all matched the first.
    val itemType: String? = widgetData.components?.getOrNull(0)?.type
    // items starts as a remembered empty list and is replaced below in each composition where
    // components are null or non-empty; only an empty components list keeps the remembered list.
    var items: List<Any>? = remember { mutableListOf() }

    // Null components also fall through to the parsing branch
    if (widgetData.components?.isEmpty() != true) {
        // A new Gson instance is made on each composition that reaches this branch.
        val gson = Gson()
        // Example: components whose first type is PRODUCT_TILE_5 become ProductTile5Dto objects.
        // Any other first type, including the null type from null components, gives an empty list,
        // so the row shows no products.
        items = when (itemType) {

            "PRODUCT_TILE_5" -> {
                // Each component's data, not the component itself, is converted, giving one entry
                // per component.
                widgetData.components?.map {
                    // toJsonTree builds a JSON tree from data, and asJsonObject requires an object
                    // there. Data that serializes to anything else, such as null, throws
                    // IllegalStateException instead of yielding an item. Otherwise fromJson maps
                    // the matching fields onto ProductTile5Dto.
                    gson.fromJson(
                        gson.toJsonTree(it?.data).asJsonObject,
                        ProductTile5Dto::class.java
                    )
                }?.toMutableList()
            }

            else -> arrayListOf()
        }
    }

    LaunchedEffect(key1 = widgetData) {

    }

    AgoraTheme(type = type) {
        // Stacks a full-width header row with 24 dp vertical padding above the product LazyRow on
        // a gray1 background. The row's content comes from ParsedProductsRowContent with the
        // parsed items, state and both callbacks.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(gray1),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Row(
                    modifier = Modifier
                        .padding(vertical = 24.dp),
                    verticalAlignment = Alignment.Top,
                    content = {

                        widgetData.headers?.textContent?.forEach { textDto ->
                            if (textDto.isNullOrEmpty().not()) {
                                // Each non-empty group in textContent becomes its own row,
                                // indented 20 dp with its pieces 2 dp apart; null or empty groups
                                // are skipped.
                                Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top, modifier = Modifier.padding(start = 20.dp)) {
                                    // Missing values fall back to empty text, the H14-SemiBold
                                    // type scale and the Gray0 color, which toAgoraTextStyle and
                                    // toAgoraColor resolve. The weighted spacer after all groups
                                    // pushes the close icon to the far end.
                                    textDto?.forEach { text ->
                                        androidx.compose.material.Text(
                                            text = text?.text ?: "",
                                            modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                                            style = TextStyleUtil.setTextAlignment(
                                                style = TextStyleUtil.setColor(
                                                    style = (text?.typeScale ?: "H14-SemiBold").toAgoraTextStyle(),
                                                    color = (text?.color ?: "Gray0").toAgoraColor()
                                                ), TextAlign.Start
                                            ),
                                        )
                                    }
                                }
                            }
                        }

                            Spacer(modifier = Modifier.weight(1F))

                            Icon(
                                painter = painterResource(id = R.drawable.ic_cross_gray_dark),
                                contentDescription = "Close",
                                modifier = Modifier.clickable(onClick = { onCloseClick() })
                            )

                    }
                )

                LazyRow(content = ParsedProductsRowContent(items, state, onAddToCart, onProductClick))
            }
        )
    }

}

/**
 * This overload takes already-parsed products instead of a widget to parse.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductListBottomSheet(
    items: List<ProductTile5Dto?>,
    title: String,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onProductClick: (item: Any?) -> Unit,
    onAddToCart: (model: Any?, state: MutableState<Boolean>) -> Unit,
    state: CallState?,
    type: ThemeType = ThemeType.GENERIC
) {

    AgoraTheme(type = type) {
        // The item list may hold nulls. The close callback is wrapped in ProductListCloseAction
        // before it goes, with the title and items, to ProductListBottomSheetContent inside the
        // theme.
        ProductListBottomSheetContent(
            modifier,
            title,
            ProductListCloseAction(onCloseClick),
            items,
            state,
            onAddToCart,
            onProductClick
        )
    }

}

/**
 * Lists cost line items separated by dashed lines, then a centered note that defaults to the GST
 * text. The header has a close image, and both it and the "Ok, understood" button call onDismiss.
 */
@Composable
fun CostBreakupPopupView(
    lineItems: List<CostBreakupLineItem?>?,
    title: String,
    subText: String = "GST & Other Charges will be applicable at checkout",
    onDismiss: () -> Unit
) {
    BottomSheet1(
        header = {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                content = {
                    Text(
                        text = title,
                        style = TextStyleUtil.setColor(
                            style = AgoraTextStyle.H14.workSans.medium,
                            color = gray8
                        ),
                    )
                    Spacer(modifier = Modifier.weight(1F))
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross_gray),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = {
                            onDismiss()
                        })
                    )
                }
            )
        },
        content = {

            lineItems?.forEachIndexed { index, lineItem ->

                if (lineItem != null) {
                    // A null entry draws no row but still counts toward the index used for
                    // separators.
                    CostBreakupLineItem(lineItem)
                }

                // A separator follows every index except the last. Example: three entries draw
                // dashed lines after indexes 0 and 1; a single entry draws none.
                if (index < lineItems.size - 1) {
                    // The dash width is a raw float, while the height is in dp; the 8 dp bottom
                    // padding spaces the line from the next row.
                    DashedLine(
                        color = gray4,
                        height = 1.dp,
                        dashWidth = 10F,
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                }
            }

            Text(
                text = subText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, top = 24.dp),
                style = TextStyleUtil.setTextAlignment(
                    style = TextStyleUtil.setColor(
                        style = AgoraTextStyle.Tiny.workSans.regular,
                        color = gray7
                    ), align = TextAlign.Center
                ),
            )
        },
        onCtaClick = {
            onDismiss()
        },
        buttonText = "Ok, understood",
    )
}

/**
 * Explains delivery slots using text from the popup config, and a null popup leaves the title,
 * labels and line items empty. The body is drawn only when both slot texts are non-null; otherwise
 * the sheet shows just the header and the button.
 */
@Composable
fun DeliverySlotsInfoPopupView(
    popup: DeliverySlotsPopup?,
    selectedSlotText: String?,
    nextAvailableSlotText: String?,
    onDismiss: () -> Unit
) {
    // The header row holds a truck icon, the title, a weighted spacer and a close image that calls
    // onDismiss.
    BottomSheet1(
        header = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_truck_minty),
                        contentDescription = "truck icon"
                    )

                    Text(
                        text = popup?.title ?: "",
                        modifier = Modifier.padding(start = 8.dp),
                        style = TextStyleUtil.setColor(
                            style = AgoraTextStyle.H14.workSans.medium,
                            color = gray8
                        ),
                    )


                    Spacer(modifier = Modifier.weight(1F))
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross_gray),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = {
                            onDismiss()
                        })
                    )
                }
            )
        },
        content = {
            if (selectedSlotText != null && nextAvailableSlotText != null) {
                // The row reads as one sentence: deliveryBy, the selected slot, " to" and the next
                // slot. The leading space in each piece provides the gaps.
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    content = {
                        Row(
                            modifier = Modifier
                                .padding(top = 24.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = popup?.deliveryBy ?: "",
                                style = TextStyleUtil.setColor(
                                    style = AgoraTextStyle.Small.workSans.regular,
                                    color = gray6
                                )
                            )

                            Text(
                                text = " ${selectedSlotText}",
                                style = TextStyleUtil.setColor(
                                    style = AgoraTextStyle.Small.workSans.medium,
                                    color = gray8
                                )
                            )

                            Text(
                                text = " to",
                                style = TextStyleUtil.setColor(
                                    style = AgoraTextStyle.Small.workSans.regular,
                                    color = gray6
                                )
                            )

                            // The next slot is the only piece in minty7 and underlined, with 2 dp
                            // of padding added to its leading space.
                            Text(
                                text = " ${nextAvailableSlotText}",
                                modifier = Modifier.padding(start = 2.dp),
                                style = TextStyleUtil.setColor(
                                    style = AgoraTextStyle.Small.workSans.medium,
                                    color = minty7
                                ),
                                textDecoration = TextDecoration.Underline
                            )

                        }

                        Text(
                            text = popup?.subtitle ?: "",
                            style = TextStyleUtil.setColor(
                                style = AgoraTextStyle.P.workSans.medium,
                                color = gray8
                            ),
                            modifier = Modifier.padding(top = 24.dp)
                        )


                        // Shows every line item except the last one
                        val listSize = popup?.lineItems?.size?.minus(2) ?: 0
                        for (i in 0..listSize) {

                            // Example: four line items give listSize 2, so indexes 0 to 2 are
                            // drawn here and index 3 below. One line item gives listSize -1 and an
                            // empty loop. A null popup or null lineItems gives listSize 0, so one
                            // pass draws an empty text. The first drawn item gets 4 dp top
                            // padding, the rest 16 dp.
                            Text(
                                text = popup?.lineItems?.getOrNull(i) ?: "",
                                style = TextStyleUtil.setColor(
                                    style = AgoraTextStyle.Small.workSans.regular,
                                    color = gray6
                                ),
                                modifier = Modifier.padding(top = if (i == 0) 4.dp else 16.dp)
                            )
                        }

                        Text(
                            text = popup?.lineItems?.lastOrNull() ?: "",
                            style = TextStyleUtil.setColor(
                                style = AgoraTextStyle.Small.workSans.medium,
                                color = gray8
                            ),
                            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
                        )

                    }
                )
            }
        },
        onCtaClick = {
            onDismiss()
        },
        buttonText = "Ok, understood",
    )
}

/**
 * Shows a KYC header with icon, title and close image over a divider, then one collapsible
 * question and answer pair per QnA entry. The close image and the button both call toggle; a null
 * qna leaves the body empty, and null question or answer text shows as empty.
 */
@Composable
fun KYCInfo(qna: List<QnA>?, toggle: () -> Unit) {
    // The divider color is parsed from a hex string with asColor rather than taken from the theme
    // palette.
    BottomSheet1(
        header = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 24.dp, horizontal = 32.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {

                            Image(
                                painter = painterResource(id = R.drawable.ic_kyc_verification_pdp),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp),
                                contentScale = ContentScale.FillBounds
                            )

                            androidx.compose.material.Text(
                                text = "KYC Verification",
                                style = TextStyleUtil.setColor(
                                    style = AgoraTextStyle.H11.workSans.medium,
                                    color = gray8
                                ),
                                modifier = Modifier
                                    .weight(1F)
                                    .padding(start = 8.dp)
                            )

                            Image(
                                painter = painterResource(id = R.drawable.ic_pop_up_close),
                                contentDescription = "Close",
                                modifier = Modifier.clickable(onClick = { toggle() })
                            )

                        }
                    )
                    Divider(
                        modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                        color = "#E8E8E8".asColor,
                        thickness = 1.dp
                    )
                }
            )
        },
        content = {
            qna?.forEach { item ->
                CollapsableView(
                    { Text(text = item.question ?: "") },
                    { Text(text = item.answer ?: "") }
                )
            }
        },
        onCtaClick = {
            toggle()
        },
        buttonText = "OK. UNDERSTOOD",
    )
}

/**
 * A null dto shows only an empty heading and the dismiss button. onDismiss serves the button;
 * onAutoPayDisableClick is not called from this sheet.
 */
@Composable
fun AutoPayKnowMoreBottomSheet(
    dto: KnowMoreWidgetDto?,
    modifier: Modifier = Modifier,
    onAutoPayDisableClick: () -> Unit,
    onDismiss: () -> Unit,
    type: ThemeType = ThemeType.GENERIC,
) {
    // The scroll state is remembered outside the theme and handed to the content, so the scroll
    // position survives recomposition of the sheet.
    val state = rememberScrollState()
    AgoraTheme(type = type) {
        // The content call returns something invokable, and the trailing () calls it right away
        // inside the theme; only onDismiss is passed on.
        AutoPayKnowMoreBottomSheetContent(modifier, state, dto, onDismiss)()
    }
}

/**
 * A null dto still shows the sheet: an empty title and both buttons with their default labels.
 */
@Composable
fun AutoPayConsentBottomSheet(
    dto: AutopayConsentWidgetDto?,
    modifier: Modifier = Modifier,
    onEnableClick: () -> Unit,
    onDismiss: () -> Unit,
    type: ThemeType = ThemeType.GENERIC,
) {
    val state = rememberScrollState()
    AgoraTheme(type = type) {
        // Unlike the know-more sheet, the content is composed directly and receives both onDismiss
        // and onEnableClick.
        AutoPayConsentBottomSheetContent(modifier, state, dto, onDismiss, onEnableClick)
    }
}

/**
 * Stacks a 48 dp image loaded from data.image, then the message, description and note, each
 * converted from HTML by TextUtil.toAnnotatedFromHtml and centered. A null field becomes empty
 * text that still keeps its top padding.
 */
@Composable
fun ConsentAgreement(data: ConsentWidgetDto, modifier:  Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The placeholder shows while the image loads, and crossfade(250) fades the result in over
        // 250 ms; the white background fills the 48 dp box behind any transparent parts.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(data.image)
                .crossfade(250)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .size(48.dp)
                .background(white),
            placeholder = painterResource(id = R.drawable.placeholder),
        )

        // Text styles step down from P semiBold to Small regular to Tiny regular, all in the
        // theme's textDarkest color.
        Text(
            text = data.message?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString(""),
            modifier = Modifier
                .padding(top = 6.dp),
            style = TextStyleUtil.setTextAlignment(
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.P.workSans.semiBold,
                    color = AgoraTheme.colors.textDarkest
                ), align = TextAlign.Center
            ),
        )

        Text(
            text = data.description?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString(""),
            modifier = Modifier
                .padding(top = 12.dp),
            style = TextStyleUtil.setTextAlignment(
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.Small.workSans.regular,
                    color = AgoraTheme.colors.textDarkest
                ), align = TextAlign.Center
            ),
        )

        Text(
            text = data.note?.let { TextUtil.toAnnotatedFromHtml(it) } ?: AnnotatedString(""),
            modifier = Modifier
                .padding(top = 12.dp),
            style = TextStyleUtil.setTextAlignment(
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.Tiny.workSans.regular,
                    color = AgoraTheme.colors.textDarkest
                ), align = TextAlign.Center
            ),
        )

    }
}

@Preview
@Composable
private fun BreakupPreview() {

    AgoraTheme(
        content = {

        }
    )
}

/**
 * Renders HTML in a TextView with a size in sp, loading the worksans_regular font through
 * Furlink.application rather than a passed Context.
 */
@Composable
fun HtmlText(
    text: String,
    textSizeSp: Float,
) {


    // Everything is applied in update, so a new text or size reaches the existing view on
    // recomposition.
    AndroidView(
        factory = {
            TextView(it)
        },
        modifier = Modifier,
        update = {
            it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
            try {
                val application = Furlink.application
                // With no application available, the typeface is set to null, which leaves the
                // TextView on its default typeface.
                it.typeface = application?.let { app ->
                    ResourcesCompat.getFont(app, R.font.worksans_regular)
                }
            } catch (e: Exception) {
                // If loading the font throws, the error is printed and the typeface stays as the
                // previous update left it.
                e.printStackTrace()
            }
        }
    )
}

/**
 * Converts styled Android text to an AnnotatedString by copying the plain characters and then
 * adding back a subset of spans at the same offsets. The text is copied unchanged, so span
 * positions need no shifting.
 */
fun Spanned.toAnnotatedString(): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.append(this.toString())

    // All spans over the whole range are fetched as Any and then filtered by type below; spans of
    // other kinds, such as links or size changes, are dropped.
    val spans = this.getSpans(0, this.length, Any::class.java)
    for (span in spans) {
        val start = this.getSpanStart(span)
        val end = this.getSpanEnd(span)

        // Example: "<b>Hi</b> there" parsed from HTML gives the text "Hi there" with a bold
        // StyleSpan over 0 to 2, which becomes a Bold SpanStyle over the same range.
        when (span) {
            is android.text.style.StyleSpan -> {
                // Only BOLD, ITALIC and BOLD_ITALIC are mapped; a StyleSpan with any other style
                // value adds nothing.
                when (span.style) {
                    android.graphics.Typeface.BOLD -> {
                        builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    }

                    android.graphics.Typeface.ITALIC -> {
                        builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    }

                    android.graphics.Typeface.BOLD_ITALIC -> {
                        builder.addStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Italic
                            ), start, end
                        )
                    }
                }
            }

            is android.text.style.UnderlineSpan -> {
                builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            }

            is android.text.style.ForegroundColorSpan -> {
                // foregroundColor is an ARGB int, which Color(Int) takes as is.
                builder.addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
            }
        }
    }

    return builder.toAnnotatedString()
}

/**
 * Parses a nullable string as HTML in compact mode, where blocks are split by single newlines, and
 * converts the result with Spanned.toAnnotatedString; null is treated as an empty string.
 */
fun String?.toAnnotatedFromHtml(): AnnotatedString {
    return try {

        // Wrapping in SpannableStringBuilder and calling toString gives back the same plain
        // characters, so the HTML parser sees the original text.
        HtmlCompat.fromHtml(
            SpannableStringBuilder(this ?: "").toString(),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        ).toAnnotatedString()
    } catch (e: Exception) {
        // If parsing or conversion throws, the error is printed and the raw string is converted by
        // toAnnotatedString without HTML parsing; null gives an empty AnnotatedString.
        e.printStackTrace()
        this?.toAnnotatedString() ?: AnnotatedString("")
    }
}
