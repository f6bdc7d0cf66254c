/*
 * Shows a room icon with a package count badge, using a filled or an empty drawable depending on
 * whether the count is zero. The constructor reads both drawables, the starting count and the icon
 * rotation from XML attributes, and setPackageCount replaces the count later. Both paths end in
 * updateView, which inflates the child layout once and then refreshes the icon and badge.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brabevex.android.R;

public class RoomView extends FrameLayout {
    AppCompatImageView icon;
    BrabevexTextView countView;
    int filledDrawableId;
    int emptyDrawableId;
    int packageCount;
    int iconRotation;

    public RoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes, the empty state uses the error drawable and the filled state the
        // rocking chair.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RoomView);
        try {
            // Indexes 0 to 3 follow the order of R.styleable.RoomView. Reordering that
            // array shifts every read here.
            emptyDrawableId = attributes.getResourceId(0, R.drawable.error);
            filledDrawableId = attributes.getResourceId(1, R.drawable.ic_rocking_chair);
            packageCount = attributes.getInt(2, 0);
            iconRotation = attributes.getInt(3, 0);
        } finally {
            attributes.recycle();
        }
        updateView();
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
        invalidate();
        requestLayout();
        updateView();
    }

    private void updateView() {
        // icon is null only before the first call, so the layout is inflated once. Without this
        // check, each call would add another copy of room_view.
        if (icon == null) {
            inflate(getContext(), R.layout.room_view, this);
        }
        icon = (AppCompatImageView) findViewById(R.id.room_icon);
        icon.setRotation(iconRotation);
        countView = (BrabevexTextView) findViewById(R.id.package_count);
        // Any nonzero count counts as filled, so setPackageCount(3) shows "3" with the filled
        // icon. At zero the badge is INVISIBLE rather than GONE, so it keeps its space.
        if (this.packageCount != 0) {
            countView.setText(String.valueOf(this.packageCount));
            countView.setVisibility(VISIBLE);
            icon.setImageDrawable(getResources().getDrawable(filledDrawableId));
        } else {
            icon.setImageDrawable(getResources().getDrawable(emptyDrawableId));
            countView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
