@file:JvmName("RegistrationResolvers")

package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.FilesItem

// The Kotlin names of the two list helpers that RegistrationStatusMapperKt keeps (both call forms
// the screens use).

/** Rejection reasons as bulleted lines ("•Blurry\n•Expired\n"); "" for none. */
fun listReolver(list: List<String>?): String = RegistrationStatusMapperKt.listReolver(list)

@JvmName("listReolverOf")
fun List<String>?.listReolver(): String = RegistrationStatusMapperKt.listReolver(this)

/** The document URL of each file. */
fun urlResolver(list: List<FilesItem>?): List<String> = RegistrationStatusMapperKt.urlResolver(list)

@JvmName("urlResolverOf")
fun List<FilesItem>?.urlResolver(): List<String> = RegistrationStatusMapperKt.urlResolver(this)
