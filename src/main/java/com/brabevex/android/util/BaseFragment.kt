package com.brabevex.android.util

/** The older fragments' base under the name the login screen imports: one class, ui.fragment.BaseFragment. */
typealias BaseFragment = com.brabevex.android.ui.fragment.BaseFragment
