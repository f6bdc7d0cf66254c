/*
 * Immutable data classes that model returnable products, optional question enrichments and an
 * optional warning dialog; they hold state only, with generated equality, copy and toString.
 */
package com.brabevex.android.returns.models

/**
 * The outer class has no members; its companion nests a distinct ReturnProductData type, reached
 * as ReturnProductData.Companion.ReturnProductData.
 */
class ReturnProductData() {

    companion object {

        /**
         * Only products is required; enrichments and warningDialog default to null when omitted.
         */
        data class ReturnProductData(
            val enrichments: Enrichments? = null,
            val products: List<Product>,
            val warningDialog: WarningDialog? = null
        )

        data class WarningDialog(
            val content: Content? = null,
            val eligibleProductIds: List<Long>? = null,
            val show: Boolean? = null
        )

        data class Content(
            val heading: String? = null,
            val imageUrl: String? = null,
            val paragraph: List<Paragraph>? = null
        )

        data class Paragraph(
            val description: String? = null,
            val imageUrl: String? = null,
            val subtext: String? = null,
        )

        data class Enrichments(
            val questions: List<Question>
        )

        data class Question(
            val id: Long,
            val isActive: Boolean,
            val isRequired: Boolean,
            val options: List<Option>,
            val questionStatement: String,
            val questionType: String
        )

        data class Option(
            val id: Long,
            val isActive: Boolean,
            val option: String
        )

        /**
         * price is nullable but has no default, so callers must pass it, even as null.
         */
        data class Product(
            val checkDialog: CheckDialog? = null,
            val expiryDate: ExpiryDate? = null,
            val id: Long,
            val imageURL: String,
            val name: String,
            val price: Price?,
            val tag: String,
            val type: String
        )

        data class CheckDialog(
            val content: String,
            val show: Boolean
        )

        data class ExpiryDate(
            val displayValue: String,
            val value: String
        )

        /**
         * Like ExpiryDate, Price keeps value as a string beside displayValue; nothing here parses
         * either.
         */
        data class Price(
            val displayValue: String,
            val value: String
        )
    }

}
