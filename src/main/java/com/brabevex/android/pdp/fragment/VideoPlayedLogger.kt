package com.brabevex.android.pdp.fragment

import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlin.jvm.internal.Ref

// Logs the selected configuration options when the widget video is played
internal fun PdpMainFragment.logVideoPlayed(configData: Ref.ObjectRef<ProductConfigSelectorData>) {
    (activity as? PdpActivity)?.logEvent(
        "Product Detail Page",
        "PDP Widget Video Played",
        hashMapOf(
            "size" to getConfigurationSelectedOptionValue(configData.element, "size"),
            "storage" to getConfigurationSelectedOptionValue(configData.element, "storage"),
            "primary_material" to getConfigurationSelectedOptionValue(configData.element, "primary_material"),
            "finish" to getConfigurationSelectedOptionValue(configData.element, "finish"),
            "seating_capacity" to getConfigurationSelectedOptionValue(configData.element, "seating_capacity"),
            "config_type" to getConfigurationSelectedOptionValue(configData.element, "config_type"),
            "upholstery" to getConfigurationSelectedOptionValue(configData.element, "upholystery"),
            "color" to getConfigurationSelectedOptionValue(configData.element, "color")
        )
    )
}
