/*
 * Shared key string constant; JvmName exposes it to Java as PlpActivityKt.
 */
@file:JvmName("PlpActivityKt")

package com.brabevex.android.home

const val SUB_CATEGORY = "sub_category"
