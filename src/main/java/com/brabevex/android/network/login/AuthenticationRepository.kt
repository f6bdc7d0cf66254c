/*
 * Passes OTP request, OTP submission, registration and logout calls on to an
 * AuthenticationService. The first three return the Retrofit Response as is, so callers must check
 * its status and body themselves. Logout goes through the inherited execute helper and returns a
 * DataWrapper instead. One instance is kept per process through getInstance.
 */
package com.brabevex.android.network.login

import com.brabevex.android.network.login.model.OtpRequest
import com.brabevex.android.network.login.model.OtpResponse
import com.brabevex.android.network.login.model.OtpSubmit
import com.brabevex.android.network.login.model.OtpSubmitResponse
import com.brabevex.android.network.login.model.RegisterRequest
import com.brabevex.android.network.meta.GhostUserDto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import retrofit2.Response

class AuthenticationRepository private constructor(private val authService: AuthenticationService) : BaseNetworkDataSource() {

    suspend fun getOtp(emailOrPhone: String): Response<OtpResponse> {
        return authService.requestOtp(OtpRequest(emailOrPhone))
    }

    suspend fun submitOtp(emailOrPhone: String, otp: String): Response<OtpSubmitResponse> {
        return authService.submitOtp(OtpSubmit(emailOrPhone, otp))
    }

    suspend fun signUpUser(email: String, phone: String, name: String): Response<OtpSubmitResponse> {
        return authService.registerUser(RegisterRequest(email, phone, name))
    }

    /**
     * This is the only call here wrapped by execute, so its result type differs from the other
     * three.
     */
    suspend fun logoutUser(): DataWrapper<GhostUserDto> {
        return execute {
            authService.logoutUser()
        }
    }

    companion object {
        /**
         * Volatile so that an instance written inside the lock is seen by threads that read it
         * without locking.
         */
        @Volatile
        private var instance: AuthenticationRepository? = null

        @JvmStatic
        fun getInstance(authService: AuthenticationService): AuthenticationRepository {
            // Double-checked locking: the first read skips the lock once an instance exists. The
            // second check inside synchronized stops two threads from both building one. An
            // authService passed after the first call is ignored.
            return instance
                ?: synchronized(this) {
                    instance
                        ?: AuthenticationRepository(
                            authService,
                        )
                            .also { instance = it }
                }
        }
    }
}
