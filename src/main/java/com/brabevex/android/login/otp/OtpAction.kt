package com.brabevex.android.login.otp

import android.os.Bundle
import com.brabevex.android.redux.Action

/** What the OTP screen does and what the server answers. */
sealed class OtpAction : Action {
    /** The OTP's purpose (TYPE_LOGIN, TYPE_SIGNUP, TYPE_RESETPASSWORD, TYPE_VERIFY_PHONE, TYPE_VERIFY_EMAIL), its account and user. */
    data class Init(val type: String?, val account: String?, val userId: String?) : OtpAction()
    object Resend : OtpAction()
    data class OtpTyped(val otp: String) : OtpAction()
    data class OtpReceived(val otp: String) : OtpAction()
    data class Verify(val type: String?, val account: String?, val userId: String?, val otp: String) : OtpAction()

    data class Sent(val message: String) : OtpAction()
    data class Tick(val secondsLeft: Long) : OtpAction()
    data class Verified(val type: String, val extras: Bundle) : OtpAction()
    data class Failed(val message: String) : OtpAction()
}
