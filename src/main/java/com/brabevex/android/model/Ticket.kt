package com.brabevex.android.model

/**
 * A support ticket as the rating screen files it.
 */
class Ticket {
    var description: String? = null
}
