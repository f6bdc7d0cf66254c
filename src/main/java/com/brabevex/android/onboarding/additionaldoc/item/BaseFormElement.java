package com.brabevex.android.onboarding.additionaldoc.item;

import com.d.a.a.a_2;

/**
 * Common base for the form items in this package; it adds nothing itself.
 */
public abstract class BaseFormElement extends a_2 {

    public BaseFormElement() {
    }
}
