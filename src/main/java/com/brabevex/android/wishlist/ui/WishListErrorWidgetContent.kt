/*
 * Renders a full-screen, top-aligned column with an illustration, a heading saying the wishlist is
 * empty, a gray hint line and a rounded mint button with a label and arrow. The only input is
 * onButtonClick, which the button calls on each tap. The composable keeps no state, so the caller
 * decides what a tap does. The Box adds 20 dp of vertical inset, and the Column centers each child
 * horizontally.
 */
package com.brabevex.android.wishlist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white

@Composable
internal fun WishListErrorWidgetContent(onButtonClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxWidth lets CenterHorizontally center each child across the full width, less the
        // 10 dp padding, instead of across the widest child.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The width is fixed at 200 dp on any screen size. The 8 dp top padding follows width
            // in the chain, so it is taken from inside that size.
            Image(
                painter = painterResource(id = R.drawable.wishlist_empty_image),
                contentDescription = "",
                modifier = Modifier
                    .width(200.dp)
                    .padding(top = 8.dp)
            )
            Text(
                text = "Your Wishlist is empty",
                modifier = Modifier.padding(top = 50.dp, bottom = 5.dp),
                textAlign = TextAlign.Center,
                style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.regular,black)
            )
            Text(
                text = "Explore more and shortlist items to save in your wishlist",
                modifier = Modifier.padding(horizontal = 30.dp, vertical = 5.dp),
                textAlign = TextAlign.Center,
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.regular,gray6)
            )
            // The fully qualified name is needed because only ButtonDefaults is imported from
            // material. Button content is laid out in a row, so the label and the arrow icon sit
            // side by side.
            androidx.compose.material.Button(
                onClick = { onButtonClick() },
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 35.dp),
                shape = RoundedCornerShape(48.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = minty7,
                    disabledBackgroundColor = minty7.copy(alpha = 0.2f)
                ),
            ) {
                // maxLines = 1 keeps the label on one line, so the arrow stays next to it in the
                // button row.
                Text(
                    text = "CONTINUE SHOPPING",
                    maxLines = 1,
                    modifier = Modifier.padding(horizontal = 7.dp),
                    style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular,white)
                )
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "Go to SKU"
                )
            }
        }
    }
}
