/*
 * Defines a text-size scale in sp, from 36 down to 10, where each level pairs its size with a
 * WorkSans and a Montserrat FontStyle. Callers pick a level and then a font family; for example,
 * ZenithTextStyle.P.montserrat gives Montserrat at 14sp.
 */
package com.brabevex.zenith.ui

import androidx.compose.ui.unit.sp

/**
 * The nested objects do not extend this sealed class, so they act only as namespaces.
 */
sealed class ZenithTextStyle {

    object H5 {
        /**
         * Each size is private, so callers reach it only through the level's two FontStyle values.
         */
        private val size = 36.sp
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object H9 {
        private val size = 24.sp
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object H10 {
        private val size = 21.sp
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object H11 {
        private val size = 18.sp
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object H14 {
        private val size = 16.sp
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

    object P {
        private val size = 14.sp
        val workSans = FontStyle.WorkSans(size)
        val montserrat = FontStyle.Montserrat(size)
    }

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
