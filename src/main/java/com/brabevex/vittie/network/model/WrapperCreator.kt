/*
 * Builds DataWrapper results tagged as SUCCESS or ERROR. Each overload sets only the arguments it
 * takes and leaves message and statusCode to DataWrapper's defaults, so callers choose an overload
 * by which extra details they have.
 */
package com.brabevex.vittie.network.model

object WrapperCreator {

	fun <T> success(data: T): DataWrapper<T> = DataWrapper(
		status = Status.SUCCESS,
		data = data
	)

	fun <T> success(data: T, statusCode: Int): DataWrapper<T> = DataWrapper(
		status = Status.SUCCESS,
		data = data,
		statusCode = statusCode
	)

	fun <T> success(data: T, message: String): DataWrapper<T> = DataWrapper(
		status = Status.SUCCESS,
		data = data,
		message = message
	)

	fun <T> success(data: T, message: String, statusCode: Int): DataWrapper<T> = DataWrapper(
		status = Status.SUCCESS,
		data = data,
		message = message,
		statusCode = statusCode
	)

	/**
	 * The error overloads still require a data value of type T. A caller with nothing to return
	 * passes null, which works only where T is nullable.
	 */
	fun <T> error(data: T): DataWrapper<T> = DataWrapper(
		status = Status.ERROR,
		data = data
	)

	fun <T> error(data: T, statusCode: Int): DataWrapper<T> = DataWrapper(
		status = Status.ERROR,
		data = data,
		statusCode = statusCode
	)

	fun <T> error(data: T, message: String): DataWrapper<T> = DataWrapper(
		status = Status.ERROR,
		data = data,
		message = message
	)

	fun <T> error(data: T, message: String, statusCode: Int): DataWrapper<T> = DataWrapper(
		status = Status.ERROR,
		data = data,
		message = message,
		statusCode = statusCode
	)
}
