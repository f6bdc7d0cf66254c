package com.brabevex.android.component

/**
 * Holder of the free-text "Others" answer of a question. It is mutable and kept across selection
 * changes, so text typed earlier survives when the selected options change.
 */
class OthersAnswerString(var string: String)
