/*
 * The three kinds of snack bar: success, failure and info.
 */
package com.brabevex.android.component

enum class SnackBarType {
	SUCCESS,
	FAILURE,
	INFO,
}
