/*
 * Renders an editable onboarding input row in a Groupie list: a text field, a submit button, a
 * footer and an error line. The row is set up once from the static data and refreshed from the
 * state stored by update. Each full bind applies the static setup, then the dynamic state, then
 * subscribes to debounced text changes and button clicks, passing them to the two callbacks given
 * to the constructor. The subscriptions live in one CompositeDisposable that bind and unbind
 * clear, so a recycled view does not keep listeners from an earlier bind. A bind carrying the
 * "UPDATE" payload only reapplies the enabled flag, the error and the cursor state.
 */
package com.brabevex.android.onboarding.registration.item.input;

import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.brabevex.android.R;
import com.brabevex.android.onboarding.InputItemStaticData;
import com.brabevex.android.ui.view.BrabevexCompatEditText;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.ViewUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Module Name: Onboarding
 * This adapter item serves the purpose of an input item,
 * which takes a text input, and a submit button
 */
public final class InputItemUnLocked extends Item
{
    /**
     * Receives the field's text once typing pauses; it is not called for the text already present
     * when the subscription starts.
     */
    private final Function1<CharSequence, Unit> textChange;
    private final Function0<Unit> submitClick;
    /**
     * Holds the text and click subscriptions of the current bind; a size of zero tells the payload
     * bind that no full bind is active.
     */
    private final CompositeDisposable disposables;
    private final InputItemStaticData staticData;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * State written by update and read only by updateDynamicView: a null errorMessage hides the
     * error line, and inputText is compared with the field's text to decide whether to move the
     * cursor.
     */
    private boolean enabled;
    private String errorMessage;
    private CharSequence inputText;

    /**
     * @param sCallback           text change callback
     * @param submitClickListener button click callback
     */
    public InputItemUnLocked(final Function1<? super CharSequence, Unit> sCallback,
                             final Function0<Unit> submitClickListener,
                             final InputItemStaticData staticData)
    {
        // The wildcard type is narrowed to the exact type stored, and the callback is only ever
        // invoked with a CharSequence.
        this.textChange = (Function1<CharSequence, Unit>) sCallback;
        this.submitClick = submitClickListener;
        this.staticData = staticData;
        disposables = new CompositeDisposable();
    }

    @Override
    public void bind(final ViewHolder viewHolder, final int position)
    {
        Log.d(TAG, "Input Item Bound " + this.hashCode());
        // Clearing rather than disposing keeps the composite reusable, and dropping the previous
        // bind's subscriptions stops clicks and text changes from being delivered twice.
        disposables.clear();

        // Static setup runs first so the input type, icon and hint are in place before the dynamic
        // state and the listeners are applied.
        updateStaticView(viewHolder, staticData);
        // and then update dynamic views
        updateDynamicView(viewHolder);

        // and then initialize
        disposables.add(
                RxTextView.textChanges((BrabevexCompatEditText) viewHolder.getContainerView().findViewById(R.id.inputField))
                        .skip(1) // skip the initial value
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CharSequence>()
                        {
                            // Fires after 300 ms with no further change, and is moved back to the
                            // main thread because debounce emits on its own scheduler; typing "a",
                            // "ab" and "abc" within that window gives a single call with "abc".
                            @Override
                            public final void accept(final CharSequence it)
                            {
                                textChange.invoke(it);
                            }
                        })
        );

        // Each click of the verify button calls submitClick; whether a click can happen depends on
        // the enabled state set in updateDynamicView.
        this.disposables.add(
                RxView.clicks((Button) viewHolder.getContainerView().findViewById(R.id.verifyButton))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>()
                        {
                            @Override
                            public final void accept(final Object t)
                            {
                                submitClick.invoke();
                            }
                        })
        );
    }

    /**
     * Applies settings that depend only on staticData. An email type maps to text with the
     * email-address variation, a number type to phone input, and any other type to plain text.
     * Email and number show a "Verify" button and hide the name header, while other types show
     * "Submit" and the header. The leading icon, hint and footer are also set here.
     */
    private void updateStaticView(final ViewHolder viewHolder,
                                  final InputItemStaticData staticData)
    {
        // do all the static setup
        // like set the header and stuff
        ((BrabevexCompatEditText) viewHolder.getContainerView().findViewById(R.id.inputField)).setFocusable(false);
        ((BrabevexCompatEditText) viewHolder.getContainerView().findViewById(R.id.inputField)).setFocusableInTouchMode(true);
        ((BrabevexCompatEditText) viewHolder.getContainerView().findViewById(R.id.inputField)).setImeOptions(EditorInfo.IME_ACTION_DONE);
        ((BrabevexCompatEditText) viewHolder.getContainerView().findViewById(R.id.inputField)).setInputType(
                staticData.getFieldType().equals("TYPE_EMAIL_FIELD") ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : staticData.getFieldType().equals("TYPE_NUMBER_FIELD") ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);

        if ("TYPE_EMAIL_FIELD".equals(staticData.getFieldType()) || "TYPE_NUMBER_FIELD".equals(staticData.getFieldType()))
        {
            ((Button) viewHolder.getContainerView().findViewById(R.id.verifyButton)).setText("Verify");
            ((BrabevexTextView) viewHolder.getContainerView().findViewById(R.id.nameHeader)).setVisibility(View.GONE);
        }
        else
        {
            ((Button) viewHolder.getContainerView().findViewById(R.id.verifyButton)).setText("Submit");
            ((BrabevexTextView) viewHolder.getContainerView().findViewById(R.id.nameHeader)).setVisibility(View.VISIBLE);
        }

        ((BrabevexCompatEditText) viewHolder.getContainerView().findViewById(R.id.inputField)).setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(viewHolder.getContainerView().findViewById(R.id.inputField).getContext(),
                        staticData.getFieldIcon()), null, null, null);

        ((BrabevexCompatEditText) viewHolder.getContainerView().findViewById(R.id.inputField)).setHint(staticData.getHintText());
        ((BrabevexTextView) viewHolder.getContainerView().findViewById(R.id.footerText)).setText(staticData.getFooterText());

    }

    @Override
    public void bind(final ViewHolder v, final int position, final List<Object> payloads)
    {
        Log.d(TAG, "Input Item Bound with payload " + this.hashCode());
        // No live subscriptions means this holder has had no full bind since creation or unbind,
        // so one is done first; for example, an "UPDATE" payload after unbind gets a full bind
        // followed by the dynamic refresh.
        if (this.disposables.size() == 0)
        {
            bind(v, position);
        }
        if (payloads.contains("UPDATE"))
        {
            updateDynamicView(v);
        }
        else
        {
            // Any payload list without "UPDATE", including an empty one, takes the full bind path.
            bind(v, position);
        }
    }

    /**
     * Moves the cursor to the end when the helper reports that the field's text differs from
     * inputText and clears focus. It then enables or disables the button and shows or hides the
     * error text according to the stored state.
     */
    private void updateDynamicView(final ViewHolder v)
    {
        if (ViewUtils.TextFieldHelper.hasTextChanged((BrabevexCompatEditText) v.getContainerView().findViewById(R.id.inputField), inputText))
        {
            // move cursor to the end
            ((BrabevexCompatEditText) v.getContainerView().findViewById(R.id.inputField)).setSelection(((BrabevexCompatEditText) v.getContainerView().findViewById(R.id.inputField)).length());
        }
        // remove focus from the input field
        v.getContainerView().findViewById(R.id.inputField).clearFocus();

        //button submit updating
        if (enabled)
        {
            ((Button) v.getContainerView().findViewById(R.id.verifyButton)).setEnabled(true);
        }
        else
        {
            ((Button) v.getContainerView().findViewById(R.id.verifyButton)).setEnabled(false);
        }

        // show the field error, if any
        if (errorMessage != null)
        {
            ((AppCompatTextView) v.getContainerView().findViewById(R.id.fieldError)).setVisibility(View.VISIBLE);
            ((AppCompatTextView) v.getContainerView().findViewById(R.id.fieldError)).setText(this.errorMessage);

        }
        else
        {
            ((AppCompatTextView) v.getContainerView().findViewById(R.id.fieldError)).setVisibility(View.GONE);
        }

    }

    /**
     * Only stores the state; the view shows it at the next full bind or at a bind carrying the
     * "UPDATE" payload.
     */
    public final void update(final boolean enabled, final String errorMessage, final CharSequence inputText)
    {
        this.enabled = enabled;
        this.errorMessage = errorMessage;
        this.inputText = inputText;
    }


    @Override
    public void unbind(final ViewHolder holder)
    {
        // Stops delivering clicks and text changes for the recycled holder before the base class
        // releases it.
        disposables.clear();
        Log.d(TAG, "Input Item UnBound " + this.hashCode());
        super.unbind(holder);
    }

    @Override
    public int getLayout()
    {
        return R.layout.item_email_input;
    }
}
