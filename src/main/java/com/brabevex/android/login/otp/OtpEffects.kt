package com.brabevex.android.login.otp

import android.os.Bundle
import android.os.Parcelable
import com.brabevex.android.login.userlogin.LoginEffects
import com.brabevex.android.redux.Action
import com.brabevex.android.redux.Effect
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/** The OTP screen's effects: sending the OTP (first and again), the resend timer, and checking the OTP. */
object OtpEffects {
    const val RESEND_SECONDS = 30L

    @JvmStatic
    fun create(): List<Effect<OtpState>> = listOf(send(), timer(), verify())

    /** On the screen's start and each resend: POST v1/users/otp/send. */
    private fun send() = Effect<OtpState> { actions, state ->
        actions.filter { it is OtpAction.Init || it is OtpAction.Resend }.switchMap {
            val s = state()
            LoginEffects.service()
                .sendOtp(mapOf("type" to s.type, "account" to s.account, "user_id" to s.userId))
                .map<Action> { OtpAction.Sent(it.data?.message ?: "OTP sent to ${s.account}") }
                .toObservable()
                .subscribeOn(Schedulers.io())
                .onErrorReturn { OtpAction.Failed(LoginEffects.message(it)) }
        }
    }

    /** Counts down from each sent OTP until it may be sent again. */
    private fun timer() = Effect<OtpState> { actions, _ ->
        actions.ofType(OtpAction.Sent::class.java).switchMap {
            Observable.intervalRange(1, RESEND_SECONDS, 1, 1, TimeUnit.SECONDS)
                .map<Action> { OtpAction.Tick(RESEND_SECONDS - it) }
        }
    }

    /**
     * POST v1/users/otp/verify. A login answers the user (extras "user", "type"), a password reset
     * its token ("reset_token"); a wrong OTP answers the server's message.
     */
    private fun verify() = Effect<OtpState> { actions, _ ->
        actions.ofType(OtpAction.Verify::class.java).concatMap { verify ->
            LoginEffects.service()
                .verifyOtp(mapOf("type" to verify.type, "account" to verify.account, "user_id" to verify.userId, "otp" to verify.otp))
                .map<Action> { envelope ->
                    val extras = Bundle()
                    envelope.data?.user?.let {
                        extras.putParcelable("user", it as Parcelable)
                        extras.putString("type", "otp")
                    }
                    envelope.data?.resetToken?.let { extras.putString("reset_token", it) }
                    OtpAction.Verified(verify.type.orEmpty(), extras)
                }
                .toObservable()
                .subscribeOn(Schedulers.io())
                .onErrorReturn { OtpAction.Failed(LoginEffects.message(it)) }
        }
    }
}
