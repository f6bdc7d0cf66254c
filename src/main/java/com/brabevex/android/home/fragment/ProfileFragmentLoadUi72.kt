package com.brabevex.android.home.fragment

@Suppress("MagicNumber")
internal object ProfileFragmentLoadUi72 : () -> Unit {
    /**
     * Does nothing; passing this as a callback makes the action a no-op.
     */
    override fun invoke() {

    }
}
