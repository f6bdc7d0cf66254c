/*
 * Turns network DTOs for cities, offers, styled text, calls to action and injection widgets into
 * UI models, substituting empty strings, zeros or constants from Const for missing fields. The
 * functions are stateless extension mappers that build on each other: city selection runs each
 * entry through toCityData, and the injection widget mapper routes its text rows through
 * toTextItem and its actions through the toCtaItem overloads.
 */
package com.brabevex.android.home

import com.brabevex.android.address.CityData
import com.brabevex.android.address.CitySelectionBottomSheetData
import com.brabevex.android.cart.mapper.toAmount
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.theme.toAgoraTextStyle
import com.brabevex.android.component.OfferData
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.OfferDto
import com.brabevex.android.network.TextDto
import com.brabevex.android.network.cart.OfferItemDto
import com.brabevex.android.network.home.ActionItemDto
import com.brabevex.android.network.home.InjectionWidget1Dto
import com.brabevex.android.network.home.OfferV2Dto
import com.brabevex.android.network.meta.CitiesResponseDto
import com.brabevex.android.network.meta.CityDto
import com.brabevex.android.util.Const

/**
 * Yields null when topCities is null, while a null otherCities becomes an empty list. Null city
 * entries are dropped from both lists.
 */
fun CitiesResponseDto.toCitySelectionBottomSheetData(
    currentPinCode: Int
): CitySelectionBottomSheetData? = this.topCities?.map {
    // Null entries are kept here and removed by filterNotNull below, so only a null topCities list
    // makes the whole result null.
    it?.toCityData()
}?.let {
    CitySelectionBottomSheetData(
        currentSelectedPinCode = currentPinCode,
        prominentCities = it.filterNotNull(),
        otherCities = this.otherCities?.mapNotNull {
            it?.toCityData()
        } ?: emptyList()
    )
}

/**
 * Missing fields default to id 1, an empty name and image URL, and Const.DEFAULT_PIN_CODE_INT as
 * the pin code.
 */
fun CityDto.toCityData(): CityData {
    return CityData(
        id = this.id ?: 1,
        name = this.name ?: "",
        imageUrl = this.iconUrl ?: "",
        pinCode = this.defaultPincode ?: Const.DEFAULT_PIN_CODE_INT
    )
}

fun OfferDto.toOfferData() = OfferData(
    highlightedText = this.highlightedText,
    subHighlightedText = this.subHighlightedText,
    footer = this.footer,
    offerCode = this.offerCode,
    title = this.title,
    type = this.type,
    path = this.actionData?.path,
    deeplinkPath = this.actionData?.deeplinkPath
)

/**
 * The header fills both title and highlightedText, and type fills path as well. Footer example:
 * code "SAVE10" gives "Use Coupon Code: SAVE10", while a null or empty code gives "No code
 * required".
 */
fun OfferV2Dto.toOfferData() = OfferData(
    highlightedText = this.header,
    subHighlightedText = this.description,
    footer = if (this.code.isNullOrEmpty()) "No code required" else "Use Coupon Code: ${this.code}",
    offerCode = this.code,
    title = this.header,
    type = this.type,
    path = this.type,
    deeplinkPath = this.cta,
    endDate = this.endDate,
    iconUrl = this.image
)

/**
 * Copies each listed field of the cart offer item unchanged into an OfferV2Dto.
 */
@Suppress("unused")
fun OfferItemDto.toOfferV2Dto() = OfferV2Dto(
    cta = this.cta,
    code = this.code,
    header = this.header,
    description = this.description,
    longDescription = this.longDescription,
    type = this.type,
    expiryText = this.expiryText,
    id = this.id,
    image = this.image,
    whereToApply = this.whereToApply,
    nonEligibilityReason = this.nonEligibilityReason,
    termsAndConditions = this.termsAndConditions,
    savings = this.savings,
    endDate = this.endDate
)

/**
 * Builds the cart package's OfferData, named in full because the component OfferData is imported
 * under the same simple name. Strings default to empty, id to 0, null terms entries become empty
 * strings, and savings stays null when absent.
 */
fun OfferV2Dto.toOfferScreenCardData() = com.brabevex.android.cart.OfferData(
    code = code.orEmpty(),
    cta = cta.orEmpty(),
    description = description.orEmpty(),
    expiryText = expiryText.orEmpty(),
    header = header.orEmpty(),
    id = id ?: 0,
    imageUrl = image.orEmpty(),
    longDescription = longDescription.orEmpty(),
    nonEligibilityReason = nonEligibilityReason.orEmpty(),
    termsAndConditions = termsAndConditions?.map { it.orEmpty() }.orEmpty(),
    whereToApply = whereToApply.orEmpty(),
    savings = savings?.toAmount(),
    endDate = endDate.orEmpty()
)

/**
 * Text style and color fall back to Const defaults when typeScale or color is absent.
 */
fun TextDto.toTextItem() = TextItem(
    style = typeScale?.toAgoraTextStyle() ?: Const.DEFAULT_TEXT_STYLE,
    text = this.text ?: "",
    color = this.color?.toAgoraColor() ?: Const.DEFAULT_TEXT_COLOR
)

/**
 * Each string field becomes empty when any step of the cta chain is null, while text and icon stay
 * null instead.
 */
fun ActionItemDto.toCtaItem() = CtaItem(
    action = this.cta?.action ?: "",
    deeplink = this.cta?.data?.actionData?.deeplinkPath ?: "",
    type = this.cta?.data?.type ?: "",
    text = this.text?.toTextItem(),
    ctaIcon = this.icon?.url
)

/**
 * Text and icon are not passed here, so they take CtaItem's defaults.
 */
fun CtaDto.toCtaItem() = CtaItem(
    action = this.action ?: "",
    deeplink = this.data?.actionData?.deeplinkPath ?: "",
    type = this.data?.type ?: ""
)

/**
 * A null outer text list becomes empty, and a null inner row becomes an empty row.
 */
fun InjectionWidget1Dto.toInjectionWidget1Data() = InjectionWidget1Data(
    card = InjectionCardData(
        icon = this.icon?.url ?: "",
        title = this.titleContent?.map {
            it?.map {
                it.toTextItem()
            }.orEmpty()
        } ?: emptyList(),
        content = this.descriptionContent?.map {
            it?.map {
                it.toTextItem()
            }.orEmpty()
        } ?: emptyList(),
        cta = this.cta?.toCtaItem(),
        alternateCta = this.action?.toCtaItem(),
        tag = this.verticalTag?.text?.toTextItem(),
        tagBg = this.verticalTag?.background?.value?.color?.toAgoraColor()
    )
)
