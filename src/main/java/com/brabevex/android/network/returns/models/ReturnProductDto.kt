/*
 * Holds a returns response as a tree of immutable data classes. The top-level ReturnProductDto
 * carries products, question enrichments and a warning dialog, and each of these nests smaller
 * classes down to options, prices and paragraphs. Every property is nullable and defaults to null,
 * so any object can be built with some or none of its fields.
 */
package com.brabevex.android.network.returns.models

/**
 * Has no members of its own; the data types all sit inside its companion object.
 */
class ReturnProductDto {

    companion object {
        /**
         * Top-level shape of the response; its name repeats the enclosing class's name.
         */
        data class ReturnProductDto(
            val enrichments: Enrichments? = null,
            val products: List<Product>? = null,
            val warningDialog: WarningDialog? = null
        )

        data class CheckDialog(
            val content: String? = null,
            val show: Boolean? = null
        )

        data class Content(
            val heading: String? = null,
            val imageUrl: String? = null,
            val paragraph: List<Paragraph>? = null
        )

        data class Enrichments(
            val questions: List<Question>? = null
        )

        data class ExpiryDate(
            val displayValue: String? = null,
            val value: String? = null
        )

        data class Option(
            val id: Long? = null,
            val isActive: Boolean? = null,
            val option: String? = null
        )

        data class Paragraph(
            val description: String? = null,
            val imageUrl: String? = null,
            val subtext: String? = null
        )

        data class Price(
            val displayValue: String? = null,
            val value: String? = null
        )

        /**
         * Price and expiryDate each pair a display string with a separate raw value string.
         */
        data class Product(
            val checkDialog: CheckDialog? = null,
            val expiryDate: ExpiryDate? = null,
            val id: Long? = null,
            val imageURL: String? = null,
            val name: String? = null,
            val price: Price? = null,
            val tag: String? = null,
            val type: String? = null
        )

        data class Question(
            val id: Long? = null,
            val isActive: Boolean? = null,
            val isRequired: Boolean? = null,
            val options: List<Option>? = null,
            val questionStatement: String? = null,
            val questionType: String? = null
        )

        /**
         * eligibleProductIds uses Long, the same type as Product.id, so entries can be matched
         * against product ids.
         */
        data class WarningDialog(
            val content: Content? = null,
            val eligibleProductIds: List<Long>? = null,
            val show: Boolean? = null
        )
    }
}
