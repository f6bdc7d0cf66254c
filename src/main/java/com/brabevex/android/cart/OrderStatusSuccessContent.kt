/*
 * Builds the order success screen as a scrollable column. A processing banner sits at the top.
 * Rent and buy timeline images and an optional comms block fade in once the relevant payment
 * status is COMPLETED. Cards follow for whichever buy and rent orders the summary DTO holds, then
 * a link back to home. Navigation leaves through callbacks: timeline deeplinks go to
 * onDeeplinkNav, the KYC action goes to onKycClick, and the home link goes to
 * continueShoppingClick.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.cart.components.OrderProcessingStatus
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.util.AgoraTheme

/**
 * Two statuses are taken. orderStatus drives the banner, the rent image, the comms block and
 * RentOrderItem. The nullable status gates only the buy image, so the two images can appear at
 * different times.
 */
@Composable
internal fun AnimatedVisibilityScope.OrderStatusSuccessContent(
    orderStatus: PaymentStatus,
    rentData: OrderStatusItemData?,
    buyData: OrderStatusItemData?,
    status: PaymentStatus?,
    data: OrderSummaryDataDto?,
    continueShoppingClick: () -> Unit,
    context: Context,
    onDeeplinkNav: (String) -> Unit,
    buyVertical: String,
    onKycClick: () -> Unit
) {
    Column(
        Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .padding(top = 16.dp)
            .verticalScroll(rememberScrollState())
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isProcessing is true for every status other than COMPLETED, so any non-completed state
        // shows the processing form.
        OrderProcessingStatus(isProcessing = orderStatus != PaymentStatus.COMPLETED)
        Spacer(modifier = Modifier.height(24.dp))
        Spacer(modifier = Modifier.height(24.dp))
        // The rent image shows only when its URL has non-whitespace text and orderStatus is
        // COMPLETED. A null rentData or null applicableAction makes isNullOrBlank true, which
        // keeps it hidden.
        AnimatedVisibility(
            visible =
            rentData?.applicableAction?.imageUrl.isNullOrBlank().not() &&
                    orderStatus == PaymentStatus.COMPLETED,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The timeline builder's result is invoked with this AnimatedVisibility content scope.
            // A null deeplink is dropped, so onDeeplinkNav only ever receives non-null strings.
            RentTimelineImage(
                rentData,
                context
            ) { deeplink -> deeplink?.let(onDeeplinkNav) }(this)
        }
        // If status is null, the comparison with COMPLETED fails and the buy image stays hidden
        // whatever buyData holds.
        AnimatedVisibility(
            visible =
            buyData?.applicableAction?.imageUrl.isNullOrBlank().not() &&
                    status == PaymentStatus.COMPLETED,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            BuyTimelineImage(
                buyData,
                context,
                buyVertical
            ) { deeplink -> deeplink?.let(onDeeplinkNav) }(this)
        }
        // This check uses isNullOrEmpty rather than isNullOrBlank, so a whitespace-only URL still
        // shows the block. Because it sits outside AnimatedVisibility, an empty URL removes the
        // block with no fade.
        if (RemoteConfig.orderSuccessCommsImage?.imageUrl.isNullOrEmpty()
                .not()
        ) {
            AnimatedVisibility(
                visible = orderStatus == PaymentStatus.COMPLETED,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                CommsCTA()
            }
        }

        Text(
            "ORDER DETAILS",
            modifier = Modifier
                .padding(top = 32.dp, bottom = 8.dp),
            style = AgoraTextStyle.Small
                .workSans
                .medium.setColor(AgoraTheme.colors.textDarkest)
        )
        // The buy card's bottom padding is 22dp when it is the last card. It is 8dp when a rent
        // card follows.
        data?.summaryDataDto?.buyOrderDto?.let {
            Card(
                modifier = Modifier
                    .padding(
                        bottom = if (data.summaryDataDto?.rentOrderDto == null) 22.dp else 8.dp
                    ),
                shape = RoundedCornerShape(16.dp),
                backgroundColor = white
            ) {
                BuyOrderItem(dto = it)()
            }
        }
        data?.summaryDataDto?.rentOrderDto?.let {
            // The rent card's bottom padding is 14dp after a buy card and 22dp when it stands
            // alone. For example, with both orders present the gaps are 8dp and then 14dp. With a
            // single order, that card gets 22dp.
            Card(
                modifier = Modifier
                    .padding(
                        bottom = if (data.summaryDataDto?.buyOrderDto != null) 14.dp else 22.dp
                    ),
                shape = RoundedCornerShape(16.dp),
                backgroundColor = white
            ) {
                RentOrderItem(
                    dto = it,
                    onKycClick = onKycClick,
                    orderStatus = orderStatus
                )()
            }
        }
        // The clickable modifier covers the whole row, so tapping either the icon or the text
        // triggers continueShoppingClick.
        Row(
            modifier = Modifier
                .padding(vertical = 34.dp, horizontal = 0.dp)
                .clickable { continueShoppingClick.invoke() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty content description gives the icon no accessibility label of its own,
            // leaving the adjacent text to describe the action.
            Image(
                painter = painterResource(id = R.drawable.ic_back_minty),
                "", modifier = Modifier.padding(end = 4.dp)
            )
            Text(
                "Back to home",
                textDecoration = TextDecoration.Underline,
                style = AgoraTextStyle.Small.workSans.regular.setColor(minty7)
            )
        }
    }
}
