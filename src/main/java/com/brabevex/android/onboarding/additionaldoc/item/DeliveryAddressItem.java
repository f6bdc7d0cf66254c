/*
 * Shows a FormElement's value as plain text in the delivery-address layout. Each bind copies
 * formElement.getValue() into the textArea view, and update ignores its argument.
 */
package com.brabevex.android.onboarding.additionaldoc.item;

import android.widget.TextView;


import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.onboarding.model.FormElement;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryAddressItem extends ValueFormElement {

    private final FormElement formElement;


    @Override
    public void update(String value) {

    }

    @Override
    public void bind(ViewHolder vh, int position) {
        ViewHolder holder = vh;
        TextView textView = (TextView) holder.getContainerView().findViewById(R.id.textArea);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "vh.textArea");
        // A null value gives empty text, since TextView shows a null CharSequence as an empty
        // string.
        textView.setText((CharSequence) formElement.getValue());
    }

    @Override
    public int getLayout() {
        return R.layout.item_delivery_address;
    }

    public DeliveryAddressItem(FormElement formElement) {
        super();
        Intrinsics.checkParameterIsNotNull(formElement, "formElement");
        this.formElement = formElement;
    }
}
