/*
 * Declares a callback for named events with optional parameters and a per-event routing flag.
 */
package com.brabevex.vittie.ui.listener

import java.util.HashMap

interface VittieEventListener {
    fun onNewEvent(name: String, params: HashMap<String, Any>?, shouldSendToSingular: Boolean)
}
