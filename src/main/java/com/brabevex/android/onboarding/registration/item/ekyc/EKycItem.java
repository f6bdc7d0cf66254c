/*
 * Binds the eKYC agreement row: a styled terms heading, an agreement checkbox, a submit button and
 * a send-copy link, each wired through RxBinding to the callbacks given at construction. The
 * checked flag is held here and set from outside through update or setRentalChecked. The payload
 * bind uses that flag to refresh only the checkbox and button. Subscriptions live in one
 * CompositeDisposable, which bind and unbind clear. Its size also tells the payload bind whether a
 * full bind has already happened.
 */
package com.brabevex.android.onboarding.registration.item.ekyc;

import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.SpannableBuilder;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EKycItem extends Item  {
    private final Function0<Unit> onRentalTOCClick;
    private final Function1<Boolean, Unit> isRentalCheckedChange;
    private final Function0<Unit> onSubmitClick;
    private final Function0<Unit> onSendMeACopyClick;
    /**
     * Holds every click and check subscription for the current view; an empty container is read as
     * "not yet bound".
     */
    private final CompositeDisposable disposables;
    /**
     * Gates the submit click and drives the checkbox and button state on each bind.
     */
    private boolean isRentalChecked;

    public final boolean isRentalChecked() {
        return this.isRentalChecked;
    }

    public final void setRentalChecked(boolean isRentalChecked) {
        this.isRentalChecked = isRentalChecked;
    }

    @Override
    public int getLayout() {
        return R.layout.item_ekyc;
    }

    @Override
    public void bind(ViewHolder holder, int position) {
        // Drops subscriptions from a previous bind first, so a rebound view does not fire each
        // callback twice.
        disposables.clear();
        ViewHolder itemHolder = (ViewHolder) holder;
        BrabevexTextView v = (BrabevexTextView) itemHolder.getContainerView().findViewById(R.id.nameHeader);
        // Bold, coloured terms title after the plain prefix
        SpannableBuilder spannableBuilder = (new SpannableBuilder()).append("Please read the ").pushSpan(new StyleSpan(1));
        v = (BrabevexTextView) itemHolder.getContainerView().findViewById(R.id.nameHeader);

        int tocColor = ContextCompat.getColor(v.getContext(), R.color.tocColor);
        v.setText(spannableBuilder.pushSpan(new ForegroundColorSpan(tocColor)).append("Acme Subscription Terms & Conditions")
            .popSpan().popSpan().build());
        CheckBox checkBox = (CheckBox) itemHolder.getContainerView().findViewById(R.id.iAgreeCheck);
        checkBox.setText((CharSequence)"I/We indicate that I/We have read and accept the terms of the Acme Subscription Terms & Conditions.");

        // Tapping the heading opens the terms through onRentalTOCClick.
        this.disposables.add(com.jakewharton.rxbinding2.view.RxView.clicks((BrabevexTextView) itemHolder.getContainerView().findViewById(R.id.nameHeader)).subscribe(
            new Consumer() {
            public final void accept(Object it) {
                EKycItem.this.onRentalTOCClick.invoke();
            }
        }));
        // Clicks reach onSubmitClick only while isRentalChecked is true. This holds even if the
        // button's enabled state lags behind the flag.
        this.disposables.add(com.jakewharton.rxbinding2.view.RxView.clicks((Button) itemHolder.getContainerView().findViewById(R.id.submitButton))
                .filter(new Predicate() {
            public final boolean test(Object it) {
                return EKycItem.this.isRentalChecked();
            }
        }).subscribe(new Consumer<Object>() {
            public final void accept(Object it) {
            EKycItem.this.onSubmitClick.invoke();
            }
        }));
        this.disposables.add(com.jakewharton.rxbinding2.view.RxView.clicks((BrabevexTextView) itemHolder.getContainerView().findViewById(R.id.sendMeCopyButton)).subscribe(
            new Consumer() {
            public final void accept(Object it) {
            EKycItem.this.onSendMeACopyClick.invoke();
            }
        }));
        // RxBinding's checkedChanges emits the box's current state as soon as it is subscribed,
        // then each change, and all of them go to isRentalCheckedChange.
        this.disposables.add(RxCompoundButton.checkedChanges((CheckBox) itemHolder.getContainerView().findViewById(R.id.iAgreeCheck))
            .subscribe(new Consumer() {
            public final void accept(Object isChecked) {
            Function1 callback = EKycItem.this.isRentalCheckedChange;
            callback.invoke(isChecked);
            }
        }));
        // Restores the stored state after subscribing. A recycled view may carry another item's
        // checkbox state.
        checkBox = (CheckBox) itemHolder.getContainerView().findViewById(R.id.iAgreeCheck);
        checkBox.setChecked(this.isRentalChecked);
        Button submitButton = (Button) itemHolder.getContainerView().findViewById(R.id.submitButton);
        submitButton.setEnabled(this.isRentalChecked);

    }

    public final void update(boolean isRentalChecked) {
        this.isRentalChecked = isRentalChecked;
    }

    /**
     * Handles partial redraws, including the "UPDATE" payload sent by EKycController.update.
     */
    @Override
    public void bind(ViewHolder holder, int position, List<Object> payloads) {
        // No subscriptions yet means the view has not been fully bound
        if (this.disposables.size() == 0) {
             this.bind(holder, position);
        }

       // With "UPDATE", only the dynamic widgets change; any other payload list, including an
       // empty one, leads to a full bind.
       if (payloads.contains("UPDATE")) {
            this.updateDynamicView(holder);
        } else {
            this.bind(holder, position);
        }
    }
    /**
     * The submit button is enabled exactly when the flag is set, and the checkbox is brought to
     * match it.
     */
    private void updateDynamicView(ViewHolder holder) {
        Button submitButton = (Button) holder.getContainerView().findViewById(R.id.submitButton);
        submitButton.setEnabled(isRentalChecked);
        CheckBox checkBox;
        if (isRentalChecked) {
            checkBox = (CheckBox) holder.getContainerView().findViewById(R.id.iAgreeCheck);
            setCheckedOrUncehecked(checkBox, true);
        } else {
            checkBox = (CheckBox) holder.getContainerView().findViewById(R.id.iAgreeCheck);
            setCheckedOrUncehecked(checkBox, false);
        }

    }

    /**
     * Calls setChecked only when the box differs from the target. A real change is then seen by
     * the checkedChanges subscription and passed on to isRentalCheckedChange.
     */
    private void setCheckedOrUncehecked(CheckBox checkBox, boolean isCheched) {
        boolean checked;
        if (isCheched) {
            checked = checkBox.isChecked();
            if (!checked) {
                checkBox.setChecked(true);
            }
        } else {
            checked = checkBox.isChecked();
            if (checked) {
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    public void unbind(ViewHolder holder) {
        // Clearing disposes every subscription and leaves the container empty, which the payload
        // bind then takes as "not bound".
        this.disposables.clear();
        super.unbind(holder);
    }

    public EKycItem(Function0<Unit> onRentalTOCClick,
                    Function1<? super Boolean, Unit> isRentalCheckedChange,
                    Function0<Unit> onSubmitClick,
                    Function0<Unit> onSendMeACopyClick) {

        super();
        this.onRentalTOCClick = onRentalTOCClick;
        // Narrowing to Function1<Boolean, Unit> holds, because a function that accepts any
        // supertype of Boolean also accepts Boolean.
        this.isRentalCheckedChange = (Function1<Boolean, Unit>) isRentalCheckedChange;
        this.onSubmitClick = onSubmitClick;
        this.onSendMeACopyClick = onSendMeACopyClick;
        this.disposables = new CompositeDisposable();
    }
}
