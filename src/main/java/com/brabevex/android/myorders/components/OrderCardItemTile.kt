package com.brabevex.android.myorders.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.myorders.models.VerticalInfoItem

/** One product of an order card in the orders list: its picture, its name and its status lines. */
@Composable
fun OrderCardItemTile(item: VerticalInfoItem) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = item.imageUrl,
            contentDescription = item.title,
            modifier = Modifier.size(56.dp),
            placeholder = painterResource(R.drawable.placeholder),
            error = painterResource(R.drawable.placeholder)
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(item.title, style = AgoraTextStyle.Small.workSans.semiBold)
            item.subtitles.forEach {
                Text(it.text.orEmpty(), style = AgoraTextStyle.Tiny.workSans.regular.setColor(it.colorStatus.getColor()))
            }
        }
    }
}
