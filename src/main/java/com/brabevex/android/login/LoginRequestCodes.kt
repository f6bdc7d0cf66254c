package com.brabevex.android.login

/** Request codes of the older login screens' pickers (Google's phone and email hint pickers). */
object LoginRequestCodes {
    object RequestCodes {
        @JvmStatic
        fun phoneHint(): Int = 1011

        @JvmStatic
        fun emailHint(): Int = 1012
    }
}
