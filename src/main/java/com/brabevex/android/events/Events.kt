package com.brabevex.android.events

private const val EVENT_INITIATE_CHECKOUT = "fb_initiate_checkout"
private const val KEY_OS_LEVEL_DARK_MODE_ENABLED = "os_level_dark_mode_enabled"
private const val KEY_HAS_UNLMTD_SUBSCRIPTION = "has_unlmtd_subscription"
private const val KEY_HAS_ACTIVE_UNLMTD_SUBSCRIPTION = "has_active_unlmtd_subscription"
private const val KEY_PAYMENT_PLAN_ID = "payment_plan_id"
private const val KEY_PAYMENT_PLAN_CONFIG_ID = "payment_plan_config_id"
private const val TAG = "Brabevex-analytics"
private const val FB_EVENT_KEY_SCREEN_NAME = "screen_name"
private const val KEY_ANDROID_SDK_VERSION = "android_sdk_version"
