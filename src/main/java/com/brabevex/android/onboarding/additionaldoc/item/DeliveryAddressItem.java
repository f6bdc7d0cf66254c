package com.brabevex.android.onboarding.additionaldoc.item;

import android.widget.TextView;

import c.a.a.a_2;

import com.d.a.a.b_2;
import com.brabevex.android.R;
import com.brabevex.android.onboarding.model.FormElement;

import kotlin.jvm.internal.Intrinsics;

/**
 * The text is read from formElement on every bind, so update() does nothing and values passed to
 * it are never shown.
 */
public final class DeliveryAddressItem extends ValueFormElement {

    private final FormElement formElement;


    @Override
    public void update(String value) {

    }

    @Override
    public void bind(b_2 vh, int position) {
        a_2 holder = (a_2) vh;
        TextView textView = (TextView) holder.d().findViewById(R.id.textArea);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "vh.textArea");
        // A null value shows as empty text.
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
