package com.brabevex.android.redux

/** The state the holders' dispatchers keep (DispatcherHolder). */
interface State : ReduxState
