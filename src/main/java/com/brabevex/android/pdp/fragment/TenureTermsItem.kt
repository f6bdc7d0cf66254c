/*
 * Draws the terms row at the end of the tenure list: a title, the terms as a bulleted block, and a
 * horizontal row of section labels. A label is added only for a section of upfrontOffers whose
 * details are non-null and non-empty, in the order Know more, How it works, FAQs. The labels are
 * handed with showBottomSheet to TenureLazyRowContent.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8

internal class TenureTermsItem(
    private val fragment: TenureFragment,
    private val showBottomSheet: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        val paddingModifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp)
        Text(
            text = fragment.upfrontOffers.terms?.title?.toString().orEmpty(),
            modifier = paddingModifier,
            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8),
        )
        fragment.upfrontOffers.terms?.content?.forEach { }
        // Each term after the first gets a blank line and a bullet; with the prefix added below,
        // ["A", "B"] becomes "· A\n\n· B".
        val terms = fragment.upfrontOffers.terms?.content?.joinToString(separator = "\n\n· ")
        // The terms text is drawn only when terms and its content are both present.
        terms?.let { nonNullTerms ->
            val termsModifier =
                Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 24.dp)
            Text(
                text = "· $nonNullTerms",
                modifier = termsModifier,
                style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray6),
            )
        }
        // The order of the add calls below sets the label order; when no section qualifies, the
        // row gets no labels.
        val tenureSheetData = mutableListOf<String>()
        fragment.upfrontOffers.knowMore?.details?.let { details ->
            if (details.isNotEmpty()) {
                tenureSheetData.add("Know more")
            }
        }
        fragment.upfrontOffers.howItWorks?.details?.let { details ->
            if (details.isNotEmpty()) {
                tenureSheetData.add("How it works")
            }
        }
        fragment.upfrontOffers.faqs?.let { faqs ->
            faqs.details?.let { details ->
                if (details.isNotEmpty()) {
                    tenureSheetData.add("FAQs")
                }
            }
        }
        // There is no end padding, so the labels can scroll to the screen edge.
        LazyRow(
            modifier = Modifier.padding(
                start = 24.dp,
                top = 24.dp,
                bottom = 24.dp
            ), content = TenureLazyRowContent(tenureSheetData, showBottomSheet)
        )
    }
}
