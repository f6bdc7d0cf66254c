package com.brabevex.zenith.subscription.main

// Default item key: no key for any item
val itemKeyNull: (Any?) -> Nothing? = { null }
