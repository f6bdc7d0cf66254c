package com.brabevex.android.login.userlogin

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Where a login or onboarding screen goes next: each NavigationEvent is handed to the observer
 * once, so a screen whose view comes back (back stack, recreation) does not navigate again.
 */
class LoginNavigation : SingleEvents<LoginNavigation.NavigationEvent>() {

    /** A step to take: its type ("TYPE_LOGIN", "PASSWORD_LOGIN", …) and the extras the next screen reads. */
    class NavigationEvent(val type: String, val payload: Bundle? = null) {
        /** The payload under the name the onboarding screens read. */
        val extras: Bundle? get() = payload

        /** The type under the name the update-password screen reads. */
        val action: String get() = type

        fun type(): String = type
    }
}

/** A LiveData that hands each value to its observer once; a later observer sees only later values. */
open class SingleEvents<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}

/** Which form the login screen shows. */
enum class TransitionState { Login, Signup }

/** Which account picker the login screen opens. */
enum class HintEvent { Email, Phone }
