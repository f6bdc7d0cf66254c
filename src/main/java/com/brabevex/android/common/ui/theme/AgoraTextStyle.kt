/*
 * Lays out the text size scale as nested objects, from H5 at 36sp down to Tiny at 10sp, each
 * building one style per font family by passing its single size to the FontStyle constructors.
 * Callers pick a level, then a family, for example AgoraTextStyle.H9.workSans for 24sp WorkSans.
 * Each object is created on first access, so its styles are built once and then shared.
 */
package com.brabevex.android.common.ui.theme

import androidx.compose.ui.unit.sp

/**
 * None of the nested objects extends this class, so it serves only as a namespace for them.
 */
sealed class AgoraTextStyle {
    object H5 {
        private val size = 36.sp
        val recline = FontStyle.Recline(size)
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object H6 {
        private val size = 32.sp
        val recline = FontStyle.Recline(size)
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object H7 {
        private val size = 30.sp
        val recline = FontStyle.Recline(size)
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object H9 {
        private val size = 24.sp
        val recline = FontStyle.Recline(size)
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object H10 {
        private val size = 21.sp
        val recline = FontStyle.Recline(size)
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object H11 {
        private val size = 18.sp
        val recline = FontStyle.Recline(size)
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object H14 {
        private val size = 16.sp
        val recline = FontStyle.Recline(size)
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object P {
        private val size = 14.sp
        val workSans = FontStyle.WorkSans(size)
        val recline = FontStyle.Recline(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    /**
     * Small and Tiny have no Recline style, so Recline text stops at P, which is 14sp.
     */
    object Small {
        private val size = 12.sp
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object Tiny {
        private val size = 10.sp
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }
}
