package com.brabevex.android.login.otp

import androidx.lifecycle.LiveData
import com.brabevex.android.redux.Dispatcher
import com.brabevex.android.redux.Store
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** What the OTP screen binds: its inputs in; the state, the timer text, the messages and the verified result out. */
abstract class OtpDispatcher(store: Store<OtpState>) : Dispatcher<OtpState, OtpState>(store, { it }) {

    abstract val result: LiveData<OtpResult>

    abstract val timer: LiveData<String>

    abstract fun init(type: String?, account: String?, userId: String?)

    abstract fun bindResendClicks(clicks: Observable<Any>)

    abstract fun bindVerifyClicks(clicks: Observable<Any>): Disposable

    abstract fun bindOtpReceived(otps: Observable<String>): Disposable

    abstract fun bindResultHandler(handler: Consumer<String>): Disposable

    abstract fun bindOtpInput(otps: Observable<CharSequence>): Disposable
}
