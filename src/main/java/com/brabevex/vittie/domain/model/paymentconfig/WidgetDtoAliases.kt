package com.brabevex.vittie.domain.model.paymentconfig

// The domain copies of the autopay widgets carry these parts as the network models have them.
typealias ConsentWidget = com.brabevex.android.network.cart.ConsentWidgetDto
typealias OffersWidget = com.brabevex.android.network.cart.OffersWidgetDto
typealias NotSelectedState = com.brabevex.vittie.network.model.NotSelectedStateDto
typealias DescriptionItem = com.brabevex.vittie.network.model.DescriptionItemDto
