/*
 * Shows a Material Snackbar whose default content is replaced by an inflated custom layout, tinted
 * by SnackBarType and raised by bottomMargin. Instances come only from make, since the constructor
 * is private. Each call to show builds a fresh Snackbar, so one instance can be shown more than
 * once.
 */
package com.brabevex.android.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.brabevex.android.R
import com.brabevex.android.databinding.LayoutCustomSnackbarBinding
import com.brabevex.vittie.ui.util.Util
import com.google.android.material.snackbar.Snackbar

class AgoraSnackBar private constructor(
	private val snackBarType: SnackBarType = SnackBarType.INFO,
	private val text: CharSequence,
	private val duration: Int = -1,
	private val bottomMargin: Float = 48f,
	private val anchor: View? = null,
) {

	companion object {
		fun make(
			snackBarType: SnackBarType,
			text: CharSequence,
			duration: Int,
			bottomMargin: Float = 48f,
			anchor: View? = null,
		): AgoraSnackBar {
			return AgoraSnackBar(snackBarType, text, duration, bottomMargin, anchor)
		}
	}

	fun show(view: View?) {
		// With no host view there is nothing to attach to, so the call returns without showing
		// anything.
		if (view == null) {
			return
		}

		// The empty message is a placeholder, and the real text is set on the custom layout below.
		// duration passes straight through, so it takes Snackbar's LENGTH constants or a time in
		// milliseconds.
		val snackbar = Snackbar.make(view, "", duration)
		val snackbarBinding = LayoutCustomSnackbarBinding.inflate(LayoutInflater.from(view.context), null, false)
		snackbar.view.setPadding(0, 0, 0, 0)
		(snackbar.view as ViewGroup).run {
			// Removing the default children and clearing the padding and background leaves only
			// the custom layout visible.
			removeAllViews()
			addView(snackbarBinding.root)
			setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
		}
		snackbarBinding.customMessage.text = text
		when (snackBarType) {
			SnackBarType.SUCCESS -> {
				snackbarBinding.childConstraintLayout.setBackgroundColor(ContextCompat.getColor(view.context, R.color.minty_5))
			}

			SnackBarType.FAILURE -> {
				snackbarBinding.childConstraintLayout.setBackgroundColor(ContextCompat.getColor(view.context, R.color.red_4))
			}

			SnackBarType.INFO -> {
				snackbarBinding.childConstraintLayout.setBackgroundColor(ContextCompat.getColor(view.context, R.color.gray_5))
			}
		}
		// The result of Util.convertDpToPixel is negated so that a positive bottomMargin, 48f by
		// default, lifts the bar upward from where Snackbar places it.
		snackbar.view.translationY = -Util.convertDpToPixel(bottomMargin,view.context)
		if (anchor != null) {
			snackbar.setAnchorView(anchor)
		}
		snackbar.show()
	}
}
