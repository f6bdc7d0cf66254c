/*
 * Closes the tenure fragment, even after its state has been saved.
 */
package com.brabevex.android.pdp.fragment

internal class TenureTopBarCloseAction(
    private val fragment: TenureFragment
): ()->Unit
{
    override operator fun invoke() {
        fragment.dismissAllowingStateLoss()
    }

}
