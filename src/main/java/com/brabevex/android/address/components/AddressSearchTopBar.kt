/*
 * Draws a rounded, raised search bar that holds a back arrow, a one-line text field and a search
 * icon, all inside the theme picked by themeType. The text is hoisted: the field shows searchText,
 * with null shown as empty, and sends each edit to onTextChange, so the caller must pass the new
 * value back in for typing to appear. The caller also owns focusRequester and can move focus into
 * the field through it. tenantId changes only colors, fonts, placeholder wording, the icon
 * drawable and its padding, never the layout or behaviour.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.unlmtdBlue1
import com.brabevex.android.common.ui.theme.unlmtdPurple2
import com.brabevex.android.common.ui.theme.unlmtdPurple4
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme

// tenantId 2 selects the UNLMTD styling; every other tenant gets the default look.
@Composable
fun AddressSearchTopBar(
    searchText: String?,
    onTextChange: (String) -> Unit,
    onBackClick: () -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    tenantId: Int = 1,
) {
    // The default-tenant placeholder and text colors read AgoraTheme.colors.text, so they resolve
    // within this AgoraTheme(themeType) wrapper.
    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            // The 56.dp radius is larger than the bar's likely height, so the card draws as a
            // pill; the 8.dp side and bottom padding keeps its shadow inside the surface.
            val roundedShape = RoundedCornerShape(56.dp)
            val cardmodifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp)
            val shape = roundedShape
            Card(
                modifier = cardmodifier,
                shape = shape,
                backgroundColor =
                if (tenantId == 2) {
                    // searchText?.isEmpty() == true holds only for a non-null empty string: ""
                    // gives unlmtdPurple4, while both "Maple" and null give unlmtdBlue1, so a null
                    // search looks like typed text; the text field colors below repeat this test
                    // so the field matches the card.
                    if (searchText?.isEmpty() == true) unlmtdPurple4
                    else unlmtdBlue1
                } else white,
                border = if (tenantId == 2) BorderStroke(1.dp, unlmtdPurple2) else null,
                elevation = 8.dp,
            ) {
                // The 21.dp side padding matches the text field's end padding, spacing the icons
                // evenly from the card's rounded ends.
                Row(
                    modifier = Modifier.padding(
                        start = 21.dp,
                        top = 0.dp,
                        end = 21.dp,
                        bottom = 0.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only this icon handles taps, and it passes them straight to onBackClick; its
                    // tint turns white on tenant 2 to stand out against the purple or blue card.
                    Icon(
                        painter = painterResource(R.drawable.address_arrow_back),
                        contentDescription = "arrow back",
                        modifier = Modifier.clickable(onClick = onBackClick),
                        tint = if (tenantId == 2) white else gray7
                    )
                    // weight(1F) gives the field all the width left between the two icons; the
                    // transparent indicator colors and RectangleShape remove the underline and
                    // corners, so the card alone supplies the outline.
                    TextField(
                        value = searchText ?: "",
                        onValueChange = onTextChange,
                        modifier = Modifier
                            .weight(1F)
                            .padding(end = 21.dp)
                            .focusRequester(focusRequester),
                        placeholder = {
                            if (tenantId == 2)
                                Text("Search your location", style = TextStyleUtil.setColor(AgoraTextStyle.Small.montserrat.medium, white))
                            else Text("Search my location", style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.regular, AgoraTheme.colors.text))
                        },
                        singleLine = true,
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                        shape = RectangleShape,
                        colors = if (tenantId == 2)
                            TextFieldDefaults.textFieldColors(
                                textColor = white,
                                backgroundColor = if (searchText?.isEmpty() == true) unlmtdPurple4
                                else unlmtdBlue1,
                                cursorColor = white,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent
                            )
                        else TextFieldDefaults.textFieldColors(
                            textColor = AgoraTheme.colors.text,
                            backgroundColor = white,
                            cursorColor = "#D9D9D9".getAsColor(),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                    // The search icon has an empty contentDescription and no click handler, so it
                    // is decorative; for the default tenant, 8.dp of top padding shifts it within
                    // the vertically centred row.
                    Image(
                        painter = painterResource(
                            if (tenantId == 2) R.drawable.address_search_icon_unlmtd
                            else R.drawable.address_search_icon
                        ),
                        contentDescription = "",
                        modifier = Modifier.padding(top = if (tenantId == 2) 0.dp else 8.dp)
                    )
                }
            }
        }
    }
}

/**
 * The preview leaves themeType and tenantId at their defaults, so it shows only the generic
 * styling with sample text; its new FocusRequester is never asked to take focus.
 */
@Preview
@Composable
fun AddressSearchTopBarPreview() {
    AddressSearchTopBar(
        "Maple residency",
        onTextChange = { },
        onBackClick = {},
        focusRequester = FocusRequester()
    )
}
