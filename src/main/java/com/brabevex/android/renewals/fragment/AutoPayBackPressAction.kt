package com.brabevex.android.renewals.fragment

/**
 * Forwards a back press to the activity only while click actions are enabled,
 * so back presses are ignored during loading.
 * */
class AutoPayBackPressAction(
    private val canEnableClickActions: Boolean,
    private val fragment: AutoPayUpsellFragmentV2
) {
    /**
     * Uses the flag captured at construction. It does nothing while loading or once the fragment
     * has no activity.
     */
    operator fun invoke() {
        if (canEnableClickActions)
            fragment
                .activity
                ?.onBackPressedDispatcher
                ?.onBackPressed()
    }
}
