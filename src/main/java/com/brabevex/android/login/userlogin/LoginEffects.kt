package com.brabevex.android.login.userlogin

import com.brabevex.android.model.User
import com.brabevex.android.network.LegacyApi
import com.brabevex.android.redux.Action
import com.brabevex.android.redux.Effect
import com.brabevex.android.redux.ReduxState
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import java.io.IOException

/**
 * The older login's server calls (on the code's host, see LegacyApi), each an effect: a request
 * action goes out, its answer comes back as a result action (LoginAction.Failed with the server's
 * message when it fails).
 */
object LoginEffects {

    /** The older login endpoints. */
    interface Service {
        /** {account}: whether the phone number or email has an account and a password. */
        @POST("v1/users/accounts/check")
        fun checkAccount(@Body body: Map<String, String>): Single<Envelope<AccountCheck>>

        /** {account, password}: the user with a new session. */
        @POST("v1/users/password-login")
        fun passwordLogin(@Body body: Map<String, String>): Single<Envelope<UserData>>

        /** {name, email_id, contact_no}: a new user with a session; the phone is verified by OTP next. */
        @POST("v1/users/signup")
        fun signup(@Body body: Map<String, String>): Single<Envelope<UserData>>

        /** {provider, token}: the user of a Google or Facebook sign-in. */
        @POST("v1/users/social-login")
        fun socialLogin(@Body body: Map<String, String>): Single<Envelope<UserData>>

        /** {type, account, user_id}: sends an OTP to the account. */
        @POST("v1/users/otp/send")
        fun sendOtp(@Body body: Map<String, String?>): Single<Envelope<OtpSent>>

        /** {type, account, user_id, otp}: checks the OTP; a login answers the user, a reset a reset token. */
        @POST("v1/users/otp/verify")
        fun verifyOtp(@Body body: Map<String, String?>): Single<Envelope<OtpVerified>>

        /** {reset_token, password}: the forgotten password replaced. */
        @POST("v1/users/password/reset")
        fun resetPassword(@Body body: Map<String, String>): Single<Envelope<Any>>

        /** {password}: the logged-in user's password. */
        @PUT("v1/users/password")
        fun setPassword(@Body body: Map<String, String>): Single<Envelope<UserData>>

        /** {contact_no}: the logged-in user's phone number. */
        @PUT("v1/users/phone")
        fun updatePhone(@Body body: Map<String, String>): Single<Envelope<UserData>>
    }

    class Envelope<T>(val success: Boolean?, val data: T?, val error: ErrorBody?)

    class ErrorBody(val code: String?, val message: String?)

    class AccountCheck(
        val account: String?,
        val registered: Boolean?,
        @SerializedName("has_password") val hasPassword: Boolean?
    )

    class UserData(val user: User?)

    class OtpSent(val message: String?)

    class OtpVerified(val user: User?, @SerializedName("reset_token") val resetToken: String?)

    @JvmStatic
    fun service(): Service = LegacyApi.create(Service::class.java)

    /** The effects of the login screens. */
    @JvmStatic
    fun create(): List<Effect<LoginState>> = listOf(
        checkAccount(),
        request<LoginState, LoginAction.PasswordLogin> {
            service().passwordLogin(mapOf("account" to it.account, "password" to it.password))
                .map { envelope -> LoginAction.LoggedIn(envelope.user(), "password") }
        },
        request<LoginState, LoginAction.Signup> {
            service().signup(mapOf("name" to it.name, "email_id" to it.email, "contact_no" to it.phone))
                .map { envelope -> LoginAction.SignedUp(envelope.user(), it.phone) }
        },
        request<LoginState, LoginAction.SocialLogin> {
            service().socialLogin(mapOf("provider" to it.provider, "token" to it.token))
                .map { envelope -> LoginAction.LoggedIn(envelope.user(), it.provider) }
        },
        request<LoginState, LoginAction.ResetPassword> {
            service().resetPassword(mapOf("reset_token" to it.resetToken, "password" to it.password))
                .map { LoginAction.PasswordReset }
        },
        request<LoginState, LoginAction.SetPassword> {
            service().setPassword(mapOf("password" to it.password))
                .map { envelope -> LoginAction.PasswordSet(envelope.user()) }
        },
        request<LoginState, LoginAction.UpdatePhone> {
            service().updatePhone(mapOf("contact_no" to it.phone))
                .map { envelope -> LoginAction.PhoneUpdated(envelope.user()) }
        }
    )

    /** Whether an account exists and has a password (the login and forgot-password screens). */
    @JvmStatic
    fun <S : ReduxState> checkAccount(): Effect<S> = request<S, LoginAction.CheckAccount> {
        service().checkAccount(mapOf("account" to it.account))
            .map { envelope ->
                val check = envelope.data
                LoginAction.AccountChecked(it.account, check?.registered == true, check?.hasPassword == true)
            }
    }

    private fun Envelope<UserData>.user(): User = data?.user ?: throw IOException("No user in the answer")

    /** Runs call for each request action of type A, one at a time, on the IO scheduler. */
    private inline fun <S : ReduxState, reified A : Action> request(crossinline call: (A) -> Single<out Action>): Effect<S> =
        Effect { actions, _ ->
            actions.ofType(A::class.java).concatMap { request ->
                call(request).cast(Action::class.java).toObservable()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { LoginAction.Failed(message(it)) }
            }
        }

    /** The server's message for a failed call. */
    @JvmStatic
    fun message(error: Throwable): String = when (error) {
        is HttpException -> runCatching {
            Gson().fromJson(error.response()?.errorBody()?.string(), Envelope::class.java)?.error?.message
        }.getOrNull() ?: "Something went wrong. Please try again."
        is IOException -> error.message?.takeIf { error !is java.net.ConnectException && error !is java.net.UnknownHostException }
            ?: "Please check your internet connection"
        else -> error.message ?: "Something went wrong. Please try again."
    }
}
