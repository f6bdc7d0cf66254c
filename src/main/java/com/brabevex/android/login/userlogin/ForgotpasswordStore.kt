/*
 * Runs the forgot-password form. Text changes update the account and its format error, and a reset
 * click with a valid account dispatches CheckAccount. The shared checkAccount effect answers
 * AccountChecked, which both parts read: the reducer shows an error for an unknown account, while
 * this store navigates to the OTP step for a registered one.
 */
package com.brabevex.android.login.userlogin

import android.os.Bundle
import com.brabevex.android.redux.Action
import com.brabevex.android.redux.EffectMiddleware
import com.brabevex.android.redux.Reducer
import com.brabevex.android.redux.ReduxStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

/**
 * The forgot-password screen's dispatcher: checks that the account exists, then sends the user to
 * OtpActivity (type TYPE_RESETPASSWORD), whose verified OTP answers the reset token.
 */
class ForgotpasswordStore private constructor(middleware: EffectMiddleware<ForgotpasswordState>) :
    ForgotpasswordViewModel(ReduxStore(ForgotpasswordState(), middleware.reducer)) {

    /**
     * The account check is the only effect; ForgotpasswordReducer goes to the middleware, whose
     * reducer is the store's only reducer.
     */
    constructor() : this(EffectMiddleware(listOf(LoginEffects.checkAccount()), ForgotpasswordReducer))

    override val navigation = LoginNavigation()

    init {
        addSubscription(middleware.bind(store))
        // Unregistered accounts are left to the reducer's error message, and hasPassword plays no
        // part here.
        addSubscription(store.actionAsObservable.ofType(LoginAction.AccountChecked::class.java)
            .filter { it.registered }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                navigation.value = LoginNavigation.NavigationEvent("TYPE_FORGOT_PASSWORD", Bundle().apply {
                    putString("type", "TYPE_RESETPASSWORD")
                    // The account is the one the check was made for, already normalised by
                    // LoginChecks.account.
                    putString("account", it.account)
                })
            })
    }

    override fun bindEmailOrPhone(changes: Observable<CharSequence>) {
        // Every change dispatches at once, on whichever thread emits it.
        addSubscription(changes.subscribe { store.dispatch(LoginAction.EmailOrPhoneChanged(it.toString())) })
    }

    override fun bindResetClicks(clicks: Observable<Any>) {
        addSubscription(clicks.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val state = store.currentState()
            // The account is normalised before the check, and a click while loading or with an
            // invalid entry does nothing.
            if (state.isResetEnabled) store.dispatch(LoginAction.CheckAccount(LoginChecks.account(state.emailOrPhone)))
        })
    }
}

/** The forgot-password form's reducer. */
object ForgotpasswordReducer : Reducer<ForgotpasswordState> {
    /**
     * An empty field shows no format error, and any edit clears the server error. AccountChecked
     * with registered false sets "No account found for …", which the store's filter does not
     * navigate on.
     */
    override fun reduce(state: ForgotpasswordState, action: Action): ForgotpasswordState = when (action) {
        is LoginAction.EmailOrPhoneChanged -> state.copy(
            emailOrPhone = action.text,
            emailOrPhoneError = if (action.text.isEmpty() || LoginChecks.isPhone(action.text) || LoginChecks.isEmail(action.text)) null
            else "Please enter a valid phone number or email",
            errorMessage = null
        )
        is LoginAction.CheckAccount -> state.copy(isLoading = true, errorMessage = null)
        is LoginAction.AccountChecked -> state.copy(
            isLoading = false,
            errorMessage = if (action.registered) null else "No account found for ${action.account}"
        )
        is LoginAction.Failed -> state.copy(isLoading = false, errorMessage = action.message)
        else -> state
    }
}
