/*
 * Renders a white panel for choosing one date from a horizontal list, with a close icon and a
 * confirm button. The selection lives in a caller-owned MutableState holding an index into
 * availableDates, so the caller reads it back when its confirm callback runs. The preview wires
 * the panel to a one-item list and local state.
 */
package com.brabevex.android.reschedule

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7

/**
 * Selection is stored as a list position, not as a date, so if the caller swaps availableDates for
 * a reordered or shorter list, the old index stays as it is.
 */
@Composable
fun DateSelector(
    title: String,
    availableDates: List<GenericDateSelectorData>,
    selectedDate: MutableState<Int>,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
    ) {
        Column(modifier = Modifier.fillMaxWidth()
            .padding(vertical = 32.dp)
        ) {
            // SpaceBetween pins the title to the left and the close icon to the right edge.
            // Tapping the icon only runs onCancelClick and leaves selectedDate unchanged.
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Text(text = title, style = AgoraTextStyle.H11.workSans.medium.setColor(gray8))
                Image(painterResource(id = R.drawable.ic_cross_gray), contentDescription = "", modifier = Modifier.clickable(onClick = onCancelClick))
            }
            Divider(modifier = Modifier.padding(horizontal = 36.dp, vertical = 24.dp), color = gray3, thickness = 1.dp)
            Text(text = "When would you like to schedule the visit for your products?", modifier = Modifier.padding(horizontal = 32.dp), style = AgoraTextStyle.P.workSans.regular.setColor(gray8))
            Text(
                text = "Select a date",
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
                style = AgoraTextStyle.P.workSans.semiBold.setColor(gray8)
            )
            LazyRow(modifier = Modifier.padding(start = 28.dp)) {
                // An item is highlighted when its position equals selectedDate.value. For example,
                // a value of 2 marks the third date, and -1 or any out-of-range value marks none.
                // Tapping an item writes its position, and that state change recomposes the row so
                // the highlight moves.
                itemsIndexed(availableDates) { index, item ->
                    GenericDateSelectorItem(item.day, item.date, selectedDate.value == index) {
                        selectedDate.value = index
                    }
                }
            }
            // onConfirmClick runs whether or not any date has been picked. RoundedCornerShape(50)
            // is a percentage, which gives fully rounded pill ends before the clip.
            Button(
                onClick = { onConfirmClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, top = 50.dp)
                    .clip(RoundedCornerShape(50)),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = minty7
                ),
                content = dateSelectorConfirmLabel
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun DateSelectorPreview() {
    val availableDates = listOf(
        GenericDateSelectorData("20 JAN", "Fri", "", true)
    )
    // remember keeps the state across preview recompositions. Starting at -1 leaves the single
    // chip unselected until a tap sets the value to 0.
    val selectedDate = remember {
        mutableStateOf(-1)
    }
    DateSelector(title = "Reschedule Activity", availableDates = availableDates, selectedDate, {}, {})
}
