package com.brabevex.android.addon.data

/** A city's add-ons as GET v1/cms/addons lists them (a bare array). */
class AddOnResponse : ArrayList<AddOn>() {
    val addOns: List<AddOn> get() = this
}
