package com.brabevex.android.error

import com.brabevex.android.network.error.ServerErrorResponse
import com.google.gson.Gson
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns a failed request into the message a screen shows: the server's own message when its
 * error body carries one ({"success": false, "error": {"message": ...}} or {"message": ...}),
 * else the caller's fallback, else a generic text (no connection for an I/O failure).
 * util.ErrorMapper and network.ErrorMapper are this class.
 */
object ErrorMapper {

    const val GENERIC_ERROR = "Something went wrong. Please try again."
    const val NETWORK_ERROR = "Please check your internet connection and try again."

    @JvmStatic
    @JvmOverloads
    fun map(throwable: Throwable?, default: String? = null): String =
        serverMessage(throwable) ?: default ?: when (throwable) {
            is IOException -> NETWORK_ERROR
            else -> GENERIC_ERROR
        }

    @JvmStatic
    fun mapError(throwable: Throwable?): String = map(throwable)

    @JvmStatic
    fun toMessage(throwable: Throwable?): String = map(throwable)

    private fun serverMessage(throwable: Throwable?): String? {
        if (throwable !is HttpException) return null
        val body = try {
            throwable.response()?.errorBody()?.string()
        } catch (e: IOException) {
            null
        }
        if (body.isNullOrBlank()) return null
        return try {
            Gson().fromJson(body, ServerErrorResponse::class.java)?.error?.message?.takeIf { it.isNotBlank() }
                ?: Gson().fromJson(body, Map::class.java)?.get("message")?.toString()?.takeIf { it.isNotBlank() }
        } catch (e: RuntimeException) {
            null
        }
    }

    /** The older payment screens' name for [map]. */
    object ErrorMessageHelper {
        @JvmStatic
        fun getErrorMessage(throwable: Throwable?, default: String?): String = map(throwable, default)
    }
}
