/*
 * Implements the login dispatcher over a ReduxStore of LoginState. Each bind method subscribes to
 * a view stream and reads the current state on each event. It then dispatches a request,
 * dispatches a local Invalid, or moves the screen on directly. The effects bound in init run the
 * requests, and a main-thread subscription to every action turns successful answers into
 * navigation events. Transitions and hints are screen-only LiveData that never touch the store.
 */
package com.brabevex.android.login.userlogin

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brabevex.android.redux.EffectMiddleware
import com.brabevex.android.redux.Reducer
import com.brabevex.android.redux.ReduxStore
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The login screens' dispatcher under the names the password screens ask for. */
typealias LoginViewModel = LoginDispatcherImpl
/**
 * Both aliases name the same class, so the password screens get the full dispatcher.
 */
typealias SetPasswordDispatcher = LoginDispatcherImpl

/**
 * The login screens' dispatcher: a store of LoginState whose calls run as LoginEffects; each
 * answer that moves the user on becomes a navigation event.
 */
open class LoginDispatcherImpl protected constructor(middleware: EffectMiddleware<LoginState>, reducer: Reducer<LoginState> = middleware.reducer) :
    LoginDispatcher(ReduxStore(LoginState(), reducer)) {

    /**
     * Uses every LoginEffects effect with LoginReducer; the protected constructor's reducer
     * defaults to the middleware's, and a subclass may pass another.
     */
    constructor() : this(EffectMiddleware(LoginEffects.create(), LoginReducer()))

    /**
     * Plain MutableLiveData, so a new observer still gets the latest login/sign-up toggle.
     */
    private val transitions = MutableLiveData<TransitionState>()
    private val hints = SingleEvents<HintEvent>()

    init {
        addSubscription(middleware.bind(store))
        // Moved to the main thread because LiveData.value may only be set there.
        addSubscription(store.actionAsObservable.observeOn(AndroidSchedulers.mainThread()).subscribe { navigateOn(it) })
    }

    /**
     * A getter, not a cached copy: each read returns the store's current state.
     */
    private val state get() = store.currentState()

    private fun navigateOn(action: Any) {
        when (action) {
            is LoginAction.AccountChecked -> when {
                // An account with a password goes to password login whatever registered says; a
                // registered account without one gets the OTP login; with neither flag, the screen
                // stays where it is.
                action.hasPassword -> navigate("PASSWORD_LOGIN", Bundle().apply { putString("account", action.account) })
                action.registered -> navigate("TYPE_LOGIN", otpExtras("TYPE_LOGIN", action.account))
            }
            is LoginAction.LoggedIn -> navigate(
                if (action.type == "password") "PASSWORD_LOGIN" else "SOCIAL_LOGIN",
                Bundle().apply {
                    // User is cast to Parcelable to go into the Bundle.
                    putParcelable("user", action.user as Parcelable)
                    putString("type", action.type)
                })
            is LoginAction.SignedUp -> navigate("TYPE_SIGNUP", otpExtras("TYPE_SIGNUP", action.account).apply {
                // The new user's ID as text, or null when the user has none.
                putString("user_id", action.user.id?.toString())
                putParcelable("user", action.user as Parcelable)
            })
            is LoginAction.PasswordReset, is LoginAction.PasswordSet -> navigate("TYPE_FORGOT_PASSWORD", Bundle())
            is LoginAction.PhoneUpdated -> navigate("PHONE_UPDATED", Bundle().apply { putParcelable("user", action.user as Parcelable) })
        }
    }

    private fun navigate(type: String, payload: Bundle) {
        // Each event replaces the previous value; every caller here is already on the main thread.
        navigation.value = LoginNavigation.NavigationEvent(type, payload)
    }

    /** What OtpActivity reads: the OTP's purpose and the account it goes to. */
    private fun otpExtras(type: String, account: String) = Bundle().apply {
        putString("type", type)
        putString("account", account)
    }

    private fun bind(clicks: Observable<Any>, onClick: () -> Unit) {
        // Every click handler runs on the main thread, where it reads state and may set LiveData.
        addSubscription(clicks.observeOn(AndroidSchedulers.mainThread()).subscribe { onClick() })
    }

    override fun transitionStates(): LiveData<TransitionState> = transitions

    override fun hintEvents(): LiveData<HintEvent> = hints

    override fun loginClicks(clicks: Observable<Any>) = bind(clicks) {
        // Dispatches only while isLoginEnabled holds, with the normalised account; navigateOn
        // handles the answer.
        if (state.isLoginEnabled) store.dispatch(LoginAction.CheckAccount(LoginChecks.account(state.emailOrPhone)))
    }

    override fun signupClicks(clicks: Observable<Any>) = bind(clicks) {
        val s = state
        // Name and email are trimmed and the phone cut to its digits; the same digits come back as
        // SignedUp.account for the OTP.
        if (s.isSignupEnabled) store.dispatch(LoginAction.Signup(s.name.trim(), s.email.trim(), LoginChecks.phoneDigits(s.phone)))
    }

    override fun loginToggleClicks(clicks: Observable<Any>) = bind(clicks) { transitions.value = TransitionState.Login }

    override fun signUpToggleClicks(clicks: Observable<Any>) = bind(clicks) { transitions.value = TransitionState.Signup }

    override fun nameFieldClicks(clicks: Observable<Any>) = bind(clicks) {
        // Only an empty name field raises the Email hint.
        if (state.name.isEmpty()) hints.value = HintEvent.Email
    }

    override fun emailOrPhoneClicks(clicks: Observable<Any>) = bind(clicks) {
        // Only an empty email-or-phone field raises the Phone hint.
        if (state.emailOrPhone.isEmpty()) hints.value = HintEvent.Phone
    }

    override fun phoneFocusChanges(focusChanges: Observable<Boolean>, forcedFocus: Observable<Boolean>) {
        // The forced-focus stream lets the screen ask for the phone hint without a real focus
        // change; both streams pass only focus gained while the phone is empty.
        addSubscription(Observable.merge(focusChanges, forcedFocus)
            .filter { it && state.phone.isEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hints.value = HintEvent.Phone })
    }

    override fun emailOrPhoneTextChanges(changes: Observable<CharSequence>): Disposable =
        changes.subscribe { store.dispatch(LoginAction.EmailOrPhoneChanged(it.toString())) }

    /**
     * combineLatest dispatches only after all three fields have emitted once, then on every change
     * with all three current values.
     */
    override fun signupTextChanges(
        name: Observable<CharSequence>,
        email: Observable<CharSequence>,
        phone: Observable<CharSequence>
    ): Disposable = Observable.combineLatest(name, email, phone) { n, e, p -> LoginAction.SignupFieldsChanged(n.toString(), e.toString(), p.toString()) }
        .subscribe { store.dispatch(it) }

    override fun socialLogin(accessToken: AccessToken, type: String) {
        store.dispatch(LoginAction.SocialLogin(type, accessToken.token))
    }

    override fun socialLogin(account: GoogleSignInAccount?, type: String) {
        val token = account?.idToken
        // A missing account or ID token becomes Failed at once, so no call is made.
        store.dispatch(if (token == null) LoginAction.Failed("Google sign-in failed. Please try again.") else LoginAction.SocialLogin(type, token))
    }

    override fun loadAccount(account: String?) {
        store.dispatch(LoginAction.AccountLoaded(account))
    }

    /**
     * An account change sends a null password; a password change pairs it with the account now in
     * state.
     */
    override fun bindCredentials(account: Observable<CharSequence>, password: Observable<CharSequence>): Disposable =
        Observable.merge(
            account.map { LoginAction.CredentialsChanged(it.toString(), null) },
            password.map { LoginAction.CredentialsChanged(state.emailOrPhone, it.toString()) }
        ).subscribe { store.dispatch(it) }

    override fun onEmailLoginClicks(clicks: Observable<Any>) = bind(clicks) {
        val s = state
        // Dispatches only when emailEnabled holds, with the normalised account and the raw
        // password.
        if (s.emailEnabled) store.dispatch(LoginAction.PasswordLogin(LoginChecks.account(s.emailOrPhone), s.password))
    }

    override fun onForgotPasswordClicks(clicks: Observable<Any>) = bind(clicks) {
        // Navigates whatever the entry is, passing on what LoginChecks.account makes of it.
        navigate("TYPE_FORGOT_PASSWORD", Bundle().apply { putString("account", LoginChecks.account(state.emailOrPhone)) })
    }

    override fun onOtpLoginClicks(clicks: Observable<Any>) = bind(clicks) {
        val s = state
        // A null isPhone gets Invalid; any other value goes straight to the OTP login, with no
        // account check.
        if (s.isPhone != null) navigate("TYPE_LOGIN", otpExtras("TYPE_LOGIN", LoginChecks.account(s.emailOrPhone)))
        else store.dispatch(LoginAction.Invalid("Please enter a valid phone number or email"))
    }

    override fun setResetToken(resetToken: String) {
        store.dispatch(LoginAction.ResetTokenSet(resetToken))
    }

    override fun onPasswordChanged(password: Observable<CharSequence>, confirmPassword: Observable<CharSequence>) {
        // Both fields must emit once before the first dispatch.
        addSubscription(Observable.combineLatest(password, confirmPassword) { p, c -> LoginAction.PasswordsChanged(p.toString(), c.toString()) }
            .subscribe { store.dispatch(it) })
    }

    override fun onSubmitClicks(clicks: Observable<Any>) = bind(clicks) {
        val s = state
        val token = s.resetToken
        // The checks run in order and the first failure wins: no token, then a password
        // LoginChecks.isPassword rejects, then a mismatch; ResetPassword is sent only when all
        // three pass.
        store.dispatch(when {
            token == null -> LoginAction.Invalid("This reset link has expired. Please request a new OTP.")
            !LoginChecks.isPassword(s.password) -> LoginAction.Invalid("Password must be at least ${LoginChecks.MIN_PASSWORD} characters")
            s.password != s.confirmPassword -> LoginAction.Invalid("Passwords do not match")
            else -> LoginAction.ResetPassword(token, s.password)
        })
    }

    override fun bindPasswordChanges(password: Observable<CharSequence>) {
        // Single field, so confirmPassword is always null here.
        addSubscription(password.subscribe { store.dispatch(LoginAction.PasswordsChanged(it.toString(), null)) })
    }

    override fun bindSetPasswordClicks(clicks: Observable<Any>) = bind(clicks) {
        val s = state
        // Only LoginChecks.isPassword gates SetPassword; there is no confirmation check.
        store.dispatch(
            if (LoginChecks.isPassword(s.password)) LoginAction.SetPassword(s.password)
            else LoginAction.Invalid("Password must be at least ${LoginChecks.MIN_PASSWORD} characters")
        )
    }
}
