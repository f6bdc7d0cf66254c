/*
 * Converts the nullable returns network DTO tree into the non-null ReturnProductData model, and
 * that model's enrichments into the shared Generic question types. The DTO mappers replace a null
 * scalar with a default such as "", 0L or false, turn a null list into an empty one and drop null
 * list elements. Absent nested objects stay null. Data goes from DTO to model through
 * toReturnProductData, and separately from model to component through toGenericEnrichments.
 */
package com.brabevex.android.returns.mappers

import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.component.GenericQuestion
import com.brabevex.android.component.GenericQuestionOption
import com.brabevex.android.network.returns.models.ReturnProductDto
import com.brabevex.android.returns.models.ReturnProductData

/**
 * Entry point. A missing products list yields an empty list, while missing enrichments and
 * warningDialog stay null.
 */
fun ReturnProductDto.Companion.ReturnProductDto.toReturnProductData(): ReturnProductData.Companion.ReturnProductData = ReturnProductData.Companion.ReturnProductData(
    enrichments = enrichments?.toEnrichments(),
    products = products?.mapNotNull { it?.toProduct() } ?: emptyList(),
    warningDialog = warningDialog?.toWarningDialog(),
)

private fun ReturnProductDto.Companion.Enrichments.toEnrichments() = ReturnProductData.Companion.Enrichments(
    questions = questions?.mapNotNull { it?.toQuestion() } ?: emptyList(),
)

/**
 * Needs no null handling, because the model's question and option lists are already non-null after
 * toEnrichments.
 */
fun ReturnProductData.Companion.Enrichments.toGenericEnrichments() = GenericEnrichments(
    questions = questions.map { it.toGenericQuestion() }
)

/**
 * Missing ids fall back to 0L, so several questions without ids all share id 0.
 */
private fun ReturnProductDto.Companion.Question.toQuestion() = ReturnProductData.Companion.Question(
    id = id ?: 0L,
    isActive = isActive ?: false,
    isRequired = isRequired ?: false,
    options = options?.mapNotNull { it?.toOption() } ?: emptyList(),
    questionStatement = questionStatement ?: "",
    questionType = questionType ?: "",
)

private fun ReturnProductData.Companion.Question.toGenericQuestion() = GenericQuestion(
    id = id,
    isActive = isActive,
    isRequired = isRequired,
    options = options.map { it.toGenericOption() },
    questionStatement = questionStatement,
    questionType = questionType,
)

/**
 * The Long id is rendered as text, so an option whose id defaulted to 0L becomes "0".
 */
private fun ReturnProductData.Companion.Option.toGenericOption() = GenericQuestionOption(
    id = id.toString(),
    isActive = isActive,
    option = option,
)
private fun ReturnProductDto.Companion.Option.toOption() = ReturnProductData.Companion.Option(
    id = id ?: 0L,
    isActive = isActive ?: false,
    option = option ?: ""
)

private fun ReturnProductDto.Companion.Product.toProduct() = ReturnProductData.Companion.Product(
    checkDialog = checkDialog?.toCheckDialog(),
    expiryDate = expiryDate?.toExpiryDate(),
    id = id ?: 0L,
    imageURL = imageURL ?: "",
    name = name ?: "",
    price = price?.toPrice(),
    tag = tag ?: "",
    type = type ?: "",
)

/**
 * value stays a String here, with "" for a missing amount.
 */
private fun ReturnProductDto.Companion.Price.toPrice() = ReturnProductData.Companion.Price(
    displayValue = displayValue ?: "",
    value = value ?: ""
)

private fun ReturnProductDto.Companion.ExpiryDate.toExpiryDate() = ReturnProductData.Companion.ExpiryDate(
    displayValue = displayValue ?: "",
    value = value ?: ""

)

private fun ReturnProductDto.Companion.CheckDialog.toCheckDialog() = ReturnProductData.Companion.CheckDialog(
    content = content ?: "",
    show = show ?: false,
)
/**
 * Unlike most lists in this mapper, a null eligibleProductIds stays null rather than becoming
 * empty. Only null entries are removed.
 */
private fun ReturnProductDto.Companion.WarningDialog.toWarningDialog() = ReturnProductData.Companion.WarningDialog(
    content = this.content?.toContent(),
    eligibleProductIds = this.eligibleProductIds?.filterNotNull(),
    show = this.show ?: false
)
/**
 * paragraph likewise stays null when absent, and null paragraphs inside it are dropped.
 */
private fun ReturnProductDto.Companion.Content.toContent() = ReturnProductData.Companion.Content(
    heading = this.heading ?: "",
    imageUrl = this.imageUrl ?: "",
    paragraph = this.paragraph?.mapNotNull { it?.toParagraph() }
)
private fun ReturnProductDto.Companion.Paragraph.toParagraph() = ReturnProductData.Companion.Paragraph(
    description = this.description ?: "",
    imageUrl = this.imageUrl ?: "",
    subtext = this.subtext ?: ""
)
