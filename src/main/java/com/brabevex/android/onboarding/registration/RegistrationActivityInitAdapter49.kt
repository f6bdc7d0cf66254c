package com.brabevex.android.onboarding.registration

// No-op callback.
object RegistrationActivityInitAdapter49: () -> Unit {
    /**
     * Empty body with no side effects; being an object, all callers share one instance.
     */
    override fun invoke() {}
}
