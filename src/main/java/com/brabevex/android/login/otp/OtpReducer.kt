/*
 * Splits the OTP screen's state changes over two reducers: OtpReducer takes the screen's own
 * actions, which record input or mark a call as starting, and OtpReducers.reducer takes what the
 * send, timer and verify effects answer, which clear the loading flags. OtpStore passes OtpReducer
 * and the middleware's reducer together to one CombinedReducer.
 */
package com.brabevex.android.login.otp

import com.brabevex.android.redux.Action
import com.brabevex.android.redux.Reducer

/** Reduces what the OTP screen does. */
class OtpReducer : Reducer<OtpState> {
    /**
     * Each call-starting action sets isLoading, which turns isVerifyEnabled off and hides resend
     * until Sent, Verified or Failed clears it; typing clears the last error, an SMS-read OTP does
     * not.
     */
    override fun reduce(state: OtpState, action: Action): OtpState = when (action) {
        is OtpAction.Init -> state.copy(type = action.type, account = action.account, userId = action.userId, isLoading = true)
        is OtpAction.Resend -> state.copy(isLoading = true, error = null)
        is OtpAction.OtpTyped -> state.copy(typedOtp = action.otp, error = null)
        is OtpAction.OtpReceived -> state.copy(otp = action.otp)
        is OtpAction.Verify -> state.copy(isLoading = true, isVerifying = true, error = null)
        else -> state
    }
}

/** Reduces what the server and the timer answer (the effects' results). */
object OtpReducers {
    @JvmField
    val reducer: Reducer<OtpState> = object : Reducer<OtpState> {
        // Sent restarts the countdown at RESEND_SECONDS (30); the timer's intervalRange emits 1 to
        // 30, so Ticks carry 29 down to 0, and at 0 isResendVisible turns true. Failed also sets
        // isSent, so a failed first send still offers resend once secondsLeft is 0.
        override fun reduce(state: OtpState, action: Action): OtpState = when (action) {
            is OtpAction.Sent -> state.copy(isLoading = false, isSent = true, secondsLeft = OtpEffects.RESEND_SECONDS)
            is OtpAction.Tick -> state.copy(secondsLeft = action.secondsLeft)
            is OtpAction.Verified -> state.copy(isLoading = false, isVerifying = false)
            is OtpAction.Failed -> state.copy(isLoading = false, isVerifying = false, isSent = true, error = action.message)
            else -> state
        }
    }
}
