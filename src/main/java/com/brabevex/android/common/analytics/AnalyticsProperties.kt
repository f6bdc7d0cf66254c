package com.brabevex.android.common.analytics

/** Properties the older screens attach to an analytics event. */
class AnalyticsProperties : HashMap<String, Any?>()
