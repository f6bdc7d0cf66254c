package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.component.autopay.IconBulletTile
import com.brabevex.android.network.cart.AutopayConsentWidgetDto

import kotlinx.coroutines.CoroutineScope

/**
 * Builds the upsell list in a fixed order: four sections, one row per benefit, section six, then
 * one row per detail row of the "how autopay works" widget.
 */
internal class AutoPayUpsellLazyColumnContent(
    private val autopayConsent: AutopayConsentWidgetDto?,
    private val fragment: AutoPayUpsellFragmentV2,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        lazyColumn: LazyListScope,
    ) {
        lazyColumn.item {
            fragment.AutoPayUpsellSection1(autopayConsent, scope, listState)
        }
        lazyColumn.item {
            fragment.AutoPayUpsellSection2(autopayConsent)
        }
        lazyColumn.item {
            fragment.AutoPayUpsellSection3(autopayConsent)
        }
        lazyColumn.item {
            fragment.AutoPayUpsellSection4(autopayConsent)
        }

        // A null consent or widget gives an empty list, so zero rows are added instead of failing.
        val benefits = autopayConsent?.benefitsWidget?.benefits.orEmpty()
        lazyColumn.items(
            count = benefits.size,
            key = null,
            contentType = { null },
            itemContent = fragment.BenefitsItemContent(benefits),
        )
        lazyColumn.item {
            fragment.AutoPayUpsellSection6(autopayConsent)
        }
        val detailsWidget = autopayConsent?.howAutopayWorksWidget?.detailsWidget.orEmpty()
        lazyColumn.items(
            count = detailsWidget.size,
            key = null,
            contentType = { null },
        ) {
            // A null entry still takes its index slot but renders nothing; missing text falls back
            // to empty.
            detailsWidget[it]?.let { detailsWidgetDto ->
                IconBulletTile(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
                    icon = detailsWidgetDto.icon,
                    text = detailsWidgetDto.text.orEmpty(),
                )
            }
        }
    }
}
