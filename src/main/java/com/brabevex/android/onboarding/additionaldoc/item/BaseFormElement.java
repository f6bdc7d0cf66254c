/*
 * Common abstract Groupie Item parent for the additional-document rows; it adds no members of its
 * own.
 */
package com.brabevex.android.onboarding.additionaldoc.item;

import com.xwray.groupie.kotlinandroidextensions.Item;

public abstract class BaseFormElement extends Item {

    public BaseFormElement() {
    }
}
