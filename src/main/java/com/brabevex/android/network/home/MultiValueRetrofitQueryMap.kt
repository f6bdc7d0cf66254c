package com.brabevex.android.network.home

import java.util.AbstractMap
import java.util.AbstractSet

/**
 * A @QueryMap whose keys may repeat: each value of a key's list is its own entry, so
 * {"filters[color]": ["red", "blue"]} is sent as filters[color]=red&filters[color]=blue.
 */
class MultiValueRetrofitQueryMap(map: Map<String, List<String>>) : AbstractMap<String, String>() {
    private val entryList: MutableList<MutableMap.MutableEntry<String, String>> =
        map.flatMap { (key, values) -> values.map { AbstractMap.SimpleEntry(key, it) } }.toMutableList()

    override val entries: MutableSet<MutableMap.MutableEntry<String, String>> =
        object : AbstractSet<MutableMap.MutableEntry<String, String>>() {
            override val size: Int get() = entryList.size
            override fun iterator(): MutableIterator<MutableMap.MutableEntry<String, String>> = entryList.iterator()
        }
}
