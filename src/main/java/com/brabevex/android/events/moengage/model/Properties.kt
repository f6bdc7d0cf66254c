package com.brabevex.android.events.moengage.model

/**
 * Event attributes collected for MoEngage before they are copied into the SDK's own Properties.
 */
class Properties : HashMap<String, Any?>()
