package com.brabevex.android.util

import com.brabevex.android.model.CI.CIPackage

/** The packages last shown on the package page, by id, oldest first (the home's recently viewed). */
object PackageCache {
    private val packages = LinkedHashMap<Int, CIPackage>()

    /** Shown again, a package moves to the end. */
    @JvmStatic
    fun put(pkg: CIPackage) {
        pkg.id?.let { packages.remove(it); packages[it] = pkg }
    }

    @JvmStatic
    fun get(id: Int?): CIPackage? = packages[id]

    /** A copy, oldest first. */
    @JvmStatic
    fun getPackages(): ArrayList<CIPackage> = ArrayList(packages.values)
}
