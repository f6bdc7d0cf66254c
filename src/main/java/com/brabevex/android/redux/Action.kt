package com.brabevex.android.redux

/** What a store is given to reduce. */
interface Action
