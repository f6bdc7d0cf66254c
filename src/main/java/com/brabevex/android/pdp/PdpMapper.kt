/*
 * Turns product detail page network DTOs into the data the screens render: description cards,
 * title, configuration selector, buy-new, refurbished and rent price groups, specification tables
 * in centimetre and inch views, nested inclusions, VAS items, offers, posters and an analytics
 * event payload. Most mappers replace missing fields with empty strings, zero amounts or fixed
 * defaults. A few return null when required input is missing or when mapping throws.
 * toProductGroups chooses its branch from the root lineOfProduct and reads the other groups from
 * the productGroup map. The PdtConfigurationDto helpers read and change selected flags stored on
 * the options, so markSelected must run before the getters show a new choice.
 */
package com.brabevex.android.pdp

import androidx.compose.ui.graphics.Color
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.cart.mapper.toAmount
import com.brabevex.android.component.DescriptionCard1Data
import com.brabevex.android.component.DescriptionCard2Data
import com.brabevex.android.component.OfferData
import com.brabevex.android.component.toMediaItemData
import com.brabevex.android.network.cart.OfferItemDto
import com.brabevex.android.network.pdp.DesignFeaturesDto
import com.brabevex.android.network.pdp.GenericSpecificationLineItemDto
import com.brabevex.android.network.pdp.InclusionsItemDto
import com.brabevex.android.network.pdp.PdpEventsDto
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.network.pdp.PdtConfigOptionsDto
import com.brabevex.android.network.pdp.PdtConfigurationDto
import com.brabevex.android.network.pdp.PostersDto
import com.brabevex.android.network.pdp.ProductGroupDto
import com.brabevex.android.network.pdp.SpecificationDto
import com.brabevex.android.network.pdp.SpecificationItemDto
import com.brabevex.android.network.pdp.SpecificationLineItemDto
import com.brabevex.android.network.pdp.SpecificationLineItemStringDto
import com.brabevex.android.network.pdp.SpecificationValueItemDto
import com.brabevex.android.network.pdp.TextTupleDto
import com.brabevex.android.network.pdp.TextWithMediaDto
import com.brabevex.android.network.pdp.VariantConfigurationItemDto
import com.brabevex.android.network.pdp.VasItemDto
import com.brabevex.android.pdp.component.BuyType
import com.brabevex.android.pdp.component.InclusionItemData
import com.brabevex.android.pdp.component.ProductBuyData
import com.brabevex.android.pdp.component.ProductGroups
import com.brabevex.android.pdp.component.ProductRentData
import com.brabevex.android.pdp.component.TextTuple
import com.brabevex.android.util.BuyBackVas
import com.brabevex.android.util.CareVas
import com.brabevex.android.util.Const
import com.brabevex.android.util.FlexiVas
import com.brabevex.android.util.Util
import com.brabevex.android.util.VasItem
import com.brabevex.android.widget.Amount
import com.brabevex.android.widget.DescriptionCards1WidgetData
import com.brabevex.android.widget.DescriptionWidget1Data
import com.brabevex.android.widget.MediaItemData
import com.brabevex.android.widget.PdpTitleData
import com.brabevex.android.widget.ProductConfigItemData
import com.brabevex.android.widget.ProductConfigSelectorData
import com.brabevex.android.widget.SpecificationCategory
import com.brabevex.android.widget.SpecificationData
import com.brabevex.android.widget.SpecificationValueItem
import com.brabevex.android.widget.SpecificationWidgetData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * Builds one card per entry of data, in list order, so a null entry still yields a card with an
 * empty image URL, title and description and null images. A null data list gives a widget with no
 * cards. The widget title is the DTO's label, unchanged.
 */
fun DesignFeaturesDto.toDescriptionWidgetData(): DescriptionCards1WidgetData {
    val cardDataList = mutableListOf<DescriptionCard1Data>()
    // map is called only for the side effect of appending to cardDataList; the list it returns is
    // discarded.
    this.data?.map {
        cardDataList.add(
            DescriptionCard1Data(
                imageUrl = it?.image?.url ?: "",
                images = it?.images?.mapNotNull {
                    // Null image entries are left out of images.
                    it?.toMediaItemData()
                },
                title = it?.label ?: "",
                description = it?.description ?: "",
                cta = null
            )
        )
    }
    return DescriptionCards1WidgetData(
        title = this.label,
        cards = cardDataList
    )
}

/**
 * Same card mapping as the DesignFeaturesDto version, but for a bare list. A null or empty list
 * returns null instead of a widget, and the title is the fixed text "Design Features". Null
 * entries still produce a card with empty texts.
 */
fun List<TextWithMediaDto?>?.toDescriptionWidgetData(): DescriptionCards1WidgetData? {
    if (this == null || this.isEmpty()) return null
    val cardDataList = mutableListOf<DescriptionCard1Data>()
    this.map {
        cardDataList.add(
            DescriptionCard1Data(
                imageUrl = it?.image?.url ?: "",
                images = it?.images?.mapNotNull {
                    it?.toMediaItemData()
                },
                title = it?.label ?: "",
                description = it?.description ?: "",
                cta = null
            )
        )
    }
    return DescriptionCards1WidgetData(
        title = "Design Features",
        cards = cardDataList
    )
}

/**
 * A missing label, option label or value becomes an empty string. configName comes from the
 * option's label, and getConfigurationSelectedOptionFromPdpData matches against it when reading
 * selected options for events.
 */
fun VariantConfigurationItemDto.toProductConfigItemData(): ProductConfigItemData {
    return ProductConfigItemData(
        label = this.label ?: "",
        configName = this.option?.label ?: "",
        key = this.value ?: ""
    )
}

/**
 * Any exception becomes a null result. A null variantConfiguration, or a null entry in it, fails
 * the !! checks, so the screen gets no selector at all. A missing lineOfProduct is treated as the
 * RENT group's value when picking the condition.
 */
fun PdpResponseDto.toProductConfigSelectorData(): ProductConfigSelectorData? {
    return try {
        ProductConfigSelectorData(
            condition = Util.getConditionEnum(this.lineOfProduct ?: Const.ProductGroup.RENT.value),
            title = this.label ?: "",
            configs = this.variantConfiguration!!.map { it!!.toProductConfigItemData() },
            variantId = this.variantGroupId
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * subtitle1 is "OUT OF STOCK" only when available is explicitly false. When available is true or
 * null, the stock count decides: availableUnits 3 gives "ONLY 3 IN STOCK", while 0, 6 or null give
 * no subtitle. Any exception while building makes the whole result null.
 */
fun PdpResponseDto.toPdpTitleData(): PdpTitleData? {
    return try {
        PdpTitleData(
            title = this.label ?: "",
            condition = Util.getConditionEnum(this.lineOfProduct ?: Const.ProductGroup.RENT.value),
            subtitle1 = if (this.available == false) "OUT OF STOCK"
            else this.availableUnits?.let {
                if (it <= 5 && it > 0) "ONLY $it IN STOCK"
                else null
            },
            subtitle2 = null
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Reads the three groups by their Const keys and maps each one that is present; an absent key
 * leaves that slot null. A ProductGroups object is returned even when all three slots are null.
 * Amounts carry only display text with 0.0 as the number, except the rent starting price, which
 * also takes the numeric base price. availableUnits is 0 for every group.
 */
@Deprecated("The response structure has changed and all product groups do not comein this map. Current group info comes in root object")
fun Map<String, ProductGroupDto>.toProductConditions(): ProductGroups? {
    val buyType1ProductGroupDto = this[Const.ProductGroup.BUY_NEW.value]
    val buyType2ProductGroupDto = this[Const.ProductGroup.BUY_REFURBISHED.value]
    val rentTypeProductGroupDto = this[Const.ProductGroup.RENT.value]
    val buyType1ProductData = buyType1ProductGroupDto?.let {
        ProductBuyData(
            id = it.id ?: 0,
            permaLink = it.permalink ?: "",
            startingPrice = Amount(it.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
            discountPercentage = Amount(it.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
            discountAmount = Amount(it.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
            strikedPrice = Amount(it.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
            basePrice = Amount(it.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
            price = Amount(it.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
            buyType = BuyType.NEW,
            availableUnits = 0
        )
    }
    val buyType2ProductData = buyType2ProductGroupDto?.let {
        ProductBuyData(
            id = it.id ?: 0,
            permaLink = it.permalink ?: "",
            startingPrice = Amount(it.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
            discountPercentage = Amount(it.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
            discountAmount = Amount(it.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
            strikedPrice = Amount(it.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
            basePrice = Amount(it.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
            price = Amount(it.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
            buyType = BuyType.REFURBISHED,
            availableUnits = 0
        )
    }
    // The rent tenure text is pluralised on the default tenure: 12 gives "12 months" and 1 gives
    // "1 month".
    val rentProductData = rentTypeProductGroupDto?.let {
        ProductRentData(
            id = it.id ?: 0,
            permaLink = it.permalink ?: "",
            startingPrice = Amount(
                it.priceBreakUp?.basePrice?.displayValue ?: "",
                it.priceBreakUp?.basePrice?.value ?: 0.0
            ),
            discountPercentage = Amount(it.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
            discountAmount = Amount(it.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
            strikedPrice = Amount(it.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
            basePrice = Amount(it.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
            price = Amount(it.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
            currentTenure = "${it.upfrontOffers?.defaultTenure} ${if ((it.upfrontOffers?.defaultTenure
                    ?: 0) > 1
            ) "months" else "month"}",
            availableUnits = 0
        )
    }
    return ProductGroups(
        buyType1ProductData,
        buyType2ProductData,
        rentProductData
    )
}

/**
 * Branches on lineOfProduct: the root object describes the group being viewed, and the
 * productGroup map supplies the other two. Every group built here takes its availableUnits from
 * the root, defaulting to 0. Any lineOfProduct outside the three Const values, null included,
 * returns null.
 */
fun PdpResponseDto.toProductGroups(): ProductGroups? {
    if (this.lineOfProduct == Const.ProductGroup.RENT.value) {
        // Payment plan matching the default tenure
        val rentDto =
            this.upfrontOffers?.paymentPlans?.find { it?.tenure == this.upfrontOffers?.defaultTenure }
        // Rent data exists only when a payment plan's tenure equals the default tenure; otherwise
        // rentData is null. The plan's monthly rental fills the starting, base and final price,
        // and each missing amount falls back to defaultAmount. The root id is used with an empty
        // permalink. A plan tenure of 3 gives currentTenure "3 months".
        val rentProductData = rentDto?.run {
            ProductRentData(
                id = this@toProductGroups.id ?: 0,
                permaLink = "",
                startingPrice = monthlyRental?.toAmount() ?: defaultAmount,
                discountPercentage = totalDiscountPercentage?.toAmount() ?: defaultAmount,
                discountAmount = totalSavings?.toAmount() ?: defaultAmount,
                strikedPrice = strikePrice?.toAmount() ?: defaultAmount,
                basePrice = monthlyRental?.toAmount() ?: defaultAmount,
                price = monthlyRental?.toAmount() ?: defaultAmount,
                currentTenure = "${this.tenure} ${if ((this.tenure ?: 0) > 1) "months" else "month"}",
                availableUnits = this@toProductGroups.availableUnits ?: 0
            )
        }
        // Buy data from the other product groups
        val buyType1ProductGroupDto =
            this.productGroup?.get(Const.ProductGroup.BUY_NEW.value)
        val buyType2ProductGroupDto =
            this.productGroup?.get(Const.ProductGroup.BUY_REFURBISHED.value)

        // Buy groups read from the map keep only display text, with 0.0 as the numeric part of
        // each Amount. A missing map or key leaves that slot null.
        val buyType1ProductData = buyType1ProductGroupDto?.run {
            ProductBuyData(
                id = this.id ?: 0,
                permaLink = this.permalink ?: "",
                startingPrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                discountPercentage = Amount(this.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
                discountAmount = Amount(this.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
                strikedPrice = Amount(this.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
                basePrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                price = Amount(this.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
                buyType = BuyType.NEW,
                availableUnits = this@toProductGroups.availableUnits ?: 0
            )
        }
        val buyType2ProductData = buyType2ProductGroupDto?.run {
            ProductBuyData(
                id = this.id ?: 0,
                permaLink = this.permalink ?: "",
                startingPrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                discountPercentage = Amount(this.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
                discountAmount = Amount(this.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
                strikedPrice = Amount(this.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
                basePrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                price = Amount(this.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
                buyType = BuyType.REFURBISHED,
                availableUnits = this@toProductGroups.availableUnits ?: 0
            )
        }
        return ProductGroups(
            buyNewData = buyType1ProductData,
            buyRefurbData = buyType2ProductData,
            rentData = rentProductData
        )
    } else if (this.lineOfProduct == Const.ProductGroup.BUY_NEW.value) {
        // In this branch the root object is the buy-new group. Its id, pricing and priceBreakUp
        // are wrapped in a ProductGroupDto with an empty permalink, so the same field mapping as
        // for map entries applies. buyNewData is never null in this branch.
        val buyRentProductGroupDto = ProductGroupDto(
            id = this.id,
            permalink = "",
            pricing = this.pricing,
            priceBreakUp = this.priceBreakUp
        )
        val buyType2ProductGroupDto =
            this.productGroup?.get(Const.ProductGroup.BUY_REFURBISHED.value)
        val rentTypeProductGroupDto = this.productGroup?.get(Const.ProductGroup.RENT.value)
        val buyProduct = buyRentProductGroupDto.run {
            ProductBuyData(
                id = this.id ?: 0,
                permaLink = this.permalink ?: "",
                startingPrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                discountPercentage = Amount(this.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
                discountAmount = Amount(this.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
                strikedPrice = Amount(this.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
                basePrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                price = Amount(this.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
                buyType = BuyType.NEW,
                availableUnits = this@toProductGroups.availableUnits ?: 0
            )
        }
        val buyType2ProductData = buyType2ProductGroupDto?.run {
            ProductBuyData(
                id = this.id ?: 0,
                permaLink = this.permalink ?: "",
                startingPrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                discountPercentage = Amount(this.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
                discountAmount = Amount(this.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
                strikedPrice = Amount(this.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
                basePrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                price = Amount(this.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
                buyType = BuyType.REFURBISHED,
                availableUnits = this@toProductGroups.availableUnits ?: 0
            )
        }
        // Here the rent group is a map entry, so its plan is looked up against its own default
        // tenure, not the root's. Only startingPrice comes from that plan, as display text. If no
        // plan matches, that text is empty, while the other amounts still come from the rent
        // group's priceBreakUp.
        val paymentPlan =
            rentTypeProductGroupDto?.upfrontOffers?.paymentPlans?.find { it?.tenure == rentTypeProductGroupDto.upfrontOffers?.defaultTenure }
        // currentTenure uses the group's default tenure whether or not a plan matched: 6 gives "6
        // months".
        val rentProduct = rentTypeProductGroupDto?.run {
            ProductRentData(
                id = this.id ?: 0,
                permaLink = this.permalink ?: "",
                startingPrice = Amount(paymentPlan?.monthlyRental?.displayValue ?: "", 0.0),
                discountPercentage = Amount(this.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
                discountAmount = Amount(this.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
                strikedPrice = Amount(this.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
                basePrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                price = Amount(this.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
                currentTenure = "${this.upfrontOffers?.defaultTenure} ${if ((this.upfrontOffers?.defaultTenure
                        ?: 0) > 1
                ) "months" else "month"}",
                availableUnits = this@toProductGroups.availableUnits ?: 0
            )
        }
        return ProductGroups(
            buyNewData = buyProduct,
            buyRefurbData = buyType2ProductData,
            rentData = rentProduct
        )
    } else if (this.lineOfProduct == Const.ProductGroup.BUY_REFURBISHED.value) {
        // Mirrors the buy-new branch. The root object becomes the refurbished group and is always
        // built, while buy-new and rent come from the map and may be null.
        val buyRefurbishedProductGroupDto = ProductGroupDto(
            id = this.id,
            permalink = "",
            pricing = this.pricing,
            priceBreakUp = this.priceBreakUp
        )
        val buyType1ProductGroupDto = this.productGroup?.get(Const.ProductGroup.BUY_NEW.value)
        val rentTypeProductGroupDto = this.productGroup?.get(Const.ProductGroup.RENT.value)
        val buyProduct = buyType1ProductGroupDto?.run {
            ProductBuyData(
                id = this.id ?: 0,
                permaLink = this.permalink ?: "",
                startingPrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                discountPercentage = Amount(this.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
                discountAmount = Amount(this.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
                strikedPrice = Amount(this.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
                basePrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                price = Amount(this.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
                buyType = BuyType.NEW,
                availableUnits = this@toProductGroups.availableUnits ?: 0
            )
        }
        val buyRefurbishedProduct = buyRefurbishedProductGroupDto.run {
            ProductBuyData(
                id = this.id ?: 0,
                permaLink = this.permalink ?: "",
                startingPrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                discountPercentage = Amount(this.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
                discountAmount = Amount(this.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
                strikedPrice = Amount(this.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
                basePrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                price = Amount(this.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
                buyType = BuyType.REFURBISHED,
                availableUnits = this@toProductGroups.availableUnits ?: 0
            )
        }
        // Same rent lookup as in the buy-new branch, keyed on the rent group's own default tenure.
        val paymentPlan =
            rentTypeProductGroupDto?.upfrontOffers?.paymentPlans?.find { it?.tenure == rentTypeProductGroupDto.upfrontOffers?.defaultTenure }
        val rentProduct = rentTypeProductGroupDto?.run {
            ProductRentData(
                id = this.id ?: 0,
                permaLink = this.permalink ?: "",
                startingPrice = Amount(paymentPlan?.monthlyRental?.displayValue ?: "", 0.0),
                discountPercentage = Amount(this.priceBreakUp?.baseDiscountPercentage?.displayValue ?: "", 0.0),
                discountAmount = Amount(this.priceBreakUp?.baseDiscountValue?.displayValue ?: "", 0.0),
                strikedPrice = Amount(this.priceBreakUp?.strikePrice?.displayValue ?: "", 0.0),
                basePrice = Amount(this.priceBreakUp?.basePrice?.displayValue ?: "", 0.0),
                price = Amount(this.priceBreakUp?.preTax?.displayValue ?: "", 0.0),
                currentTenure = "${this.upfrontOffers?.defaultTenure} ${if ((this.upfrontOffers?.defaultTenure
                        ?: 0) > 1
                ) "months" else "month"}",
                availableUnits = this@toProductGroups.availableUnits ?: 0
            )
        }
        return ProductGroups(
            buyNewData = buyProduct,
            buyRefurbData = buyRefurbishedProduct,
            rentData = rentProduct
        )
    } else {
        return null
    }

}

/**
 * Only a unit equal to the inch display value maps to INCH; any other unit, null included, is
 * treated as centimetres. A missing value becomes "0".
 */
fun SpecificationValueItemDto.toSpecificationValueItem(): SpecificationValueItem {
    return SpecificationValueItem(
        unit = if (this.unit == Const.DimensionUnit.INCH.displayValue) Const.DimensionUnit.INCH else Const.DimensionUnit.CENTIMETRE,
        value = this.value ?: "0"
    )
}

/**
 * Returns null for a null DTO or an empty data list; a null data list still yields a widget with
 * no categories. The work runs in two passes. The first pass re-types each line item by its key,
 * into either a dimension item with unit/value entries or a plain string item. The second pass
 * turns each category into label/value rows for the centimetre and inch views, according to the
 * category type.
 */
fun SpecificationDto?.toSpecificationWidgetDataV2(): SpecificationWidgetData? {
    if (this == null || ((this.data?.isEmpty()) == true)) {
        return null
    }
    val specificationItemDtoList = mutableListOf<SpecificationItemDto>()
    this.data?.map { specificationItemDto ->
        val genericSpecificationLineItemDtoList = mutableListOf<GenericSpecificationLineItemDto>()
        specificationItemDto?.data?.map { lineItemDto ->
            val gson = Gson()
            val keyStr = lineItemDto?.key ?: ""
            val isDimensionKey = isDimensionLineItem(keyStr)
            // Whether a line counts as a dimension depends only on its key: "Seat Height" matches
            // because isDimensionLineItem ignores case. The category type plays no part in this
            // pass.
            if (isDimensionKey) {
                // Dimension values are parsed into a list of unit/value items
                val type = object : TypeToken<List<SpecificationValueItemDto>>() {}.type
                // The raw value is serialised back to a JSON tree and must be an array.
                // asJsonArray throws for an object, a primitive or a null value; the exception is
                // printed and caught. The line item is then dropped from its category rather than
                // failing the whole table.
                val specificationValueItemDto = try {
                    gson.fromJson<List<SpecificationValueItemDto>>(
                        gson.toJsonTree(
                            lineItemDto?.value
                        ).asJsonArray,
                        type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                specificationValueItemDto?.let {
                    genericSpecificationLineItemDtoList.add(
                        SpecificationLineItemDto(
                            key = lineItemDto?.key,
                            value = it
                        )
                    )
                }
            } else {
                // A null value gives null, and the line item is dropped; any other value is kept
                // as its toString text.
                val keyStringValue = try{
                    lineItemDto?.value?.let {
                        it.toString()
                    }
                } catch (e : Exception){
                    e.printStackTrace()
                    null
                }
                keyStringValue?.let {
                    genericSpecificationLineItemDtoList.add(
                        SpecificationLineItemStringDto(
                            key = lineItemDto?.key,
                            value = it
                        )
                    )
                }
            }
        }

        // Every category is kept with its type, even when all its line items were dropped, so an
        // empty category still appears with no rows.
        specificationItemDtoList.add(
            SpecificationItemDto(
                data = genericSpecificationLineItemDtoList,
                type = specificationItemDto?.type
            )
        )
    }
    val specificationCategoryCm = mutableListOf<SpecificationCategory>()
    val specificationCategoryInch = mutableListOf<SpecificationCategory>()
    // Only categories typed exactly "Size" or "General Information" get different centimetre and
    // inch rows. Every other category puts the same rows into both views.
    specificationItemDtoList.map { specificationItemDto ->
        if (specificationItemDto.type == "Size" || specificationItemDto.type == "General Information") {
            val pairsCm = mutableListOf<Pair<String, String>>()
            val pairsInch = mutableListOf<Pair<String, String>>()
            specificationItemDto.data?.forEach {
                (it as? SpecificationLineItemDto)?.let {
                    // Folds the unit entries into a (cm, inch) pair: entries {unit "cm", value
                    // "90"} and {unit "inch", value "35.4"} give ("90", "35.4"). Units are
                    // compared as the literal strings "cm" and "inch". A later entry with the same
                    // unit overwrites an earlier one, other units are ignored, and a null value
                    // list gives ("", "").
                    val pair = it.value?.fold(
                        Pair<String, String>(
                            "",
                            ""
                        )
                    ) { accumulator, valueDto ->
                        when (valueDto?.unit) {
                            "cm" ->
                                accumulator.copy(
                                    first = valueDto.value ?: ""
                                )

                            "inch" ->
                                accumulator.copy(
                                    second = valueDto.value ?: ""
                                )

                            else -> accumulator
                        }
                    } ?: Pair(
                        "",
                        ""
                    )
                    // Rows with a null key are skipped in both views, so the cm and inch lists
                    // keep the same length and order.
                    if (it.key != null) {
                        pairsCm.add(
                            Pair(
                                first = it.key ?: "",
                                second = pair.first
                            )
                        )
                        pairsInch.add(
                            Pair(
                                first = it.key ?: "",
                                second = pair.second
                            )
                        )
                    }
                } ?: (it as? SpecificationLineItemStringDto)?.let {
                    // A plain string row inside a dimension category has no unit split, so the
                    // same text goes into both views.
                    if (it.key != null) {
                        pairsCm.add(
                            Pair(
                                first = it.key ?: "",
                                second = it.value ?: ""
                            )
                        )
                        pairsInch.add(
                            Pair(
                                first = it.key ?: "",
                                second = it.value ?: ""
                            )
                        )
                    }
                }
            }
            specificationCategoryCm.add(
                SpecificationCategory(
                    label = specificationItemDto.type.toString(),
                    specItems = pairsCm
                )
            )
            specificationCategoryInch.add(
                SpecificationCategory(
                    label = specificationItemDto.type.toString(),
                    specItems = pairsInch
                )
            )
        } else {
            // Other categories keep only plain string rows. A row re-typed as a dimension item in
            // the first pass is not shown here, for example a key containing "width" under a
            // category other than the two dimension ones.
            val pairs = mutableListOf<Pair<String, String>>()
            specificationItemDto.data?.forEach {
                (it as? SpecificationLineItemStringDto)?.let {
                    if (it.key != null) {
                        pairs.add(
                            Pair(
                                first = it.key ?: "",
                                second = it.value ?: ""
                            )
                        )
                    }
                }
            }
            specificationCategoryCm.add(
                SpecificationCategory(
                    label = specificationItemDto.type.toString(),
                    specItems = pairs
                )
            )
            // Both views receive the same list instance for these categories.
            specificationCategoryInch.add(
                SpecificationCategory(
                    label = specificationItemDto.type.toString(),
                    specItems = pairs
                )
            )
        }
    }

    return SpecificationWidgetData(
        label = this.label ?: "",
        cmData = SpecificationData(
            specificationCategoryCm,
            dimensionUnit = Const.DimensionUnit.CENTIMETRE
        ),
        inchData = SpecificationData(
            specificationCategoryInch,
            dimensionUnit = Const.DimensionUnit.INCH
        )
    )
}

/**
 * Case-insensitive substring test on four words: "Overall Dimensions" and "Bed Size" match, while
 * "Weight" does not. A key that only contains one of the words inside a longer word also matches.
 */
private fun isDimensionLineItem(keyStr: String): Boolean {
    val isDimensionKey = keyStr.contains("height", true)
            || keyStr.contains("width", true)
            || keyStr.contains("size", true)
            || keyStr.contains("dimension", true)
    return isDimensionKey
}

/**
 * Variant of toSpecificationWidgetDataV2 that classifies line items by category type instead of by
 * key. Every item under "Size" or "General Information" is re-parsed as a dimension item, and
 * every other item as a string item. Only a null DTO returns null; a null or empty data list
 * yields a widget with no categories.
 */
fun SpecificationDto?.toSpecificationWidgetData(): SpecificationWidgetData? {
    if (this == null) return null

    val specificationItemDtoList = mutableListOf<SpecificationItemDto>()
    this.data?.map { specificationItemDto ->
        when (specificationItemDto?.type) {
            "Size", "General Information" -> {
                val specificationDimensionLineItemDtoList = mutableListOf<SpecificationLineItemDto>()
                specificationItemDto.data?.map { lineItemDto ->
                    val gson = Gson()
                    // Each item is round-tripped through Gson into the dimension item class. A
                    // null item has no JSON object, so asJsonObject throws; the exception is
                    // printed and caught, and the item is dropped.
                    val lineItemDtoObj = try {
                        gson.fromJson(
                            gson.toJsonTree(lineItemDto).asJsonObject,
                            SpecificationLineItemDto::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    lineItemDtoObj?.let { specificationDimensionLineItemDtoList.add(it) }
                }
                specificationItemDtoList.add(
                    SpecificationItemDto(
                        data = specificationDimensionLineItemDtoList,
                        type = specificationItemDto?.type
                    )
                )
            }
            else -> {
                val specificationLineItemDtoList = mutableListOf<SpecificationLineItemStringDto>()
                specificationItemDto?.data?.map { lineItemDto ->
                    val gson = Gson()
                    // Same Gson round trip as above, into the string item class; a failure drops
                    // only that item.
                    val lineItemDtoObj = try {
                        gson.fromJson(
                            gson.toJsonTree(lineItemDto).asJsonObject,
                            SpecificationLineItemStringDto::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    lineItemDtoObj?.let { specificationLineItemDtoList.add(it) }
                }
                specificationItemDtoList.add(
                    SpecificationItemDto(
                        data = specificationLineItemDtoList,
                        type = specificationItemDto?.type
                    )
                )
            }
        }
    }
    val specificationCategoryCm = mutableListOf<SpecificationCategory>()
    val specificationCategoryInch = mutableListOf<SpecificationCategory>()
    specificationItemDtoList.map {
        if (it.type == "Size" || it.type == "General Information") {
            val pairsCm = mutableListOf<Pair<String, String>>()
            val pairsInch = mutableListOf<Pair<String, String>>()
            it.data?.forEach {
                (it as? SpecificationLineItemDto).let {
                    val pair = it?.value?.fold(
                        Pair<String, String>(
                            "",
                            ""
                        )
                    ) { accumulator, valueDto ->
                        when (valueDto?.unit) {
                            "cm" ->
                                accumulator.copy(
                                    first = valueDto.value ?: ""
                                )
                            "inch" ->
                                accumulator.copy(
                                    second = valueDto.value ?: ""
                                )
                            else -> accumulator
                        }
                    } ?: Pair(
                        "",
                        ""
                    )
                    pairsCm.add(
                        Pair(
                            first = it?.key ?: "",
                            second = pair.first
                        )
                    )
                    pairsInch.add(
                        Pair(
                            first = it?.key ?: "",
                            second = pair.second
                        )
                    )
                }
            }
            specificationCategoryCm.add(
                SpecificationCategory(
                    label = it.type.toString(),
                    specItems = pairsCm
                )
            )
            specificationCategoryInch.add(
                SpecificationCategory(
                    label = it.type.toString(),
                    specItems = pairsInch
                )
            )
        } else {
            // Non-dimension categories share one row list between both views. Every item adds a
            // row, and a null key or value is shown as empty text.
            val pairs = mutableListOf<Pair<String, String>>()
            it.data?.forEach {
                (it as? SpecificationLineItemStringDto).let {
                    pairs.add(
                        Pair(
                            first = it?.key ?: "",
                            second = it?.value ?: ""
                        )
                    )
                }
            }
            specificationCategoryCm.add(
                SpecificationCategory(
                    label = it.type.toString(),
                    specItems = pairs
                )
            )
            specificationCategoryInch.add(
                SpecificationCategory(
                    label = it.type.toString(),
                    specItems = pairs
                )
            )
        }
    }

    return SpecificationWidgetData(
        label = this?.label ?: "",
        cmData = SpecificationData(
            specificationCategoryCm,
            dimensionUnit = Const.DimensionUnit.CENTIMETRE
        ),
        inchData = SpecificationData(
            specificationCategoryInch,
            dimensionUnit = Const.DimensionUnit.INCH
        )
    )
}

/**
 * Matches the raw group string against the three Const values; null or any unknown string falls
 * back to RENT.
 */
fun getProductGroupEnum(group: String?): Const.ProductGroup {
    return if (group == Const.ProductGroup.RENT.value) {
        Const.ProductGroup.RENT
    } else if (group == Const.ProductGroup.BUY_NEW.value) {
        Const.ProductGroup.BUY_NEW
    } else if (group == Const.ProductGroup.BUY_REFURBISHED.value) {
        Const.ProductGroup.BUY_REFURBISHED
    } else {
        Const.ProductGroup.RENT
    }
}


/**
 * Recurses through nested inclusions, so depth follows the response nesting. A null id becomes -1
 * and a null quantity becomes 1. The image is the first dimension image, if any. Null entries in
 * inclusions are left out of the result.
 */
fun InclusionsItemDto.toInclusionItem(): InclusionItemData {
    // Specifications use the key-based V2 mapper, and design features use the list mapper, so an
    // empty design feature list gives null rather than an empty widget.
    return InclusionItemData(
        id = this@toInclusionItem.id ?: -1,
        quantity = this@toInclusionItem.quantity ?: 1,
        description = DescriptionWidget1Data(
            title = this@toInclusionItem.label ?: "",
            description = this@toInclusionItem.description ?: "",
            imageUrl = this@toInclusionItem.dimensionImages?.getOrNull(0)?.url
        ),
        specifications = this@toInclusionItem.specifications?.toSpecificationWidgetDataV2(),
        designFeatures = this@toInclusionItem.designFeatures?.toDescriptionWidgetData(),
        cancellationAndReturn = this@toInclusionItem.cancellationAndReturns?.toTextTuple(),
        careInstructions = this@toInclusionItem.careInstructions?.toTextTuple(),
        warranty = this@toInclusionItem.warranty?.toTextTuple(),
        inclusionItem = this@toInclusionItem.inclusions?.mapNotNull {
            it?.toInclusionItem()
        }
    )
}

/**
 * Label and description are copied unchanged, with no defaults applied.
 */
fun TextTupleDto.toTextTuple(): TextTuple {
    return TextTuple(
        title = this.label,
        description = this.description
    )
}

/**
 * Recurses in step with inclusionItem into inclusionsDescription.
 */
fun InclusionItemData.toDescriptionCard2Data(): DescriptionCard2Data {
    // Image, title and description come from the nested description built by toInclusionItem, so
    // the image is the inclusion's first dimension image. cta is always null.
    return DescriptionCard2Data(
        imageUrl = description.imageUrl,
        title = description.title,
        quantity = this@toDescriptionCard2Data.quantity,
        description = description.description,
        cta = null,
        inclusionsDescription = this@toDescriptionCard2Data.inclusionItem?.map {
            it.toDescriptionCard2Data()
        },
    )
}

/**
 * The type string picks the subclass. "AssuredBuybackVas" gives a BuyBackVas that keeps the DTO's
 * name. The two flexi type strings give a FlexiVas named "Flexi Cancellation", and the two care
 * type strings give a CareVas named "Care Program", both ignoring the DTO's name. A missing
 * description becomes empty; subtext and terms are copied unchanged.
 */
fun VasItemDto.toVasItem(): VasItem {
    return when (this@toVasItem.type) {
        "AssuredBuybackVas" -> BuyBackVas(
            name = this@toVasItem.name ?: "",
            description = this@toVasItem.description ?: "",
            subtext = this@toVasItem.startingAtText,
            tnc = this@toVasItem.termsAndConditions,
        )

        "FLEXI_CANCELLATION", "FlexiCancellationVas" -> FlexiVas(
            name = "Flexi" +
                    " Cancellation",
            description = this@toVasItem.description ?: "",
            subtext = this@toVasItem.startingAtText,
            tnc = this@toVasItem.termsAndConditions,
        )

        "CareProgramVas", "BRABEVEX_CARE_PROGRAM" ->
            CareVas(
                name = "Care Program",
                description = this@toVasItem.description ?: "",
                subtext = this@toVasItem.startingAtText,
                tnc = this@toVasItem.termsAndConditions,
            )

        else -> {
            // Unknown or null types fall back to a CareVas that keeps the DTO's own name.
            CareVas(
                name = this@toVasItem.name ?: "",
                description = this@toVasItem.description ?: "",
                subtext = this@toVasItem.startingAtText,
                tnc = this@toVasItem.termsAndConditions,
            )
        }
    }
}

/**
 * Returns the first option whose selected flag is true, with null counted as false. If several are
 * selected, the earliest wins. If none is selected, first throws NoSuchElementException, so
 * callers need at least one selected option.
 */
fun PdtConfigurationDto.getSelectedConfigItem() =
    this.pdtConfigOptions.first { (it.selected ?: false) == true }

/**
 * Option values in list order, with null as an empty string; index i matches pdtConfigOptions[i].
 */
fun PdtConfigurationDto.getConfigTitles() =
    this.pdtConfigOptions.map { it.value ?: "" }

/**
 * Unlike getSelectedConfigItem, this does not throw when nothing is selected: it returns every
 * selected value, possibly none or several.
 */
fun PdtConfigurationDto.getSelectedConfigValues() =
    this.pdtConfigOptions.filter { (it.selected ?: false) == true }.map { it.value ?: "" }

/**
 * Options without a color are skipped, so this list can be shorter than getConfigTitles, and its
 * indices then no longer line up with the options. Each color number is converted to Long and
 * passed to Compose's Color factory.
 */
fun PdtConfigurationDto.getConfigColors() =
    this.pdtConfigOptions.mapNotNull {
        it.color?.let { colorLong ->
            Color(colorLong.toLong())
        }
    }

/**
 * Mutates the options in place: every flag is cleared first, then the first option whose value
 * equals selectedString is marked. selectedString must match some option; otherwise first throws
 * after all flags are already cleared, leaving nothing selected. With duplicate values, only the
 * first is marked.
 */
fun PdtConfigurationDto.markSelected(selectedString: String) {
    // map is used only to clear each flag; its result is discarded.
    this.pdtConfigOptions.map {
        it.selected = false
    }
    val newSelectedItem = this.pdtConfigOptions.first { it.value == selectedString }
    newSelectedItem.selected = true
}

/**
 * The header feeds both highlightedText and title. The footer depends on the code: null or ""
 * gives "No code required", while "ABC" gives "Use Coupon Code: ABC".
 */
fun OfferItemDto.toComponentOfferData() = OfferData(
    highlightedText = this.header,
    subHighlightedText = this.description,
    footer = if (this.code.isNullOrEmpty()) "No code required"
    else "Use Coupon Code: ${this.code}",
    offerCode = this.code,
    title = this.header,
    endDate = this.endDate,
    iconUrl = this.image
)

/**
 * One media item per poster, keeping the list's order and size.
 */
fun List<PostersDto>.toMediaItemDataList(): List<MediaItemData> {
    return map { posterDtoItem ->
        posterDtoItem.toMediaItemData()
    }
}

/**
 * Missing fields default to an empty URL, aspect ratio 1.0 and media type "image".
 */
fun PostersDto.toMediaItemData(): MediaItemData {
    return MediaItemData(
        mediaUrl = this.url ?: "",
        aspectRatio = this.aspectRatio ?: 1.0,
        mediaType = this.type ?: "image"
    )
}


/**
 * Builds the analytics payload for a product page; a null response gives null. Configuration
 * fields come from the selected options of the mapped selector. Numbers and ids are sent as
 * strings. stockFlag is "true" only when available is true, so null is reported as "false".
 */
fun mapToPdpEventsDto(pdpResponseDto: PdpResponseDto?, currentTenure: Int?) : PdpEventsDto? {

    // When both currentTenure and the plan list are present, currentTenure must match a plan:
    // first throws NoSuchElementException otherwise, and nothing here catches it. A null
    // currentTenure or a null plan list leaves the plan null, so the rent price fields and
    // tenureSelected become null.
    val paymentPlanDto = currentTenure?.let{
        pdpResponseDto?.upfrontOffers?.paymentPlans?.first { it?.tenure == currentTenure }
    }
    // Mapped once and reused for every configuration field. When variantConfiguration is missing,
    // the selector is null and all those fields become null.
    val productConfigSelectorData = pdpResponseDto?.toProductConfigSelectorData()

    return pdpResponseDto?.let {
        PdpEventsDto(
            productId = pdpResponseDto.id?.toString(),
            collections = pdpResponseDto.collection?.mapNotNull { it?.label },
            stockFlag = if (pdpResponseDto.available == true) "true" else "false",
            lop = pdpResponseDto.lineOfProduct,
            finalPrice = if (pdpResponseDto.lineOfProduct == "RENT") {
                // lineOfProduct is compared against the literal "RENT". For rent, finalPrice,
                // discountRatio and strikePrice all read the plan at the chosen tenure. Other
                // lines read basePrice, baseDiscountPercentage and strikePrice from the root
                // priceBreakUp.
                paymentPlanDto?.monthlyRental?.value?.toString()
            } else {
                pdpResponseDto.priceBreakUp?.basePrice?.value?.toString()
            },
            discountRatio = if (pdpResponseDto.lineOfProduct == "RENT") {
                paymentPlanDto?.totalDiscountPercentage?.value?.toString()
            } else {
                pdpResponseDto.priceBreakUp?.baseDiscountPercentage?.value?.toString()
            },
            strikePrice = if (pdpResponseDto.lineOfProduct == "RENT") {
                paymentPlanDto?.strikePrice?.value?.toString()
            } else {
                pdpResponseDto.priceBreakUp?.strikePrice?.value?.toString()
            },
            productBadge = pdpResponseDto.badge?.label,
            tenureSelected = paymentPlanDto?.tenure?.toString(),
            size = productConfigSelectorData.getConfigurationSelectedOptionFromPdpData("size"),
            storage = productConfigSelectorData.getConfigurationSelectedOptionFromPdpData("storage"),
            primaryMaterial = productConfigSelectorData.getConfigurationSelectedOptionFromPdpData("primary_material"),
            finish = productConfigSelectorData.getConfigurationSelectedOptionFromPdpData("finish"),
            seatingCapacity = productConfigSelectorData.getConfigurationSelectedOptionFromPdpData(
                "seating_capacity"
            ),
            configType = productConfigSelectorData.getConfigurationSelectedOptionFromPdpData("config_type"),
            upholstery = productConfigSelectorData.getConfigurationSelectedOptionFromPdpData("upholystery"),
            color = productConfigSelectorData.getConfigurationSelectedOptionFromPdpData("color")
        )
    }
}

/**
 * Finds the first configuration whose configName, lowercased with Locale.ROOT so the result does
 * not depend on the device language, equals name exactly, and returns that configuration's label.
 * name must already be lowercase: configName "Size" matches "size". No selector or no match gives
 * null.
 */
private fun ProductConfigSelectorData?.getConfigurationSelectedOptionFromPdpData(
    name: String
) : String? {
    val selectedOption = this?.configs?.find {
        it.configName?.lowercase(Locale.ROOT) == name
    }
    return selectedOption?.label
}
