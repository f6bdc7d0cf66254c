/*
 * Compound loading view that inflates progress_view into itself and finds its indicator image,
 * progress bar and message text. It attaches a rocking animation to the image as soon as it is
 * built.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.brabevex.android.R;

public class BrabevexProgressView extends LinearLayout {
    AppCompatImageView indicatorView;
    BrabevexTextView messageView;
    ProgressBar progressBar;
    Animation rockAnimation;

    public BrabevexProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    private void initViews() {
        // Inflation has to come first, because each findViewById below searches the children just
        // added.
        inflate(getContext(), R.layout.progress_view, this);
        indicatorView = findViewById(R.id.img_progress_indicator);
        progressBar = findViewById(R.id.progress_bar);
        messageView = findViewById(R.id.txt_loading_message);
        rockAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.chair_rock);
        // setAnimation only attaches the animation to the view. The reference kept in
        // rockAnimation stays reachable from within the package for later control.
        indicatorView.setAnimation(rockAnimation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
