package com.brabevex.android.pdp.fragment

internal class TenureFragmentOnCreateView1181111(
    private val fragment: TenureFragment
): ()->Unit
{
    override operator fun invoke() {
        fragment.dismissAllowingStateLoss()
    }

}
