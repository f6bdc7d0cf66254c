/*
 * EditText with a tap-to-clear icon at its end edge. A text watcher swaps the end drawable between
 * the clear icon, shown when there is text, and an optional alternative icon otherwise. A touch
 * listener treats an ACTION_UP past the icon's start as a clear request: it empties the text,
 * notifies an optional callback and switches back to the alternative icon.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.brabevex.android.R;
import com.brabevex.android.redux.util.TypedArrayUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditTextWithClear extends EditText {
    private final Drawable clearIcon;
    private final Drawable clearIconAlt;
    private Function0<Unit> onTextCleared;

    public EditTextWithClear(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithClear(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // A zero defStyleAttr falls back to the platform editTextStyle for the superclass. The
        // styled-attribute read below still receives the raw value and uses
        // R.style.EditTextWithClear as its default style resource.
        super(context, attrs, defStyleAttr != 0 ? defStyleAttr : android.R.attr.editTextStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithClear, defStyleAttr, R.style.EditTextWithClear);
        Drawable drawable;
        drawable = TypedArrayUtils.requireDrawable(typedArray, 0);
        // The bounds are centred on the origin, so a 24x24 icon gets (-12, -12, 12, 12).
        drawable.setBounds(-drawable.getIntrinsicWidth() / 2, (-drawable.getIntrinsicHeight()) / 2, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        clearIcon = drawable;
        // The alternative icon is optional. When it is absent it stays null, and
        // updateClearButton(false) then leaves the end side empty.
        clearIconAlt = typedArray.getDrawable(1);
        if (clearIconAlt != null) {
            clearIconAlt.setBounds(-clearIconAlt.getIntrinsicWidth() / 2, (-clearIconAlt.getIntrinsicHeight()) / 2, clearIconAlt.getIntrinsicWidth() / 2, clearIconAlt.getIntrinsicHeight() / 2);
        }
        setupListeners();
        typedArray.recycle();
    }

    private void setupListeners() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener only acts while an end drawable is shown and the field holds text.
                // A null Editable is thrown as a NullPointerException.
                if (getCompoundDrawablesRelative()[2] != null) {
                    Boolean hasText = getText() != null ? getText().length() > 0 : null;
                    if (hasText == null) {
                        throw new NullPointerException();
                    }
                    if (hasText) {
                        // A touch past this point lands on the clear icon at the end of the field
                        float clearButtonStart = getWidth() - getPaddingEnd() - clearIcon.getIntrinsicWidth();
                        // With a width of 300, end padding of 16 and a 24-pixel icon, the
                        // threshold is 260, so a touch at x = 270 counts as hitting the icon.
                        if (event.getX() > clearButtonStart) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (getText() != null) {
                                    // Clearing fires onTextChanged with an empty sequence, which
                                    // already calls updateClearButton(false) before the callback
                                    // runs.
                                    getText().clear();
                                }
                                if (onTextCleared != null) {
                                    onTextCleared.invoke();
                                }
                                updateClearButton(false);
                                // Returning true consumes the touch, so the EditText's own
                                // handling does not see it. Every other path returns false and
                                // leaves the touch to the widget.
                                return true;
                            } else {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    v.performClick();
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void setOnTextClearListener(Function0<Unit> onTextCleared) {
        this.onTextCleared = onTextCleared;
    }

    private void updateClearButton(boolean isVisible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept as they are, and only the end slot is
        // replaced.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], isVisible ? clearIcon : clearIconAlt, drawables[3]);
    }
}
