/*
 * Converts renewal network DTOs into UI and request models. Most missing values become empty
 * strings, zeros, empty lists or a default amount instead of nulls. Product lists become
 * subscription cards, and a renewal cart becomes a summary with breakup blocks, offers, an applied
 * coupon and an add-on widget. Cards or cart items become summary-creation products. Amount and
 * offer conversion goes to the cart mapper helpers, and these top-level functions share no state.
 */
package com.brabevex.android.renewals.mapper

import com.brabevex.android.cart.AppliedOfferData
import com.brabevex.android.cart.CartBreakup
import com.brabevex.android.cart.CartBreakupExplanation
import com.brabevex.android.cart.CartBreakupExplanationContext
import com.brabevex.android.cart.OfferItemsData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.cart.mapper.toAmount
import com.brabevex.android.cart.mapper.toAmountOrNull
import com.brabevex.android.cart.mapper.toCartBreakupItemBlock
import com.brabevex.android.cart.mapper.toCartVasItem
import com.brabevex.android.cart.mapper.toCartVasItemData
import com.brabevex.android.cart.mapper.toCostBreakupItem
import com.brabevex.android.cart.mapper.toOfferData
import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.cart.RentalCartItemDto
import com.brabevex.android.network.cart.UpfrontDto
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.renewals.AutoPayUpsellFragmentDataDto
import com.brabevex.android.renewals.FeatureItemDataDto
import com.brabevex.android.renewals.RenewableProductsItemDto
import com.brabevex.android.renewals.RenewalCartDto
import com.brabevex.android.renewals.RenewalCouponBody
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.RenewalProductsDto
import com.brabevex.android.renewals.components.RenewalProductsData
import com.brabevex.android.renewals.components.RenewalStatusData
import com.brabevex.android.renewals.components.RenewalStatusType
import com.brabevex.android.renewals.components.RenewalSubscriptionCardData
import com.brabevex.android.renewals.components.RenewalTenureData
import com.brabevex.android.renewals.components.RenewalsItemData
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.brabevex.android.renewals.fragment.AutoPayUIData
import com.brabevex.android.renewals.fragment.FeatureItem
import com.brabevex.android.renewals.model.RenewalCouponFragmentData

/**
 * Both lists go through the same card converter and differ only in the renewable flag. A null list
 * gives an empty list, and null entries are dropped.
 */
fun RenewalProductsDto.toRenewalProductsData(): RenewalProductsData {
    return RenewalProductsData(
        renewalProducts = renewableProducts?.mapNotNull { it?.toRenewalSubscriptionCardData(true) }
            .orEmpty(),
        nonRenewalProducts = nonRenewableProducts?.mapNotNull {
            it?.toRenewalSubscriptionCardData(
                false
            )
        }.orEmpty()
    )
}

/**
 * A missing id or tenure becomes 0 and missing text becomes empty. statusData stays null when
 * actionCard is absent. isAutoPayEnabled is true only when the DTO value is exactly true, so null
 * counts as disabled.
 */
fun RenewableProductsItemDto.toRenewalSubscriptionCardData(isRenewable: Boolean) =
    RenewalSubscriptionCardData(
        id = id ?: 0,
        productType = type.orEmpty(),
        productName = name.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        tenureInMonths = tenure ?: 0,
        tenureData = RenewalTenureData(
            remainingTenure = remainingTenureLabel.orEmpty(),
            tenureCompletionPercentage = tenureCompletionPercentage?.percentage ?: 0,
            progressBarColor = tenureCompletionPercentage?.statusColor.orEmpty(),
            leftText = statusMessage?.text1.orEmpty(),
            rightText = statusMessage?.text2.orEmpty()
        ),
        statusData = actionCard?.let {
            // A null or empty type maps to RenewalStatusType.NULL. Any other value is upper-cased
            // and looked up by constant name, so a type of "due" is looked up as DUE.
            RenewalStatusData(
                type = if (it.type.isNullOrEmpty()) RenewalStatusType.NULL
                else RenewalStatusType.valueOf(it.type.uppercase()),
                title = it.title.orEmpty(),
                subtitle = it.subtitle.orEmpty(),
                amount = it.chargeAmount.orEmpty()
            )
        },
        tag = tag.orEmpty(),
        isRenewable = isRenewable,
        vas = valueAddedServices?.filterNotNull().orEmpty(),
        isAutoPayEnabled = isAutoPayEnabled == true,
        autoPayTag = autoPayTag.orEmpty(),
    )

/**
 * Totals fall back to defaultAmount, and totalSavings is converted twice: once for the summary and
 * once inside CartBreakup. In the breakup line items, a null row becomes an empty list instead of
 * being dropped, so the row count matches the DTO.
 */
fun RenewalCartDto.toRenewalsSummaryData() = RenewalsSummaryData(
    userId = userId ?: 0,
    cartItems = cartItems?.mapNotNull { it?.toRenewalItemData() }.orEmpty(),
    numberOfCartItems = cartItemsCount ?: 0,
    totalSavings = totalSavings?.toAmount() ?: defaultAmount,
    cartBreakup = CartBreakup(
        cartLineItems = summary?.lineItems?.map { it?.mapNotNull { it?.toCostBreakupItem() }.orEmpty() }
            .orEmpty(),
        savedAmount = totalSavings?.toAmount() ?: defaultAmount,
        totalAmount = total?.toAmount() ?: defaultAmount
    ),
    cartBreakupDetailedItemBlocks = summary?.breakupDetailedItemBlocks.orEmpty().map {
        // An outer null group becomes an empty list, which keeps group positions aligned with the
        // DTO. Null items inside a group are dropped.
        it?.mapNotNull {
            it?.toCartBreakupItemBlock()
        }.orEmpty()
    },
    cartBreakupSummaryItemBlocks = summary?.breakupSummaryItemBlocks.orEmpty().map {
        // Summary blocks follow the same rule as detailed blocks: null groups are kept as empty
        // lists and null items are dropped.
        it?.mapNotNull {
            it?.toCartBreakupItemBlock()
        }.orEmpty()
    },
    cartBreakupDefaultSelection = summary?.defaultSelectionForBreakup.orEmpty(),
    cartBreakupExplanation = CartBreakupExplanation(
        context = CartBreakupExplanationContext(
            description = summary?.breakupExplanation?.context?.description.orEmpty(),
            header = summary?.breakupExplanation?.context?.header.orEmpty(),
            subText = summary?.breakupExplanation?.context?.subText.orEmpty()
        ),
        linkText = summary?.breakupExplanation?.linkText.orEmpty()
    ),
    cartBreakupDetailedTitleHeader = summary?.breakupDetailedTitleHeader?.toCartBreakupItemBlock(),
    cartBreakupSummaryTitleHeader = summary?.breakupSummaryTitleHeader?.toCartBreakupItemBlock(),
    numberOfOffers = offers?.run {
        // Counts the raw entries of all four lists, nulls included. For example, 2 applicable, 0
        // non-applicable, 1 bank and 3 ncEmiOffers entries give 6. When offers is null the count
        // is 0.
        applicableOffers.orEmpty().size + nonApplicableOffers.orEmpty().size + bankOffers.orEmpty().size + ncEmiOffers.orEmpty().size
    } ?: 0,
    offerData = offers?.run {
        // Builds the same result as OffersDto.toOfferItemsData, but inline. When offers is null,
        // the fallback holds four empty lists.
        OfferItemsData(applicableOffers = applicableOffers.orEmpty()
            .mapNotNull { it?.toOfferData() },
            bankOffers = bankOffers.orEmpty().mapNotNull { it?.toOfferData() },
            ncEmiOffers = ncEmiOffers.orEmpty().mapNotNull { it?.toOfferData() },
            nonApplicableOffers = nonApplicableOffers.orEmpty().mapNotNull {
                it?.toOfferData()
            })
    } ?: OfferItemsData(emptyList(), emptyList(), emptyList(), emptyList()),
    appliedOffer = AppliedOfferData(
        id = appliedCoupon?.appliedCouponId ?: 0,
        code = appliedCoupon?.appliedCouponCode.orEmpty(),
        error = appliedCoupon?.appliedCouponCodeError,
        savings = appliedCoupon?.appliedCouponSavings?.toAmountOrNull(),
        canRemoveCoupon = appliedCoupon?.canRemoveCouponCode ?: true
    ),
    vasData = valueAddedServices?.run {
        // A null or empty service list both give a null widget. Null entries are dropped.
        if (isNotEmpty()) VasWidgetData(
            items = mapNotNull {
                it?.toCartVasItemData()
            }
        ) else null
    },
    isEligibleForAutopay = isEligibleForAutoPay == true,
    isAutopaySelected = isAutopaySelected == true,
    uiConfigurations = uiConfigurations
)

/**
 * Each of the four offer lists is converted on its own. A null list gives an empty list, and null
 * entries are dropped.
 */
fun OffersDto.toOfferItemsData() = OfferItemsData(
    applicableOffers = applicableOffers.orEmpty().mapNotNull { it?.toOfferData() },
    bankOffers = bankOffers.orEmpty().mapNotNull { it?.toOfferData() },
    ncEmiOffers = ncEmiOffers.orEmpty().mapNotNull { it?.toOfferData() },
    nonApplicableOffers = nonApplicableOffers.orEmpty().mapNotNull { it?.toOfferData() }
)

/**
 * Missing prices and discount fall back to defaultAmount, and a missing upfront falls back to an
 * empty UpfrontDto(). vas stays null when the DTO map is null. Otherwise each map value is
 * converted and the keys are kept.
 */
fun RentalCartItemDto.toRenewalItemData() = RenewalsItemData(
    id = id ?: 0,
    productName = product?.name.orEmpty(),
    productType = product?.type.orEmpty(),
    productInfo = product?.configuration.orEmpty(),
    productImageUrl = product?.image.orEmpty(),
    strikePrice = strikePrice?.toAmount() ?: defaultAmount,
    sellingPrice = monthlyRentalPrice?.toAmount() ?: defaultAmount,
    discountPercentage = discountPercentage?.toAmount() ?: defaultAmount,
    tenure = tenure ?: 0,
    upfrontOffer = upfront ?: UpfrontDto(),
    vas = valueAddedServices?.mapValues {
        it.value.toCartVasItem()
    }
)

/**
 * Builds a request product from a card. id and tenureInMonths are passed as they are, and null
 * add-on entries are filtered out.
 */
fun RenewalSubscriptionCardData.toRenewalCreateSummaryProduct() =
    RenewalCreateSummaryProduct(
        type = productType.orEmpty(),
        id = id,
        tenure = tenureInMonths,
        valueAddedServices = vas?.filterNotNull().orEmpty()
    )

/**
 * Unlike the card version, the add-on services here come from the keys of the cart item's map, not
 * its values. Null keys are dropped, and a null map gives an empty list.
 */
fun RentalCartItemDto.toRenewalCreateSummaryProduct() =
    RenewalCreateSummaryProduct(
        type = product?.type.orEmpty(),
        id = id ?: 0,
        tenure = tenure ?: 0,
        valueAddedServices = valueAddedServices?.keys?.filterNotNull().orEmpty()
    )

/**
 * id and code both default to null, so a call with no arguments gives an applied coupon whose id
 * and code are both null. productsData is passed on unchanged.
 */
fun RenewalCouponFragmentData.toRenewalCouponBody(
    id: Int? = null,
    code: String? = null
) = RenewalCouponBody(
    products = productsData,
    appliedCoupon = RequestBodyAppliedCouponDto(
        id = id,
        code = code
    )
)

/**
 * A null text or icon URL becomes an empty string.
 */
fun FeatureItemDataDto.toFeatureItem() = FeatureItem(
    text = text.orEmpty(),
    icon = iconUrl.orEmpty()
)

/**
 * All screen text comes from screenContent. When screenContent is null, every string is empty and
 * the feature list is empty. Null entries in features and faqs are dropped.
 */
fun AutoPayUpsellFragmentDataDto.toAutoPayUIData() = AutoPayUIData(
    title = screenContent?.title.orEmpty(),
    subtitle = screenContent?.subtitle.orEmpty(),
    imageUrl = screenContent?.imageUrl.orEmpty(),
    autoPayFeatures = screenContent?.features?.mapNotNull { it?.toFeatureItem() }.orEmpty(),
    autoPayCta1Text = screenContent?.cta?.primary.orEmpty(),
    autoPayCta2Text = screenContent?.cta?.secondary.orEmpty(),
    faqs = faqs?.filterNotNull().orEmpty()
)
