/*
 * Runs the OTP screen over its own ReduxStore. View inputs are checked against the current state
 * and dispatched as OtpActions, and the middleware bound in init turns them into server calls and
 * timer ticks. One main-thread subscription turns Tick into the countdown text and Verified into a
 * one-shot OtpResult. Subscriptions made through addSubscription belong to the store, while the
 * methods that return a Disposable leave it to the caller.
 */
package com.brabevex.android.login.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brabevex.android.login.userlogin.SingleEvents
import com.brabevex.android.redux.CombinedReducer
import com.brabevex.android.redux.EffectMiddleware
import com.brabevex.android.redux.ReduxStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Locale

/**
 * The OTP screen's dispatcher over its own store: the screen's actions reduced by [reducer], the
 * effects' answers by the middleware's reducer.
 */
class OtpStore(reducer: OtpReducer, middleware: EffectMiddleware<OtpState>) :
    OtpDispatcher(ReduxStore(OtpState(), CombinedReducer(reducer, middleware.reducer))) {

    /**
     * Set only from the Verified action in init.
     */
    override val result = SingleEvents<OtpResult>()

    /**
     * Declared as LiveData but created mutable; only the init subscription casts it and writes to
     * it.
     */
    override val timer: LiveData<String> = MutableLiveData()

    init {
        // result and timer are declared above this block, so both exist before any action can
        // reach the subscription below.
        addSubscription(middleware.bind(store))
        // Locale.ROOT keeps the digits ASCII; Tick(7) shows "Resend OTP in 00:07".
        addSubscription(store.actionAsObservable.observeOn(AndroidSchedulers.mainThread()).subscribe { action ->
            when (action) {
                is OtpAction.Tick -> (timer as MutableLiveData).value =
                    String.format(Locale.ROOT, "Resend OTP in 00:%02d", action.secondsLeft)
                is OtpAction.Verified -> result.value = OtpResult(action.type, action.extras)
            }
        })
    }

    /**
     * A getter, so each filter reads the state at the moment of the click.
     */
    private val state get() = store.currentState()

    /** Sends the first OTP once; a recreated screen keeps the one it has. */
    override fun init(type: String?, account: String?, userId: String?) {
        // isSent or isLoading means an OTP was already asked for, so a second init call sends
        // nothing.
        if (!state.isSent && !state.isLoading) store.dispatch(OtpAction.Init(type, account, userId))
    }

    override fun bindResendClicks(clicks: Observable<Any>) {
        // Clicks during the countdown or while a send is in flight are dropped, because
        // isResendVisible needs isSent, no loading and secondsLeft at 0.
        addSubscription(clicks.observeOn(AndroidSchedulers.mainThread()).filter { state.isResendVisible }
            .subscribe { store.dispatch(OtpAction.Resend) })
    }

    /**
     * The filter drops clicks until exactly OTP_LENGTH (4) characters are typed and nothing is
     * loading; Verify then carries the state's type, account and user ID with the typed OTP.
     */
    override fun bindVerifyClicks(clicks: Observable<Any>): Disposable =
        clicks.observeOn(AndroidSchedulers.mainThread()).filter { state.isVerifyEnabled }
            .subscribe { state.let { s -> store.dispatch(OtpAction.Verify(s.type, s.account, s.userId, s.typedOtp)) } }

    /**
     * Only stores the SMS OTP in state.otp for the view to fill in; it neither sets typedOtp nor
     * starts a verify.
     */
    override fun bindOtpReceived(otps: Observable<String>): Disposable =
        otps.observeOn(AndroidSchedulers.mainThread()).subscribe { store.dispatch(OtpAction.OtpReceived(it)) }

    /**
     * Hands the caller each Sent message, either the server's or the fallback that names the
     * account.
     */
    override fun bindResultHandler(handler: Consumer<String>): Disposable =
        store.actionAsObservable.ofType(OtpAction.Sent::class.java).map { it.message }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(handler)

    /**
     * Not moved to the main thread, so the dispatch runs on whichever thread emits the text.
     */
    override fun bindOtpInput(otps: Observable<CharSequence>): Disposable =
        otps.subscribe { store.dispatch(OtpAction.OtpTyped(it.toString())) }
}
