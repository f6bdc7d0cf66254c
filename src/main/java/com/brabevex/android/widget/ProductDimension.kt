/*
 * Renders product specifications in Compose: a dimension section that picks centimetre or inch
 * data from a shared unit state, a two-option unit switch, and a collapsible list of specification
 * categories. ProductDimension reads the MutableState it is given and passes the chosen
 * SpecificationData to ProductSpecificationsAccordion, which draws each category through
 * ProductSpecification. The switch never changes any state itself and only reports taps through
 * its callback. For the shown data to change, the caller must write the new unit into the state
 * that ProductDimension reads.
 */
package com.brabevex.android.widget

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const.DimensionUnit
import com.brabevex.android.util.getBackgroundLight

@Composable
fun ProductDimension(
    data: SpecificationWidgetData,
    selectedDimensionUnit: MutableState<DimensionUnit>,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {

    // Reading value during composition subscribes this composable, so a new unit recomposes it
    // with the other data set. Any unit other than CENTIMETRE falls through to inchData.
    val productDimensionData = if(selectedDimensionUnit.value == DimensionUnit.CENTIMETRE) data.cmData else data.inchData
    AgoraTheme(type) {

        AgoraSurface(
            modifier = modifier
                .background(
                    getBackgroundLight(type)
                ),
            content = { ProductSpecificationsAccordion(productDimensionData) }
        )

    }

}

@Composable
fun ProductDimensionSwitch(
    unit: DimensionUnit,
    onSwitchClick: (DimensionUnit) -> Unit,
    modifier: Modifier = Modifier
) {
    // The order of this list sets the left-to-right order of the options in the row.
    val switchOptions = listOf<DimensionUnit>(DimensionUnit.CENTIMETRE, DimensionUnit.INCH)
    val cardShape = RoundedCornerShape(12.dp)
    // Compositing the translucent gray over white gives an opaque track color that does not depend
    // on what lies beneath the card.
    val cardBackgroundColor =  Color(0x1A222222).compositeOver(Color.White)
    Card(
        modifier = modifier,
        shape = cardShape,
        backgroundColor = cardBackgroundColor,
        elevation = 0.dp,
    ) {
        Row(modifier = Modifier.padding(4.dp)) {
            switchOptions.forEach { option ->
                val shape = RoundedCornerShape(12.dp)
                // Unselected options reuse the track color so they blend into it, and only the
                // selected option stands out in white.
                val backgroundColor =
                    if (option == unit) Color.White else Color(0x1A222222).compositeOver(Color.White)
                val optionClickModifier =
                    Modifier.clickable { onSwitchClick(option) }
                Card(
                    modifier = optionClickModifier,
                    shape = shape,
                    backgroundColor = backgroundColor,
                    elevation = 0.dp
                ) {
                    Text(
                        text = option.name,
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.medium,
                            if (option == unit) minty8 else gray7
                        )
                    )
                }

            }
        }

    }
}


@Composable
fun ProductSpecificationsAccordion(data: SpecificationData?, modifier: Modifier = Modifier) {
    // The state is remembered without keys and starts collapsed, so it survives recompositions
    // with new data, such as a unit change.
    val showSpecs = remember { mutableStateOf(false) }
    // This animates the height change when hidden categories are added or removed.
    val modifierCol = modifier
        .animateContentSize()

    Column(modifier = modifierCol) {

        // Null data or a null category list draws nothing. Index 0 is always shown, and later
        // categories appear only while expanded, each preceded by a dashed separator.
        data?.specCategories?.forEachIndexed { index, item ->
            if (index == 0)
                ProductSpecification(item, modifier = Modifier.padding(vertical = 8.dp))
            else if (showSpecs.value) {
                DashedLine(
                    color = gray5,
                    height = 1.dp,
                    dashWidth = 10f,
                    modifier = Modifier.padding(top = 24.dp, bottom = 24.dp)
                )
                ProductSpecification(item, modifier = Modifier.padding(vertical = 8.dp))
            }
        }

        // With 3 categories, 2 are hidden, so the toggle link shows. With 1 or 0 categories
        // nothing is hidden, so no link is drawn.
        val count = data?.specCategories?.size ?: 0
        if (count > 1) {
            Row(
                modifier = Modifier
                    .padding(top = 0.dp)
                    .clickable {
                        // Flipping the flag recomposes the column, which adds or removes the later
                        // categories and swaps the link text.
                        showSpecs.value = !showSpecs.value
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                val title =
                    if (!showSpecs.value) "+ See more specifications" else "- See less specifications"
                val style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, minty8)
                Text(
                    text = title,
                    modifier = Modifier,
                    textDecoration = TextDecoration.Underline,
                    style = style
                )
            }

        }
    }

}


@Composable
fun ProductSpecification(category: SpecificationCategory?, modifier: Modifier = Modifier) {

    Column(modifier = modifier) {
        //Heading
        category?.label?.run {
            Text(
                text = this,
                modifier = Modifier.padding(bottom = 8.dp),
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, gray7)
            )
        }

        category?.specItems?.forEach {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, bottom = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each item's first value becomes the label with " :" appended, and its second
                // value is shown in semibold beside it. For example, an item of Width and 40 draws
                // "Width :" followed by "40".
                Text(
                    text = it.first + " :",
                    style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray7)
                )
                Text(
                    text = it.second,
                    modifier = Modifier.padding(start = 4.dp),
                    style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray7)
                )
            }

        }
    }


}

@Preview(widthDp = 360, heightDp = 100)
@Composable
fun ProductDimenPrev() {

    AgoraTheme() {
       // The preview shows the switch with centimetre selected. Taps do nothing here because the
       // callback is empty.
       ProductDimensionSwitch(unit = DimensionUnit.CENTIMETRE, onSwitchClick = {})
    }
}
