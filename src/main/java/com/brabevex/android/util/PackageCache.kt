package com.brabevex.android.util

import com.brabevex.android.model.CI.CIPackage

/** The packages last shown on the package page, by id, for the screens opened from it. */
object PackageCache {
    private val packages = LinkedHashMap<Int, CIPackage>()

    @JvmStatic
    fun put(pkg: CIPackage) {
        pkg.id?.let { packages[it] = pkg }
    }

    @JvmStatic
    fun get(id: Int?): CIPackage? = packages[id]
}
