/*
 * Shows a bottom sheet that reports a failed payment. onCreate applies the custom sheet style,
 * onCreateView inflates the layout, and onViewCreated looks up each view, sets the subtitle and
 * themes every view through ThemeUtil. The text passed to the constructor replaces the layout's
 * subtitle only when it is non-empty.
 */
package com.brabevex.vittie.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brabevex.vittie.R
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which the
 * fragment framework needs when it re-creates this sheet.
 */
class PaymentFailure(private val message: String = "") : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomView: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, or the theme is not applied.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the view itself.
        bottomView = inflater.inflate(R.layout.dialog_payment_failure, container, false)
        return bottomView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each ID must exist in the layout; a missing one returns null and fails on assignment to
        // these non-null types.
        val errorRootLayout: ConstraintLayout = view.findViewById(R.id.error_root_layout)
        val ivSad: ImageView = view.findViewById(R.id.iv_sad)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvSubtitle: TextView = view.findViewById(R.id.tv_subtitle)
        val btRetry: Button = view.findViewById(R.id.bt_retry)
        val tvRetryAnotherMethod: Button = view.findViewById(R.id.tv_retry_another_method)
        val tvQuestion: TextView = view.findViewById(R.id.tv_question)
        val tvAnswer: TextView = view.findViewById(R.id.tv_answer)

        // An empty message (a re-created sheet) keeps the layout's default subtitle.
        message.takeIf { it.isNotEmpty() }?.let { tvSubtitle.text = it }

        // Each view gets its colour first, then its font weight.
        ThemeUtil.setErrorPopUpBackground(errorRootLayout)
        ThemeUtil.setErrorPopUpImage(ivSad)
        ThemeUtil.setTextColor1(tvTitle)
        ThemeUtil.setFontFamily(tvTitle, FontType.BOLD)
        ThemeUtil.setErrorPopUpSubtitleTextColor(tvSubtitle)
        ThemeUtil.setFontFamily(tvSubtitle, FontType.REGULAR)
        ThemeUtil.setPrimaryButtonColor(btRetry)
        ThemeUtil.setFontFamily(btRetry, FontType.BOLD)
        ThemeUtil.setPrimaryBorderButtonColor(tvRetryAnotherMethod)
        ThemeUtil.setFontFamily(tvRetryAnotherMethod, FontType.BOLD)
        ThemeUtil.setErrorQAndATextColor(tvQuestion)
        ThemeUtil.setFontFamily(tvQuestion, FontType.MEDIUM)
        ThemeUtil.setErrorQAndATextColor(tvAnswer)
        ThemeUtil.setFontFamily(tvAnswer, FontType.LIGHT)
    }
}
