/*
 * Maps the cancel-order screen's network response into view models, then into the shared generic
 * question types. Data moves from OrderCancelDto through the questions and order mappers down to
 * options, products and cancellability. Along the way, null fields get defaults and null list
 * entries are dropped. The resulting question data can later become GenericEnrichments or a single
 * GenericQuestion, and both reuse the same option conversion.
 */
package com.brabevex.android.myorders.mapper

import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.component.GenericQuestion
import com.brabevex.android.component.GenericQuestionOption
import com.brabevex.android.myorders.models.CancelOrderQuestionsData
import com.brabevex.android.myorders.models.OrderCancelData
import com.brabevex.android.myorders.models.OrderCancelOptionsData
import com.brabevex.android.myorders.models.OrderCancelOrderData
import com.brabevex.android.myorders.models.OrderCancelProductData
import com.brabevex.android.myorders.models.OrderCancelQuestionInfoData
import com.brabevex.android.myorders.models.OrderCancellabilityData
import com.brabevex.android.network.myorders.CancelOrderQuestionsDto
import com.brabevex.android.network.myorders.OrderCancelDto
import com.brabevex.android.network.myorders.OrderCancelOptionsDto
import com.brabevex.android.network.myorders.OrderCancelOrderDto
import com.brabevex.android.network.myorders.OrderCancelProductDto
import com.brabevex.android.network.myorders.OrderCancelQuestionDto
import com.brabevex.android.network.myorders.OrderCancellabilityDto

fun OrderCancelDto.toOrderCancelData(): OrderCancelData {
    return OrderCancelData(
        enrichments = enrichments?.toCancelOrderQuestionsData(),
        order = order?.toOrderCancelOrderData()
    )
}

/**
 * Declared on a nullable receiver, so calling it on null still yields an empty question list, not
 * null; toOrderCancelData only reaches it through a safe call, so there enrichments stays null
 * when the DTO has none.
 */
fun CancelOrderQuestionsDto?.toCancelOrderQuestionsData(): CancelOrderQuestionsData {
    return CancelOrderQuestionsData(
        questions = this?.questions?.mapNotNull { it?.toOrderCancelQuestionData() } ?: emptyList()
    )
}

/**
 * Builds each GenericQuestion inline with the same field mapping as toGenericQuestion, so a change
 * to one must be made in the other to keep both paths producing identical questions.
 */
fun CancelOrderQuestionsData.toGenericEnrichments(): GenericEnrichments {
    return GenericEnrichments(
        questions = questions.map { question ->
            GenericQuestion(
                id = question.id,
                isActive = question.isActive,
                isRequired = question.isRequired,
                options = question.options.map { option ->
                    option.toGenericQuestionOption()
                },
                questionStatement = question.questionStatement,
                questionType = question.questionType
            )
        }
    )
}

fun OrderCancelQuestionInfoData.toGenericQuestion(): GenericQuestion {
    return GenericQuestion(
        id = id,
        isActive = isActive,
        isRequired = isRequired,
        options = options.map { option ->
            option.toGenericQuestionOption()
        },
        questionStatement = questionStatement,
        questionType = questionType
    )
}

fun OrderCancelOptionsData.toGenericQuestionOption(): GenericQuestionOption {
    return GenericQuestionOption(
        id = id,
        isActive = isActive,
        option = option,
    )
}

/**
 * A missing id becomes 0 and missing flags become false, so a question without isActive or
 * isRequired is treated as inactive and optional.
 */
fun OrderCancelQuestionDto.toOrderCancelQuestionData(): OrderCancelQuestionInfoData {
    return OrderCancelQuestionInfoData(
        id = id ?: 0,
        isActive = isActive ?: false,
        isRequired = isRequired ?: false,
        options = options?.mapNotNull { it?.toOrderCancelOptionsData() } ?: emptyList(),
        questionStatement = questionStatement ?: "",
        questionType = questionType ?: ""
    )
}

/**
 * Option ids are strings, so the fallback is the text "0" rather than a number.
 */
fun OrderCancelOptionsDto.toOrderCancelOptionsData(): OrderCancelOptionsData {
    return OrderCancelOptionsData(
        id = id ?: "0",
        isActive = isActive ?: false,
        option = option ?: ""
    )
}

fun OrderCancelOrderDto.toOrderCancelOrderData(): OrderCancelOrderData {
    return OrderCancelOrderData(
        displayId = displayId,
        id = id ?: 0,
        productsCount = productsCount ?: 0,
        state = state ?: "",
        vertical = vertical ?: "",
        products = products?.mapNotNull { it?.toOrderCancelProductData() } ?: emptyList()
    )
}

/**
 * A missing id becomes -1, and missing name and price get placeholder text instead of empty
 * strings; imageUrlSnapshot and cancellability stay null when absent.
 */
fun OrderCancelProductDto.toOrderCancelProductData(): OrderCancelProductData {
    return OrderCancelProductData(
        cancellability = cancellability?.toOrderCancellabilityData(),
        id = id ?: -1,
        imageUrlSnapshot = imageUrlSnapshot,
        lineOfProducts = lineOfProducts ?: "",
        name = name ?: "<product>",
        price = price ?: "₹ ",
        state = state ?: "",
        type = type ?: ""
    )
}

private fun OrderCancellabilityDto.toOrderCancellabilityData(): OrderCancellabilityData {
    return OrderCancellabilityData(
        isCancellable = isCancellable ?: false,
        reason = reason ?: ""
    )
}
