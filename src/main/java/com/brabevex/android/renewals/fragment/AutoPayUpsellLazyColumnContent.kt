/*
 * Fills a lazy column for the autopay upsell screen from an optional consent widget. It adds
 * single items for consent, offers, facts and the benefits heading, then one row per benefit, a
 * how-it-works heading and one tile per detail entry. Every helper receives the same widget, and
 * only the consent item also gets the fragment, coroutine scope and list state.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.component.autopay.IconBulletTile
import com.brabevex.android.network.cart.AutopayConsentWidgetDto

import kotlinx.coroutines.CoroutineScope

internal class AutoPayUpsellLazyColumnContent(
    private val autopayConsent: AutopayConsentWidgetDto?,
    private val fragment: AutoPayUpsellFragmentV2,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyColumn: LazyListScope,
    ) {
        lazyColumn.item {
            with(AutoPayConsentItem(autopayConsent, fragment, scope, listState)) { invoke() }
        }
        lazyColumn.item {
            AutoPayOffersItem(autopayConsent)(this)
        }
        lazyColumn.item {
            AutoPayFactsItem(autopayConsent)(this)
        }
        lazyColumn.item {
            AutoPayBenefitsTitle(autopayConsent)(this)
        }

        // A null widget or missing benefits list gives an empty list, so count is 0 and no rows
        // are added; three benefits give indices 0 to 2.
        val benefits = autopayConsent?.benefitsWidget?.benefits.orEmpty()
        lazyColumn.items(
            count = benefits.size,
            key = null,
            contentType = { null },
            itemContent = { index -> AutoPayBenefitsItemContent(benefits)(this, index) },
        )
        lazyColumn.item {
            AutoPayHowItWorksTitle(autopayConsent)(this)
        }
        val detailsWidget = autopayConsent?.howAutopayWorksWidget?.detailsWidget.orEmpty()
        lazyColumn.items(
            count = detailsWidget.size,
            key = null,
            contentType = { null },
        ) {
            // A null detail entry still takes up its index but draws nothing.
            detailsWidget[it]?.let { detailsWidgetDto ->
                IconBulletTile(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
                    iconUrl = detailsWidgetDto.icon,
                    text = detailsWidgetDto.text.orEmpty(),
                )
            }
        }
    }
}
