/*
 * Compound view that inflates the error_view layout into itself. It keeps references to its
 * indicator image and message text so callers can set the message through this container.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.brabevex.android.R;

public class BrabevexErrorView extends LinearLayout {
    AppCompatImageView errorIndicator;
    BrabevexTextView messageView;

    public BrabevexErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * Runs from the constructor. setText depends on the messageView found here, which is null if
     * the layout has no view with that id.
     */
    private void initViews() {
        inflate(getContext(), R.layout.error_view, this);
        errorIndicator = findViewById(R.id.img_error_indicator);
        messageView = findViewById(R.id.txt_error_message);
    }

    /**
     * Passes the text straight to the inner message view.
     */
    public void setText(CharSequence text) {
        messageView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
