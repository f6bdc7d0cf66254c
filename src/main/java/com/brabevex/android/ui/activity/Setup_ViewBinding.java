/*
 * Wires Setup's skip and continue buttons. The constructor finds each view by id, casts it to
 * TextView into the matching field, and attaches a debouncing click listener that calls
 * onSkipCLick or continueButton. unbind clears the target and removes both listeners.
 */
package com.brabevex.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class Setup_ViewBinding implements Unbinder {
    private Setup target;

    private View skipView;

    private View continueView;

    public Setup_ViewBinding(final Setup target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception thrown when the id is missing from the
        // layout, naming the field and method that need the view.
        view = Utils.findRequiredView(source, R.id.skipButton, "field 'skipButton' and method 'onSkipCLick'");
        target.skipButton = Utils.castView(view, R.id.skipButton, "field 'skipButton'", TextView.class);
        skipView = view;
        // Debounced, so a quick double tap does not jump twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipCLick();
            }
        });
        view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'continueButton'");
        target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", TextView.class);
        continueView = view;
        // Same debouncing here, so one tap advances exactly one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueButton();
            }
        });

    }

    @Override
    public void unbind() {
        // Both listeners are removed, so the views no longer hold the activity through their click
        // closures.
        target = null;
        skipView.setOnClickListener(null);
        skipView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }


}
