/*
 * Converts the cart network DTOs into the UI models used by the cart, order-summary and
 * order-status screens, replacing each missing field with an empty string, zero, false or
 * defaultAmount instead of failing. CartDto.toCartScreenData and CartDto.toOrderSummaryScreenData
 * are the top-level entry points. Both call toCartBuy and toCartRent, which read the buyCart and
 * rentCart sections of the same CartDto, and those fan out into the item, offer, breakup-block,
 * progress-bar and VAS mappers further down. The functions keep no state and can be called in any
 * order. convertToVasRequest goes the other way, building a request DTO from a map the UI holds.
 */
package com.brabevex.android.cart.mapper

import com.brabevex.android.cart.ApplicableAction
import com.brabevex.android.cart.AppliedOfferData
import com.brabevex.android.cart.BlockLineItem
import com.brabevex.android.cart.BlockLineItemSubComponent
import com.brabevex.android.cart.BlockLineItemSubComponentStyle
import com.brabevex.android.cart.CartBreakup
import com.brabevex.android.cart.CartBreakupExplanation
import com.brabevex.android.cart.CartBreakupExplanationContext
import com.brabevex.android.cart.CartBreakupItemBlock
import com.brabevex.android.cart.CartBuyData
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.cart.CartItemType
import com.brabevex.android.cart.CartProgressBar
import com.brabevex.android.cart.CartProgressBarMessage
import com.brabevex.android.cart.CartRentData
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.CostBreakupLineItem
import com.brabevex.android.cart.DeliverySectionData
import com.brabevex.android.cart.EmiEligibility
import com.brabevex.android.cart.MinTenureDialogData
import com.brabevex.android.cart.MinTenureDialogInfo
import com.brabevex.android.cart.MovDialogData
import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.OfferItemsData
import com.brabevex.android.cart.OrderStatusItemData
import com.brabevex.android.cart.OrderSummaryScreenData
import com.brabevex.android.cart.UiConfigurations
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.yellow8
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.home.LineOfProduct
import com.brabevex.android.home.toProductTagText
import com.brabevex.android.network.cart.AmountDto
import com.brabevex.android.network.cart.BlockLineItemSubComponentDto
import com.brabevex.android.network.cart.BreakupItemBlockDto
import com.brabevex.android.network.cart.BuyOrderDto
import com.brabevex.android.network.cart.CartDto
import com.brabevex.android.network.cart.EmiEligibilityDto
import com.brabevex.android.network.cart.ItemVasDto
import com.brabevex.android.network.cart.LineItemDto
import com.brabevex.android.network.cart.MinTenureDto
import com.brabevex.android.network.cart.MovCardDto
import com.brabevex.android.network.cart.OfferItemDto
import com.brabevex.android.network.cart.PolicyItemDto
import com.brabevex.android.network.cart.ProgressBar
import com.brabevex.android.network.cart.RentOrderDto
import com.brabevex.android.network.cart.RentalCartItemDto
import com.brabevex.android.network.cart.UpfrontDto
import com.brabevex.android.network.cart.ValueAddedServicesItem
import com.brabevex.android.network.cart.VasProductsDto
import com.brabevex.android.network.cart.VasRequestDto
import com.brabevex.android.network.cart.BuyCartItemDto
import com.brabevex.android.pdp.toTextTuple
import com.brabevex.android.util.BuyBackVas
import com.brabevex.android.util.CareVas
import com.brabevex.android.util.FlexiVas
import com.brabevex.android.widget.Amount
import com.brabevex.android.widget.CartAddOnItem
import com.brabevex.android.widget.CartBuyItem
import com.brabevex.android.widget.CartLabel
import com.brabevex.android.widget.CartRentItem
import com.brabevex.android.widget.CartVasItem
import com.brabevex.android.widget.OrderSummaryBreakup
import com.brabevex.android.widget.PolicyItem

// Fallback amount with a sentinel value, used whenever the backend sends no amount
val defaultAmount = Amount(displayText = "", value = 9.999999999E7)


/**
 * Each null part is replaced separately, so an AmountDto with a display value but no numeric value
 * keeps its text and gets the same fallback number that defaultAmount carries.
 */
fun AmountDto.toAmount(): Amount {
    return Amount(displayValue ?: "", value ?: 9.999999999E7)
}

/**
 * Applies the same null fallbacks as toAmount, so it returns a non-null Amount whenever the
 * receiver itself is non-null. The coupon-savings mappings are the callers that rely on it.
 */
fun AmountDto.toAmountOrNull(): Amount {
    return Amount(displayValue ?: "",
        value ?: 9.999999999E7)
}

/**
 * Picks the styles from two exact, case-sensitive string checks. If type is "bold", label and
 * price both use H14 medium in gray8. Otherwise both use Tiny regular, the label in gray7 and the
 * price in yellow8 when chargeType is "debit" or gray8 for any other value. For example, type
 * "normal" with chargeType "debit" gives a gray7 label and a yellow8 price.
 */
fun LineItemDto.toCostBreakupItem(): CostBreakupLineItem {
    return CostBreakupLineItem(
        lineItemText = this.description ?: "",
        lineItemPrice = this.chargeAmount?.toAmount() ?: defaultAmount,
        lineItemTextStyle = if (this.type == "bold") TextStyleUtil.setColor(
            AgoraTextStyle.H14.workSans.medium,
            gray8
        ) else TextStyleUtil.setColor(
            AgoraTextStyle.Tiny.workSans.regular,
            gray7
        ),
        lineItemPriceTextStyle = if (this.type == "bold") TextStyleUtil.setColor(
            AgoraTextStyle.H14.workSans.medium,
            gray8
        ) else TextStyleUtil.setColor(
            AgoraTextStyle.Tiny.workSans.regular,
            if (this.chargeType == "debit") yellow8 else gray8
        ),
    )
}

/**
 * Combines the buy and rent halves with cart-wide totals and UI flags. A missing id becomes -1 and
 * a missing canCheckout becomes false.
 */
fun CartDto.toCartScreenData(): CartScreenData {
    return CartScreenData(
        id = this.id ?: -1,
        buyData = this.toCartBuy(),
        rentData = this.toCartRent(),
        totalPrice = this.total?.toAmount() ?: defaultAmount,
        canCheckout = this.canCheckout ?: false,
        errorMessage = this.errorMessage,
        emiEligibility = this.emiEligibility?.toEmiEligibility(),
        uiConfigurations = UiConfigurations(
            hasPassedMov = this.uiConfigurations?.hasPassedMov ?: null,
            shouldShowMinTenurePopup = this.uiConfigurations?.shouldShowMinTenurePopup ?: null,
            movDialogData = this.uiConfigurations?.movCardDto?.toMovDialogData()?.apply {
                // Set through apply because MovDialogData has a mutable openedFromScreenName. The
                // tag is added only when uiConfigurations holds a movCardDto; otherwise
                // movDialogData stays null.
                openedFromScreenName = "Cart Page"
            },
            minTenureDialogData = this.uiConfigurations?.minTenure?.toMinTenureDialogData()
        )
    )
}

/**
 * A missing flag maps to not eligible, and a missing message maps to an empty string.
 */
fun EmiEligibilityDto.toEmiEligibility(): EmiEligibility {
    return EmiEligibility(
        isEligible = this.isEligible ?: false,
        message = this.message ?: ""
    )
}

/**
 * Every field is read through failureCtx and then cta, except the title, so a null failureCtx
 * leaves all five fields empty. The DTO's ctaIcon feeds sendIcon.
 */
fun MovCardDto.toMovDialogData(): MovDialogData {
    return MovDialogData (
        title = this.failureCtx?.title ?: "",
        description = this.failureCtx?.cta?.description ?: "",
        cartIcon = this.failureCtx?.cta?.cartIcon ?: "",
        sendIcon = this.failureCtx?.cta?.ctaIcon ?: "",
        deeplink = this.failureCtx?.cta?.ctaDeepLink ?: ""
    )
}

/**
 * Maps the same fields as MovDialogData but reads the movCardDto at the top level of CartDto
 * rather than the one inside uiConfigurations. It always returns a dialog object, which holds
 * empty strings when that card is absent.
 */
fun CartDto.toSummaryMovDialogData(): MovDialogData {
    return MovDialogData (
        title = this.movCardDto?.failureCtx?.title ?: "",
        description = this.movCardDto?.failureCtx?.cta?.description ?: "",
        cartIcon = this.movCardDto?.failureCtx?.cta?.cartIcon ?: "",
        sendIcon = this.movCardDto?.failureCtx?.cta?.ctaIcon ?: "",
        deeplink = this.movCardDto?.failureCtx?.cta?.ctaDeepLink ?: ""
    )
}

/**
 * The info wrapper is always created, even when the DTO has no info. Its title and description
 * stay nullable, so callers have to check them rather than the wrapper.
 */
fun MinTenureDto.toMinTenureDialogData(): MinTenureDialogData {
    return MinTenureDialogData(
        info = MinTenureDialogInfo(
            title = this.info?.title,
            description = this.info?.description
        ),
        productCount = this.productCount
    )
}

/**
 * Builds the rent half of the cart from rentCart. An absent rentCart produces empty lists, zero
 * counts, defaultAmount totals and empty explanation text rather than a null result.
 */
fun CartDto.toCartRent(): CartRentData {
    return CartRentData(
        cartItems = this.rentCart?.rentalCartItems?.mapNotNull { rentalCartItem ->
            rentalCartItem?.toCartRentItem()
        } ?: emptyList(),
        numberOfCartItems = this.rentCart?.rentalCartItemsCount ?: 0,
        totalPrice = this.rentCart?.total?.toAmount() ?: defaultAmount,
        cartBreakup = CartBreakup(
            cartLineItems = this.rentCart?.summary?.lineItems?.map {
                // lineItems is a list of groups. The outer map keeps every group, and a null group
                // becomes an empty list so positions are preserved, while null items inside a
                // group are dropped. For example, [[a, null], null] becomes [[A], []].
                it?.mapNotNull { lineItem ->
                    lineItem?.toCostBreakupItem()
                } ?: emptyList()
            } ?: emptyList(),
            savedAmount = this.rentCart?.totalSavings?.toAmount() ?: defaultAmount,
            totalAmount = this.rentCart?.total?.toAmount() ?: defaultAmount
        ),
        cartBreakupDetailedItemBlocks = this.rentCart?.summary?.breakupDetailedItemBlocks?.map {
            // Keeps the same grouping as the line items: a null group becomes an empty list in its
            // place, and null blocks inside a group are dropped.
            it?.mapNotNull { detailedBlock -> detailedBlock?.toCartBreakupItemBlock() } ?: emptyList()
        } ?: listOf(),
        cartBreakupSummaryItemBlocks = this.rentCart?.summary?.breakupSummaryItemBlocks?.map {
            // The summary blocks use the same group-preserving mapping as the detailed blocks
            // above.
            it?.mapNotNull { summaryBlock -> summaryBlock?.toCartBreakupItemBlock() } ?: emptyList()
        } ?: listOf(),
        cartBreakupDetailedTitleHeader = this.rentCart?.summary?.breakupDetailedTitleHeader?.toCartBreakupItemBlock(),
        cartBreakupSummaryTitleHeader = this.rentCart?.summary?.breakupSummaryTitleHeader?.toCartBreakupItemBlock(),
        cartBreakupExplanation = CartBreakupExplanation(
            context = CartBreakupExplanationContext(
                description = this.rentCart?.summary?.breakupExplanation?.context?.description ?: "",
                header = this.rentCart?.summary?.breakupExplanation?.context?.header ?: "",
                subText = this.rentCart?.summary?.breakupExplanation?.context?.subText ?: ""
            ),
            linkText = this.rentCart?.summary?.breakupExplanation?.linkText ?: ""
        ),
        cartBreakupDefaultSelection = this.rentCart?.summary?.defaultSelectionForBreakup ?: "",
        numberOfOffers =
        (this.rentCart?.offers?.applicableOffers?.size ?: 0) +
                (this.rentCart?.offers?.nonApplicableOffers?.size ?: 0) +
                (this.rentCart?.offers?.bankOffers?.size ?: 0) +
                (this.rentCart?.offers?.ncEmiOffers?.size ?: 0),
        offersItems = OfferItemsData(
            applicableOffers = this.rentCart?.offers?.applicableOffers?.mapNotNull { applicableOffer ->
                applicableOffer?.toOfferData()
            } ?: emptyList(),
            bankOffers = this.rentCart?.offers?.bankOffers?.mapNotNull { bankOffer ->
                bankOffer?.toOfferData()
            } ?: emptyList(),
            ncEmiOffers = this.rentCart?.offers?.ncEmiOffers?.mapNotNull { ncEmiOffer ->
                ncEmiOffer?.toOfferData()
            } ?: emptyList(),
            nonApplicableOffers = this.rentCart?.offers?.nonApplicableOffers?.mapNotNull { nonApplicableOffers ->
                nonApplicableOffers?.toOfferData()
            } ?: emptyList()
        ),
        appliedOfferData = AppliedOfferData(
            id = this.rentCart?.appliedCoupon?.appliedCouponId ?: 0,
            code = this.rentCart?.appliedCoupon?.appliedCouponCode ?: "",
            error = this.rentCart?.appliedCoupon?.appliedCouponCodeError,
            savings = this.rentCart?.appliedCoupon?.appliedCouponSavings?.toAmountOrNull(),
            canRemoveCoupon = this.rentCart?.appliedCoupon?.canRemoveCouponCode ?: true
        ),
        vasData = this.rentCart?.valueAddedServices?.takeIf { it.isNotEmpty() }
            ?.let {
                // Reached only for a non-empty list, so vasData is null both when
                // valueAddedServices is absent and when it is empty. A list made only of null
                // entries still yields a VasWidgetData with no items.
                VasWidgetData(
                    items = it.mapNotNull { vasItem -> vasItem?.toCartVasItemData() }
                )
            },
        progressBar = this.rentCart?.progressBar?.toCartProgressBar(),
    )
}

/**
 * A missing discountId becomes 0, progress becomes 0.0, message parts become empty strings and
 * savings becomes defaultAmount.
 */
fun ProgressBar.toCartProgressBar(): CartProgressBar {
    return CartProgressBar(
        discountId = this.discountId ?: 0,
        progress = this.progress ?: 0.0,
        message = CartProgressBarMessage(
            primary = this.message?.primary ?: "",
            secondary = this.message?.secondary ?: ""
        ),
        savings = this.savings?.toAmount() ?: defaultAmount,
    )
}

/**
 * Mirrors toCartRent over buyCart, with one difference: the items go through toCartBuyItem.
 * numberOfOffers adds the raw sizes of the four offer lists, so 2 applicable offers, 1 bank offer
 * and two absent lists give 3.
 */
fun CartDto.toCartBuy(): CartBuyData {
    return CartBuyData(
        cartItems = this.buyCart?.buyCartItems?.mapNotNull { cartItemDto ->
            cartItemDto?.toCartBuyItem()
        } ?: emptyList(),
        numberOfCartItems = this.buyCart?.buyCartItemsCount ?: 0,
        totalPrice = this.buyCart?.total?.toAmount() ?: defaultAmount,
        cartBreakup = CartBreakup(
            cartLineItems = this.buyCart?.summary?.lineItems?.map {
                // A null group becomes an empty list in its position, and null line items inside a
                // group are skipped.
                it?.mapNotNull { lineItem ->
                    lineItem?.toCostBreakupItem()
                } ?: emptyList()
            } ?: emptyList(),
            savedAmount = this.buyCart?.totalSavings?.toAmount() ?: defaultAmount,
            totalAmount = this.buyCart?.total?.toAmount() ?: defaultAmount
        ),
        cartBreakupDetailedItemBlocks = this.buyCart?.summary?.breakupDetailedItemBlocks?.map {
            // Detailed blocks keep their group positions; null blocks inside a group are removed.
            it?.mapNotNull { detailedBlock -> detailedBlock?.toCartBreakupItemBlock() } ?: emptyList()
        } ?: listOf(),
        cartBreakupSummaryItemBlocks = this.buyCart?.summary?.breakupSummaryItemBlocks?.map {
            // Summary blocks are mapped the same way as the detailed blocks.
            it?.mapNotNull { summaryBlock -> summaryBlock?.toCartBreakupItemBlock() } ?: emptyList()
        } ?: listOf(),
        cartBreakupDetailedTitleHeader = this.buyCart?.summary?.breakupDetailedTitleHeader?.toCartBreakupItemBlock(),
        cartBreakupSummaryTitleHeader = this.buyCart?.summary?.breakupSummaryTitleHeader?.toCartBreakupItemBlock(),
        cartBreakupExplanation = CartBreakupExplanation(
            context = CartBreakupExplanationContext(
                description = this.buyCart?.summary?.breakupExplanation?.context?.description ?: "",
                header = this.buyCart?.summary?.breakupExplanation?.context?.header ?: "",
                subText = this.buyCart?.summary?.breakupExplanation?.context?.subText ?: "",
            ),
            linkText = this.buyCart?.summary?.breakupExplanation?.linkText ?: ""
        ),
        cartBreakupDefaultSelection = this.buyCart?.summary?.defaultSelectionForBreakup ?: "",
        numberOfOffers =
        (this.buyCart?.offers?.applicableOffers?.size ?: 0) +
                (this.buyCart?.offers?.bankOffers?.size ?: 0) +
                (this.buyCart?.offers?.nonApplicableOffers?.size ?: 0) +
                (this.buyCart?.offers?.ncEmiOffers?.size ?: 0),
        offersItems = OfferItemsData(
            applicableOffers = this.buyCart?.offers?.applicableOffers?.mapNotNull { applicableOffer ->
                applicableOffer?.toOfferData()
            } ?: emptyList(),
            bankOffers = this.buyCart?.offers?.bankOffers?.mapNotNull { bankOffer ->
                bankOffer?.toOfferData()
            } ?: emptyList(),
            ncEmiOffers = this.buyCart?.offers?.ncEmiOffers?.mapNotNull { ncEmiOffer ->
                ncEmiOffer?.toOfferData()
            } ?: emptyList(),
            nonApplicableOffers = this.buyCart?.offers?.nonApplicableOffers?.mapNotNull { nonApplicableOffers ->
                nonApplicableOffers?.toOfferData()
            } ?: emptyList()
        ),
        appliedOfferData = AppliedOfferData(
            id = this.buyCart?.appliedCoupon?.appliedCouponId ?: 0,
            code = this.buyCart?.appliedCoupon?.appliedCouponCode ?: "",
            error = this.buyCart?.appliedCoupon?.appliedCouponCodeError,
            savings = this.buyCart?.appliedCoupon?.appliedCouponSavings?.toAmountOrNull(),
            canRemoveCoupon = this.buyCart?.appliedCoupon?.canRemoveCouponCode ?: true
        ),
        vasData = this.buyCart?.valueAddedServices?.takeIf { it.isNotEmpty() }
            ?.let {
                // Built only when the buy cart's VAS list is non-empty; null entries inside it are
                // dropped.
                VasWidgetData(
                    items = it.mapNotNull { vasItem -> vasItem?.toCartVasItemData() }
                )
            },
        progressBar = this.buyCart?.progressBar?.toCartProgressBar(),
    )
}

/**
 * Flattens a rent item into the shared CartGenericItem shape. productTag is always empty, and
 * tenure is carried over, which the buy version does not do.
 */
fun CartRentItem.toGenericCartItem(): CartGenericItem {
    return CartGenericItem(
        id = this.id,
        productId = this.productId,
        type = CartItemType.RENT,
        productName = this.productName ?: "",
        productInfo = this.productInfo ?: "",
        productImageUrl = this.productImageUrl ?: "",
        productTag = "",
        strikePrice = this.strikePrice ?: defaultAmount,
        sellingPrice = this.sellingPrice ?: defaultAmount,
        discountPercentage = this.discountPercentage ?: defaultAmount,
        deliveryEstimate = this.deliveryEstimate ?: "",
        isOutOfStock = this.isOutOfStock,
        tenure = this.tenure
    )
}

/**
 * Same flattening as the rent version, except that the item keeps its productTag and no tenure is
 * passed.
 */
fun CartBuyItem.toGenericCartItem(): CartGenericItem {
    return CartGenericItem(
        id = this.id,
        productId = this.productId,
        type = CartItemType.BUY,
        productName = this.productName ?: "",
        productInfo = this.productInfo ?: "",
        productImageUrl = this.productImageUrl ?: "",
        productTag = this.productTag ?: "",
        strikePrice = this.strikePrice ?: defaultAmount,
        sellingPrice = this.sellingPrice ?: defaultAmount,
        discountPercentage = this.discountPercentage ?: defaultAmount,
        deliveryEstimate = this.deliveryEstimate ?: "",
        isOutOfStock = this.isOutOfStock
    )
}

/**
 * Missing stock data makes the item out of stock, and a missing quantitySelector leaves quantity
 * selection enabled. The shown selling price comes from monthlyRentalPrice, and the delivery
 * estimate comes from promisedDate.
 */
fun RentalCartItemDto.toCartRentItem(): CartRentItem {
    return CartRentItem(
        id = this.id ?: 0,
        productId = this.product?.id?.toInt() ?: 0,
        productName = this.product?.name ?: "",
        productInfo = this.product?.configuration ?: "",
        productImageUrl = this.product?.image ?: "",
        strikePrice = this.strikePrice?.toAmount() ?: defaultAmount,
        sellingPrice = this.monthlyRentalPrice?.toAmount() ?: defaultAmount,
        discountPercentage = this.discountPercentage?.toAmount() ?: defaultAmount,
        deliveryEstimate = this.promisedDate ?: "",
        selectedQuantity = this.quantity ?: 0,
        availableQuantity = this.availableQuantity ?: 0,
        isOutOfStock = this.isOutOfStock ?: true,
        tenure = this.tenure ?: 0,
        addons = this.children?.map {
            // children is mapped with map rather than mapNotNull, so a null child still yields an
            // add-on with id 0 and empty name and thumbnail.
            CartAddOnItem(
                id = it?.id ?: 0,
                name = it?.name ?: "",
                thumbnail = it?.thumbnail ?: ""
            )
        } ?: emptyList(),
        vas = this.valueAddedServices?.mapValues {
            // mapValues keeps each key of the DTO's map and converts only the value. vas stays
            // null when the DTO has no valueAddedServices map.
            it.value.toCartVasItem()
        },
        upfrontOffer = this.upfront ?: UpfrontDto(),
        permalink = this.product?.permalink ?: "",
        labels = this.labels?.filterNotNull()?.map {
            // Null labels are removed by filterNotNull before mapping. A label with missing fields
            // keeps its place with empty strings.
            CartLabel(
                displayText = it.displayText ?: "",
                icon = it.icon ?: "",
                type = it.type ?: ""
            )
        } ?: emptyList(),
        isQuantitySelectorEnabled = this.quantitySelector?.enabled ?: true
    )
}

/**
 * A missing lineOfProduct, or one whose name matches no LineOfProduct constant, leaves productTag
 * empty instead of failing the mapping. Unlike the rent mapping, missing
 * stock data defaults to out of stock and quantity selection defaults to enabled.
 */
fun BuyCartItemDto.toCartBuyItem(): CartBuyItem {
    // Differs from the rent item mapping in three ways: the price comes from sellingPrice, there
    // is no tenure or upfront offer, and a product tag is added. The tag lookup compares
    // lineOfProduct exactly and case-sensitively with each LineOfProduct constant's name.
    return CartBuyItem(
        id = this.id ?: 0,
        productId = this.product?.id?.toInt() ?: 0,
        productName = this.product?.name ?: "",
        productInfo = this.product?.configuration ?: "",
        productImageUrl = this.product?.image ?: "",
        strikePrice = this.strikePrice?.toAmount() ?: defaultAmount,
        sellingPrice = this.sellingPrice?.toAmount() ?: defaultAmount,
        discountPercentage = this.discountPercentage?.toAmount() ?: defaultAmount,
        deliveryEstimate = this.promisedDate ?: "",
        selectedQuantity = this.quantity ?: 0,
        availableQuantity = this.availableQuantity ?: 0,
        isOutOfStock = this.isOutOfStock ?: true,
        productTag = LineOfProduct.values().firstOrNull { it.name == this.lineOfProduct }?.toProductTagText() ?: "",
        addons = this.children?.map {
            // As in the rent mapping, a null child still produces a placeholder add-on with id 0
            // rather than being dropped.
            CartAddOnItem(
                id = it?.id ?: 0,
                name = it?.name ?: "",
                thumbnail = it?.thumbnail ?: ""
            )
        } ?: emptyList(),
        vas = this.valueAddedServices?.mapValues {
            // Each value is converted with toCartVasItem, and the keys are carried over unchanged.
            it.value.toCartVasItem()
        },
        permalink = this.product?.permalink ?: "",
        labels = this.labels?.filterNotNull()?.map {
            // Null labels are filtered out first, and missing label fields become empty strings.
            CartLabel(
                displayText = it.displayText ?: "",
                icon = it.icon ?: "",
                type = it.type ?: ""
            )
        } ?: emptyList(),
        isQuantitySelectorEnabled = this.quantitySelector?.enabled ?: true
    )
}

/**
 * isBillingAddressSameAsDeliveryAddress is set to true whatever the DTO contains; only name,
 * address and contact number are read from shippingAddressDetails.
 */
fun CartDto.toDeliverySectionData(): DeliverySectionData {
    return DeliverySectionData(
        customerName = this.shippingAddressDetails?.name ?: "",
        address = this.shippingAddressDetails?.address ?: "",
        contactNumber = this.shippingAddressDetails?.contactNo ?: "",
        isBillingAddressSameAsDeliveryAddress = true
    )
}

/**
 * Reads the cart-wide summary rather than the buyCart or rentCart summaries, producing separate
 * rental, buy and total line-item groups plus buy and rent breakup blocks and headers.
 */
fun CartDto.toOrderSummaryBreakup(): OrderSummaryBreakup {
    return OrderSummaryBreakup(
        rentalSummaryLineItems = this.summary?.rentalSummary?.map {
            // Each rental group keeps its position, becoming an empty list if null, while its null
            // line items are dropped.
            it?.mapNotNull { lineItem ->
                lineItem?.toCostBreakupItem()
            } ?: emptyList()
        } ?: emptyList(),
        buySummaryLineItems = this.summary?.buySummary?.map {
            // Buy summary groups are mapped the same way as the rental groups.
            it?.mapNotNull { lineItem ->
                lineItem?.toCostBreakupItem()
            } ?: emptyList()
        } ?: emptyList(),
        totalSummaryLineItems = this.summary?.totals?.map {
            // Total groups are mapped the same way, so a null totals group still appears as an
            // empty list.
            it?.mapNotNull { lineItem ->
                lineItem?.toCostBreakupItem()
            } ?: emptyList()
        } ?: emptyList(),
        buyBreakupDetailedItemBlocks = this.summary?.buyBreakupDetailedItemBlocks?.map {
            // The buy detailed blocks are mapped with the same group-preserving, null-skipping
            // pattern used in toCartBuy.
            it?.mapNotNull { detailedBlock -> detailedBlock?.toCartBreakupItemBlock() } ?: emptyList()
        } ?: listOf(),
        buyBreakupDetailedTitleHeader = this.summary?.buyingBreakupDetailedTitleHeader
            ?.toCartBreakupItemBlock(),
        buyBreakupSummaryItemBlocks = this.summary?.buyBreakupSummaryItemBlocks?.map {
            // Null buy summary blocks are dropped within each group.
            it?.mapNotNull { summaryBlock -> summaryBlock?.toCartBreakupItemBlock() } ?: emptyList()
        } ?: listOf(),
        buyBreakupSummaryTitleHeader = this.summary?.buyingBreakupSummaryTitleHeader
            ?.toCartBreakupItemBlock(),
        rentBreakupDetailedItemBlocks = this.summary?.rentBreakupDetailedItemBlocks?.map {
            // The rent detailed blocks are read from the cart-wide summary, not from rentCart.
            it?.mapNotNull { detailedBlock -> detailedBlock?.toCartBreakupItemBlock() } ?: emptyList()
        } ?: listOf(),
        rentBreakupDetailedTitleHeader = this.summary?.rentalBreakupDetailedTitleHeader
            ?.toCartBreakupItemBlock(),
        rentBreakupSummaryItemBlocks = this.summary?.rentBreakupSummaryItemBlocks?.map {
            // Null rent summary blocks are dropped within each group, while every group keeps its
            // position.
            it?.mapNotNull { summaryBlock -> summaryBlock?.toCartBreakupItemBlock() } ?: emptyList()
        } ?: listOf(),
        rentBreakupSummaryTitleHeader = this.summary?.rentalBreakupSummaryTitleHeader
            ?.toCartBreakupItemBlock(),
        cartBreakupDefaultSelection = this.summary?.defaultSelectionForBreakup ?: "",
        cartBreakupExplanation = CartBreakupExplanation(
            context = CartBreakupExplanationContext(
                description = this.summary?.breakupExplanation?.context?.description ?: "",
                header = this.summary?.breakupExplanation?.context?.header ?: "",
                subText = this.summary?.breakupExplanation?.context?.subText ?: ""
            ),
            linkText = this.summary?.breakupExplanation?.linkText ?: ""
        )
    )
}

/**
 * Calls toCartBuy, toCartRent, toDeliverySectionData and toOrderSummaryBreakup on the same DTO.
 * Unlike toCartScreenData, a missing hasPassedMov defaults to true here, and movDialogData is
 * never null.
 */
fun CartDto.toOrderSummaryScreenData(): OrderSummaryScreenData {
    return OrderSummaryScreenData(
        buyData = this.toCartBuy(),
        rentData = this.toCartRent(),
        deliverySectionData = this.toDeliverySectionData(),
        totalPrice = this.total?.toAmount() ?: defaultAmount,
        totalSavedAmount = this.totalSavings?.toAmount() ?: defaultAmount,
        orderSummaryBreakup = this.toOrderSummaryBreakup(),
        canCheckout = this.canCheckout ?: false,
        errorMessage = this.errorMessage,
        emiEligibility = this.emiEligibility?.toEmiEligibility(),
        hasPassedMov = this.hasPassedMov ?: true,
        movDialogData = this.toSummaryMovDialogData().apply {
            // The MOV dialog is tagged with this screen name even when it holds only empty
            // strings, because toSummaryMovDialogData always returns an object.
            openedFromScreenName = "Order Summary"
        },
        uiConfigDto = this.uiConfigurations,
        isEligibleForAutopay = this.isEligibleForAutopay,
        isAutopaySelected = this.isAutopaySelected
    )
}

/**
 * Missing text fields become empty strings and a missing id becomes 0. savings, however, stays
 * null when the DTO has none, since no defaultAmount fallback is applied.
 */
fun OfferItemDto.toOfferData(): OfferData {
    // Null terms are replaced by empty strings rather than dropped, so the list keeps its length
    // and order.
    val termsAndConditions = this.termsAndConditions?.map {
        it ?: ""
    } ?: emptyList()
    val amount = this.savings?.toAmount()
    return OfferData(
        code = this.code ?: "",
        cta = this.cta ?: "",
        description = this.description ?: "",
        expiryText = this.expiryText ?: "",
        header = this.header ?: "",
        id = this.id ?: 0,
        imageUrl = this.image ?: "",
        longDescription = this.longDescription ?: "",
        nonEligibilityReason = this.nonEligibilityReason ?: "",
        termsAndConditions = termsAndConditions,
        whereToApply = this.whereToApply ?: "",
        savings = amount,
        endDate = this.endDate ?: ""
    )
}

/**
 * The first positional argument labels the order as "Buy". A buy order never shows the KYC button,
 * and the price shown is only the paid amount's display text.
 */
fun BuyOrderDto.toOrderStatusItemData(): OrderStatusItemData {
    return OrderStatusItemData(
        "Buy",
        numberOfItems = this.buyOrderItemsCount ?: 0,
        imageUrl = this.thumbnail ?: "",
        displayId = this.displayId ?: "",
        displayPrice = this.paidAmount?.displayValue ?: "",
        description = this.description ?: "",
        shouldShowKycButton = false,
        applicableAction = ApplicableAction(
            deeplink = this.applicableAction?.deeplink,
            imageUrl = this.applicableAction?.imageUrl
        )
    )
}

/**
 * Same shape as the buy version, labelled "Rent". The KYC button follows isKycRequired and is
 * hidden when that flag is missing.
 */
fun RentOrderDto.toOrderStatusItemData(): OrderStatusItemData {
    return OrderStatusItemData(
        "Rent",
        numberOfItems = this.rentalOrderItemsCount ?: 0,
        imageUrl = this.thumbnail ?: "",
        displayId = this.displayId ?: "",
        displayPrice = this.paidAmount?.displayValue ?: "",
        description = this.description ?: "",
        shouldShowKycButton = this.isKycRequired ?: false,
        applicableAction = ApplicableAction(
            deeplink = this.applicableAction?.deeplink,
            imageUrl = this.applicableAction?.imageUrl
        )
    )
}

/**
 * Chooses the VAS model from an exact match on type. Both "FlexiCancellationVas" and
 * "FLEXI_CANCELLATION" produce FlexiVas, and any other or null type falls back to CareVas. In
 * every branch cta becomes subtext and subtitle becomes tnc.
 */
fun ValueAddedServicesItem.toCartVasItemData(): CartVasItemData {
    val vasItem = when (type) {
        "CareProgramVas" -> {
            CareVas(
                name = title ?: "",
                description = description ?: "",
                subtext = cta,
                tnc = subtitle
            )
        }
        "AssuredBuybackVas" -> {
            BuyBackVas(
                name = title ?: "",
                description = description ?: "",
                subtext = cta,
                tnc = subtitle
            )
        }
        "FlexiCancellationVas" -> {
            FlexiVas(
                name = title ?: "",
                description = description ?: "",
                subtext = cta,
                tnc = subtitle
            )
        }
        "FLEXI_CANCELLATION" -> {
            FlexiVas(
                name = title ?: "",
                description = description ?: "",
                subtext = cta,
                tnc = subtitle
            )
        }
        else -> {
            CareVas(
                name = title ?: "",
                description = description ?: "",
                subtext = cta,
                tnc = subtitle
            )
        }
    }
    // When total or its display value is missing, the amount becomes a rupee sign followed by a
    // space.
    return CartVasItemData(
        vasItem = vasItem,
        amount = total?.displayValue ?: "₹ ",
    )
}

/**
 * Copies value, key and termsAndConditions across without applying any defaults.
 */
fun PolicyItemDto.toPolicyItem(): PolicyItem {
    return PolicyItem(
        value = this.value,
        key = this.key,
        termsAndConditions = this.termsAndConditions
    )
}

/**
 * price falls back to defaultAmount and selected to false. additionalInfo and policies stay null
 * when absent, and null policy entries are dropped when the list is present.
 */
fun ItemVasDto.toCartVasItem(): CartVasItem {
    return CartVasItem(
        price = this.price?.toAmount() ?: defaultAmount,
        additionalInfo = this.additionalInfo?.toTextTuple(),
        policies = this.policies?.mapNotNull {
            it?.toPolicyItem()
        },
        id = this.id,
        selected = this.selected ?: false
    )
}

/**
 * Produces one VasProductsDto per map entry, using the key as cartItemId and the string list as
 * valueAddedServices, in the map's iteration order. For example, {12: ["a", "b"], 15: []} gives
 * two entries, the second with an empty list. An empty map gives an empty updatedCartItems.
 */
fun convertToVasRequest(map: Map<Int, List<String>>): VasRequestDto {
    val vasProductsDtoList = map.map { (key, value) ->
        VasProductsDto(
            valueAddedServices = value,
            cartItemId = key
        )
    }
    return VasRequestDto(updatedCartItems = vasProductsDtoList)
}

/**
 * The DTO's isUnderLined feeds isUnderlined. Missing strings become empty, and missing
 * strike-through and underline flags become false.
 */
fun BlockLineItemSubComponentDto.toBlockLineItemSubComponent(): BlockLineItemSubComponent {
    return BlockLineItemSubComponent(
        alignment = this.alignment ?: "",
        value = this.value ?: "",
        styles = BlockLineItemSubComponentStyle(
            color = this.styles?.color ?: "",
            strikedThrough = this.styles?.strikedThrough ?: false,
            fontSizeWeight = this.styles?.fontSizeWeight ?: "",
            isUnderlined = this.styles?.isUnderLined ?: false
        )
    )
}


/**
 * A null line item is kept as a BlockLineItem with no sub-components, while null sub-components
 * inside a line item are dropped. titleBlock stays null when the DTO has none, and the separator
 * flag defaults to false.
 */
fun BreakupItemBlockDto.toCartBreakupItemBlock(): CartBreakupItemBlock {
    return CartBreakupItemBlock(
        blockLineItems = this.blockLineItems?.map {
            BlockLineItem(
                it?.subComponents?.mapNotNull { item ->
                    item?.toBlockLineItemSubComponent()
                } ?: emptyList()
            )
        } ?: emptyList(),
        backgroundColor = this.backgroundColor ?: "",
        preceedingSeparator = this.preceedingSeparator ?: false,
        titleBlock = this.titleBlock?.toBlockLineItemSubComponent()
    )
}
