package com.brabevex.android.redux

/** A store's state. */
interface ReduxState
