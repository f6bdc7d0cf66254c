package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action2

/** The rental terms' "I agree" box was ticked or cleared. */
sealed class ISRENTALCHECKEDCHANGE : Action2 {
    object CHECKED : ISRENTALCHECKEDCHANGE()
    object UNCHECKED : ISRENTALCHECKEDCHANGE()
}
