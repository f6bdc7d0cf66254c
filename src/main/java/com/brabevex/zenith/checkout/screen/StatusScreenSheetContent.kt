/*
 * Chooses what the checkout status screen's modal bottom sheet shows. The holder keeps the
 * summary, the selected sheet type state, a coroutine scope and the sheet state. Calling it with a
 * ColumnScope reads the selected type and, for three types, finds the first service pack whose
 * label contains a keyword and renders it through AddVasBottomSheet, whose button hides the sheet.
 * Any other type, null included, gives an empty themed block.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brabevex.android.zenith.network.checkout.SummaryDto
import com.brabevex.zenith.checkout.component.AddVasBottomSheet
import com.brabevex.zenith.checkout.component.toVasTAndCs
import com.brabevex.zenith.checkout.model.CheckoutBottomSheetType
import com.brabevex.zenith.ui.ZenithTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The selected type is read on every call rather than at construction, so one instance can serve
 * all sheet types.
 */
class StatusScreenSheetContent(
    private val summary: SummaryDto,
    private val selectedBottomSheet: MutableState<CheckoutBottomSheetType?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        with(columnScope) {
            // Reading value inside a composable subscribes to it, so setting a new type recomposes
            // this content with the matching branch.
            when (selectedBottomSheet.value) {
                CheckoutBottomSheetType.VAS_LEARN_MORE -> {
                    // A null servicePacks or no match draws nothing here, and firstOrNull takes
                    // only the earliest match: packs labelled "Care Basic" then "Care Plus" give
                    // "Care Basic".
                    summary.servicePacks?.firstOrNull {
                        // Comparing to true turns a null pack or null label into no match;
                        // matching ignores case and accepts substrings, so "Device CARE plan"
                        // matches.
                        it?.label?.contains("care", ignoreCase = true) == true
                    }?.let {
                        // Only the first service entity is read through getOrNull(0), so an empty
                        // or null entity list passes null titles and items. The two pairs are
                        // keyed by nullable titles, and if both titles are equal, both null for
                        // example, mapOf keeps only the notCovered pair. hide() suspends, so the
                        // button launches it on scope instead of calling it from the click lambda.
                        AddVasBottomSheet(
                            title = it.label.orEmpty(),
                            iconUrl = it.iconUrl.orEmpty(),
                            ctaText = "Okay, got it",
                            onCtaClick = { scope.launch { sheetState.hide() } },
                            secondPrice = it.serviceInformation?.displaySalePrice,
                            firstPrice = it.serviceInformation?.displayGrossPrice,
                            strikeFirstPrice = true,
                            vasTAndCs = mapOf(
                                it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.covered?.title to
                                        it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.covered?.listItems,
                                it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.notCovered?.title to
                                        it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.notCovered?.listItems,
                            ).toVasTAndCs()
                        )
                    }
                }

                CheckoutBottomSheetType.FLEXI_LEARN_MORE -> {
                    summary.servicePacks?.firstOrNull {
                        // This branch uses the same lookup as the care branch but keys on "pass",
                        // so a label holding both words matches both types.
                        it?.label?.contains("pass", ignoreCase = true) == true
                    }?.let {
                        // The gross price goes in as firstPrice with strikeFirstPrice set, and the
                        // sale price goes in as secondPrice, as in the other branches.
                        AddVasBottomSheet(
                            title = it.label.orEmpty(),
                            iconUrl = it.iconUrl.orEmpty(),
                            ctaText = "Okay, got it",
                            onCtaClick = { scope.launch { sheetState.hide() } },
                            secondPrice = it.serviceInformation?.displaySalePrice,
                            firstPrice = it.serviceInformation?.displayGrossPrice,
                            strikeFirstPrice = true,
                            vasTAndCs = mapOf(
                                it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.covered?.title to
                                        it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.covered?.listItems,
                                it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.notCovered?.title to
                                        it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.notCovered?.listItems,
                            ).toVasTAndCs()
                        )
                    }
                }

                CheckoutBottomSheetType.SWAP -> {
                    summary.servicePacks?.firstOrNull {
                        // This branch keys on "swap", and a summary with no such pack leaves the
                        // sheet body empty.
                        it?.label?.contains("swap", ignoreCase = true) == true
                    }?.let {
                        AddVasBottomSheet(
                            title = it.label.orEmpty(),
                            iconUrl = it.iconUrl.orEmpty(),
                            ctaText = "Okay, got it",
                            onCtaClick = { scope.launch { sheetState.hide() } },
                            secondPrice = it.serviceInformation?.displaySalePrice,
                            firstPrice = it.serviceInformation?.displayGrossPrice,
                            strikeFirstPrice = true,
                            vasTAndCs = mapOf(
                                it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.covered?.title to
                                        it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.covered?.listItems,
                                it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.notCovered?.title to
                                        it.serviceEntities?.getOrNull(0)?.displayFeatures?.details?.notCovered?.listItems,
                            ).toVasTAndCs()
                        )
                    }
                }

                else -> {
                    // This branch covers null and every type not listed above, and the theme
                    // wrapper has no content, so nothing visible is drawn.
                    ZenithTheme {
                    }

                }
            }
        }

    }
}
