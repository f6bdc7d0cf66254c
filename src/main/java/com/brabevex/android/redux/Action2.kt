package com.brabevex.android.redux

/** The later actions' name: every Action2 goes through the same stores as an Action. */
interface Action2 : Action
