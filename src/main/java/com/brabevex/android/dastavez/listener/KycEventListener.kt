/*
 * Callback receiving named events with their screen name and a parameter map.
 */
package com.brabevex.android.dastavez.listener

import java.util.HashMap

interface KycEventListener {
    fun onNewEvent(screenName: String, name: String, params: HashMap<String, Any?>)
}
