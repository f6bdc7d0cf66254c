package com.brabevex.android.login.userlogin

import com.brabevex.android.login.otp.OtpReducer
import com.brabevex.android.redux.Action
import com.brabevex.android.redux.CombinedReducer
import com.brabevex.android.redux.EffectMiddleware
import com.brabevex.android.redux.Reducer
import com.brabevex.android.util.SessionManager

/**
 * The login store the phone-update screen gets from LoginDispatchHolder: the login reducer combined with the
 * answers' reducer of [middleware] (LoginReducers.reducer), running the login effects. The OTP reducer is the
 * OTP screen's (OtpActivity keeps its own store): no action of this store reaches an OTP step.
 * A number saved on the server is kept as the session user's.
 */
class LoginStore(login: LoginReducer, @Suppress("UNUSED_PARAMETER") otp: OtpReducer, middleware: EffectMiddleware<LoginState>) :
    LoginDispatcherImpl(middleware, CombinedReducer(login, middleware.reducer)) {
    init {
        addSubscription(store.actionAsObservable.ofType(LoginAction.PhoneUpdated::class.java)
            .subscribe { SessionManager.getInstance().saveUser(it.user) })
    }
}

/** Reduces the phone update: the number typed (with its check), the call in flight and its answer. */
object LoginReducers {
    @JvmField
    val reducer: Reducer<LoginState> = object : Reducer<LoginState> {
        override fun reduce(state: LoginState, action: Action): LoginState = when (action) {
            is LoginAction.PhoneChanged -> state.copy(
                phone = action.phone,
                signUpPhoneError = if (action.phone.isEmpty() || LoginChecks.isPhone(action.phone)) null else "Please enter a valid 10 digit phone number",
                error = null
            )
            is LoginAction.UpdatePhone -> state.copy(isSaving = true, error = null)
            is LoginAction.PhoneUpdated -> state.copy(isSaving = false, error = null)
            else -> state
        }
    }
}

/** What the phone-update screen is told: Done opens the phone-number picker (the field focused while empty). */
enum class UpdatePhoneEvent { Done }
