package com.brabevex.android.onboarding.additionaldoc.item;

/**
 * Base for form items holding one text value (text, dropdown, radio, delivery address); the
 * screen hands each new value of the element to update().
 */
public abstract class ValueFormElement extends BaseFormElement {
    public abstract void update(String value);

    public ValueFormElement() {
    }
}
