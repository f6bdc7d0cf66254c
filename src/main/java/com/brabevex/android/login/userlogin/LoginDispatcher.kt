package com.brabevex.android.login.userlogin

import androidx.lifecycle.LiveData
import com.brabevex.android.redux.Dispatcher
import com.brabevex.android.redux.Store
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * What the older login screens (login / sign-up, password login, set and update password) bind
 * their views to: their inputs go in, the state, the navigation and the pickers to open come out.
 */
abstract class LoginDispatcher(store: Store<LoginState>) : Dispatcher<LoginState, LoginState>(store, { it }) {

    val navigation = LoginNavigation()

    fun navigation(): LoginNavigation = navigation

    fun navigationEvents(): LiveData<LoginNavigation.NavigationEvent> = navigation

    abstract fun transitionStates(): LiveData<TransitionState>

    abstract fun hintEvents(): LiveData<HintEvent>

    // login / sign-up
    abstract fun loginClicks(clicks: Observable<Any>)

    abstract fun signupClicks(clicks: Observable<Any>)

    abstract fun loginToggleClicks(clicks: Observable<Any>)

    abstract fun signUpToggleClicks(clicks: Observable<Any>)

    abstract fun nameFieldClicks(clicks: Observable<Any>)

    abstract fun emailOrPhoneClicks(clicks: Observable<Any>)

    abstract fun phoneFocusChanges(focusChanges: Observable<Boolean>, forcedFocus: Observable<Boolean>)

    abstract fun emailOrPhoneTextChanges(changes: Observable<CharSequence>): Disposable

    abstract fun signupTextChanges(
        name: Observable<CharSequence>,
        email: Observable<CharSequence>,
        phone: Observable<CharSequence>
    ): Disposable

    abstract fun socialLogin(accessToken: AccessToken, type: String)

    abstract fun socialLogin(account: GoogleSignInAccount?, type: String)

    // password login
    abstract fun loadAccount(account: String?)

    abstract fun bindCredentials(account: Observable<CharSequence>, password: Observable<CharSequence>): Disposable

    abstract fun onEmailLoginClicks(clicks: Observable<Any>)

    abstract fun onForgotPasswordClicks(clicks: Observable<Any>)

    abstract fun onOtpLoginClicks(clicks: Observable<Any>)

    // set password (after a forgotten one)
    abstract fun setResetToken(resetToken: String)

    abstract fun onPasswordChanged(password: Observable<CharSequence>, confirmPassword: Observable<CharSequence>)

    abstract fun onSubmitClicks(clicks: Observable<Any>)

    // update password (after sign-up)
    abstract fun bindPasswordChanges(password: Observable<CharSequence>)

    abstract fun bindSetPasswordClicks(clicks: Observable<Any>)

    // update phone (a user without a number): Done opens the number picker when the empty field gets focus
    private val phoneEvents = SingleEvents<UpdatePhoneEvent>()

    fun state(): LiveData<UpdatePhoneEvent> = phoneEvents

    fun onPhoneTextChanges(changes: Observable<CharSequence>) =
        addSubscription(changes.subscribe { store.dispatch(LoginAction.PhoneChanged(it.toString())) })

    fun onPhoneFocusChanges(focusChanges: Observable<Boolean>) =
        addSubscription(focusChanges.filter { it && store.currentState().phone.isEmpty() }.subscribe { phoneEvents.value = UpdatePhoneEvent.Done })

    fun onSetPhoneClicks(clicks: Observable<Any>) = addSubscription(clicks.subscribe {
        store.currentState().takeIf { it.isSetPhoneEnabled() }?.let { store.dispatch(LoginAction.UpdatePhone(LoginChecks.phoneDigits(it.phone))) }
    })
}
