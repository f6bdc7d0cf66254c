/*
 * Factories for DataWrapper that fix status to SUCCESS or ERROR and pass data through, plus
 * message and statusCode when an overload takes them; the rest keep DataWrapper's defaults.
 */
package com.brabevex.android.network.util

object WrapperCreator {

    fun <T> success(data: T): DataWrapper<T> =
        DataWrapper(status = Status.SUCCESS, data = data)

    fun <T> success(data: T, statusCode: Int): DataWrapper<T> =
        DataWrapper(status = Status.SUCCESS, data = data, statusCode = statusCode)

    fun <T> success(data: T, message: String) =
        DataWrapper(status = Status.SUCCESS, data = data, message = message)

    fun <T> success(data: T, message: String, statusCode: Int) =
        DataWrapper(status = Status.SUCCESS, data = data, message = message, statusCode = statusCode)

    /**
     * The error overloads match the success ones one for one and differ only in status, so
     * switching a result's outcome keeps the same arguments.
     */
    fun <T> error(data: T): DataWrapper<T> =
        DataWrapper(status = Status.ERROR, data = data)

    fun <T> error(data: T, statusCode: Int): DataWrapper<T> =
        DataWrapper(status = Status.ERROR, data = data, statusCode = statusCode)

    fun <T> error(data: T, message: String) =
        DataWrapper(status = Status.ERROR, data = data, message = message)

    fun <T> error(data: T, message: String, statusCode: Int) =
        DataWrapper(status = Status.ERROR, data = data, message = message, statusCode = statusCode)
}
