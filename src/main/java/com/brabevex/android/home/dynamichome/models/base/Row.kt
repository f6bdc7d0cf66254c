package com.brabevex.android.home.dynamichome.models.base

/**
 * One row of the dynamic home; its "type" picks the subclass (see TypeRegistry).
 */
abstract class Row {
    abstract val type: String
}

/**
 * A row with a single cta and its events.
 */
abstract class DefaultRow : Row() {
    abstract val cta: String?
    abstract val event: List<Event>?
}

/**
 * A row holding a list of rows, each with its own cta.
 */
abstract class CollectionRow : Row() {
    abstract val list: List<DefaultRow>?
}
