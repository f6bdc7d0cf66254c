/*
 * Renders one FormElement as a spinner of its elements with a status label, and reports the user's
 * picks through selectionChange. The state string sets the mode: NOT_SUBMITTED and RESUBMIT make
 * the spinner editable, while other states disable it and, in the payload bind, seed the shown
 * choice from formElement's saved value. The chosen text lives in selection. update stores a new
 * value and asks for an UPDATE rebind, every bind path ends in initSpinner, and unbind detaches
 * the listener.
 */
package com.brabevex.android.onboarding.additionaldoc.item;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;


import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.onboarding.model.FormElement;
import com.brabevex.android.ui.view.NoDefaultSpinner;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownItem extends ValueFormElement {
    /**
     * Choice to show, or null for none yet; set by update or from the saved value, and nulled by
     * unbind in read-only states.
     */
    private String selection;
    private final FormElement formElement;
    /**
     * Must be non-null, since switching on a null String throws. Values other than the four
     * handled leave the spinner disabled and the label as the view last had it.
     */
    private final String state;
    private final Function1<String, Unit> selectionChange;

    public final FormElement getFormElement() {
        return formElement;
    }

    public final String getState() {
        return state;
    }

    public DropdownItem(final Function1<? super String, Unit> selectionChange, FormElement formElement, String state) {
        super();
        Intrinsics.checkParameterIsNotNull(selectionChange, "selectionChange");
        Intrinsics.checkParameterIsNotNull(formElement, "formElement");
        Intrinsics.checkParameterIsNotNull(state, "state");
        this.selectionChange = (Function1<String, Unit>) selectionChange;
        this.formElement = formElement;
        this.state = state;

    }

    /**
     * On each call, rebuilds the adapter, the selection or prompt, the enabled state, the listener
     * and the label from the fields.
     */
    private void initSpinner(final ViewHolder vh) {

        List<String> elements = formElement.getElements();
        // A null element list throws, so a dropdown FormElement needs its list before it is bound.
        if (elements == null) {
            Intrinsics.throwNpe();
        }
        final List<String> spinnerItems = CollectionsKt.toMutableList((Collection<? extends String>) elements);
        View root = vh.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "vh.root");
        Context wrapper = root.getContext();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(wrapper, R.layout.item_dropdown_selection, spinnerItems);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ViewHolder holder = vh;
        NoDefaultSpinner dropdownSelection = (NoDefaultSpinner) holder.getContainerView().findViewById(R.id.dropdownSelection);
        dropdownSelection.setAdapter((SpinnerAdapter) arrayAdapter);
        String appliedSelection = selection;
        if (appliedSelection != null) {
            // getPosition gives the index of an equal string, or -1 when the saved choice is not
            // listed; for example, "B" in [A, B, C] gives 1.
            dropdownSelection.setSelection(arrayAdapter.getPosition(appliedSelection));

        } else {
            dropdownSelection.setPrompt((CharSequence) formElement.getName());
        }
                if (Intrinsics.areEqual(state, "NOT_SUBMITTED") || Intrinsics.areEqual(state, "RESUBMIT")) {
            dropdownSelection.setEnabled(true);
            dropdownSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id){
                    // i indexes spinnerItems, the same list the adapter shows, so the callback
                    // gets the displayed text.
                    selectionChange.invoke(spinnerItems.get(i));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView){

                }
            });
                } else {
            dropdownSelection.setEnabled(false);
        }


        TextView stateText = holder.getContainerView().findViewById(R.id.stateText);

        // SUBMITTED shows "Under Review" with a timer icon and APPROVED shows "Verified" with a
        // tick; the editable states hide the label.
        switch (state) {
            case "SUBMITTED":
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("Under Review");
                stateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_timer, 0, 0, 0);
                break;
            case "APPROVED":
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("Verified");
                stateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_tick_small, 0, 0, 0);
                break;
            case "NOT_SUBMITTED":
            case "RESUBMIT":
                stateText.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void bind(ViewHolder vh, int position) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        initSpinner(vh);
    }

    @Override
    public void bind(ViewHolder vh, int position, List<Object> list) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        Intrinsics.checkParameterIsNotNull(list, "payloads");
        // Read-only rows seed selection from the saved value once, while it is still null. For
        // example, APPROVED with the value "Passport" preselects "Passport".
        if (selection == null && !Intrinsics.areEqual(state, "NOT_SUBMITTED") && !Intrinsics.areEqual(state, "RESUBMIT")) {
            selection = formElement.getValue();
        }

        // Both branches end in initSpinner; the UPDATE payload comes from update's notifyChanged.
        if (list.contains("UPDATE")) {
            initSpinner(vh);
        } else {
            bind(vh, position);
        }
    }

    @Override
    public void unbind(ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
                super.unbind(holder);
        // Clearing the selection and listener stops a recycled view from reporting to this item.
        // In read-only states the next bind seeds the selection again from formElement; editable
        // states keep the local selection so the user's choice survives rebinding.
        if (!Intrinsics.areEqual(state, "NOT_SUBMITTED") && !Intrinsics.areEqual(state, "RESUBMIT")) {
            this.selection = (String) null;
        }
        NoDefaultSpinner noDefaultSpinner = (NoDefaultSpinner) holder.getContainerView().findViewById(R.id.dropdownSelection);
        Intrinsics.checkExpressionValueIsNotNull(noDefaultSpinner, "holder.dropdownSelection");
                noDefaultSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) null);
    }


    @Override
    public int getLayout() {
        return R.layout.item_dropdown;
    }

    @Override
    public void update(String selection) {
        // Null or unchanged values are ignored, so calling update("A") twice notifies only once.
        if (!Intrinsics.areEqual(this.selection, selection) && selection != null) {
            this.selection = selection;
            notifyChanged("UPDATE");
        }
    }
}
