/*
 * Keeps one composable lambda that draws CompareTenureRenewals with three fixed tenure cards and
 * callbacks that do nothing. It needs no input, so it can be placed straight into a composition to
 * show the tenure comparison layout. The cards carry identical amounts and discount labels, and
 * differ only in tenure and in the two flags. This lets the display of each card state be checked
 * against the same figures.
 */
package com.brabevex.android.renewals.components

import androidx.compose.runtime.Composable
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.widget.Amount

/**
 * As an object, its lambda is built once, on first access, and the same instance is reused
 * wherever it is referenced.
 */
internal object ComposableSingletonsCompareTenureRenewalsKt {
    /**
     * The 3- and 6-month cards are unselected with no prepay discount. The 9-month card is the
     * only one with both isSelected and isPrepayDiscountAvailable set to true. Both
     * onTenureSelected and onTenureClick are empty lambdas, so selecting or clicking a card here
     * changes nothing.
     */
    val lambda1: @Composable () -> Unit = {
        CompareTenureRenewals(listOf(
            TenureCardData(
                tenure = 3,
                noCostEmi = listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
                perMonth = Amount("₹208.00", 200.0),
                perMonthPrice = Amount("₹208.00", 200.0),
                ftwHousingDiscount = Amount("60%", 0.6),
                monthlyRent = Amount("₹208.00", 200.0),
                monthlyMaintenance = Amount("100.00 % FTW", 1.0),
                monthlyStorage = Amount("100.00 % FTW", 1.0),
                monthlyRental = Amount("100.00 % FTW", 1.0),
                totalMonthlyRecurring = Amount("₹208.00", 200.0),
                isSelected = false,
                isPrepayDiscountAvailable = false,
                endOfTenurCharges = Amount("₹208.00", 200.0)
            ),
            TenureCardData(
                tenure = 6,
                noCostEmi = listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
                perMonth = Amount("₹208.00", 200.0),
                perMonthPrice = Amount("₹208.00", 200.0),
                ftwHousingDiscount = Amount("60%", 0.6),
                monthlyRent = Amount("₹208.00", 200.0),
                monthlyMaintenance = Amount("100.00 % FTW", 1.0),
                monthlyStorage = Amount("100.00 % FTW", 1.0),
                monthlyRental = Amount("100.00 % FTW", 1.0),
                totalMonthlyRecurring = Amount("₹208.00", 200.0),
                isSelected = false,
                isPrepayDiscountAvailable = false,
                endOfTenurCharges = Amount("₹208.00", 200.0)
            ),
            TenureCardData(
                tenure = 9,
                noCostEmi = listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
                perMonth = Amount("₹208.00", 200.0),
                perMonthPrice = Amount("₹208.00", 200.0),
                ftwHousingDiscount = Amount("60%", 0.6),
                monthlyRent = Amount("₹208.00", 200.0),
                monthlyMaintenance = Amount("100.00 % FTW", 1.0),
                monthlyStorage = Amount("100.00 % FTW", 1.0),
                monthlyRental = Amount("100.00 % FTW", 1.0),
                totalMonthlyRecurring = Amount("₹208.00", 200.0),
                isSelected = true,
                isPrepayDiscountAvailable = true,
                endOfTenurCharges = Amount("₹208.00", 200.0)
            )
        ), onTenureSelected = {}, onTenureClick = {})
    }
}
