/*
 * Lays out one outstanding-payment product as a row: a 64 dp picture loaded asynchronously from
 * its image snapshot URL, then a column with its name and two smaller lines for the pending amount
 * and the pending tenure.
 */
package com.brabevex.android.outstanding_payments.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.brabevex.android.outstanding_payments.models.OutstandingPaymentsData

/** One product the user still owes for: its picture, name, the amount due and the months it covers. */
@Composable
fun ProductCardContent(product: OutstandingPaymentsData.Companion.ProductsItem) {
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The product name also serves as the image's content description.
        AsyncImage(model = product.imageUrlSnapshot, contentDescription = product.name, modifier = Modifier.size(64.dp))
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(text = product.name, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
            // A missing pending amount or display value leaves the label blank after the colon, as
            // in "Pending amount: ", instead of printing null.
            Text(text = "Pending amount: ${product.pendingAmount?.displayValue.orEmpty()}", fontSize = 12.sp)
            Text(text = "Pending tenure: ${product.pendingTenure}", fontSize = 12.sp)
        }
    }
}
