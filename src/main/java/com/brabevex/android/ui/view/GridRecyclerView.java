/*
 * RecyclerView that supports grid layout animations. When a GridLayoutManager and an adapter are
 * set, it fills each child's grid animation parameters with its row and column so a
 * GridLayoutAnimationController can stagger them. Otherwise the default parameters are used.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {
    public GridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void attachLayoutAnimationParameters(View child,
                                                   ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager layoutManager = getLayoutManager();
        Adapter adapter = getAdapter();

        if (adapter != null && layoutManager instanceof GridLayoutManager) {

            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

            if (animationParams == null) {
                // If there are no animation parameters, create new ones and attach them to
                // the LayoutParams.
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final int columns = gridLayoutManager.getSpanCount();

            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Rounded up: 6 children in 3 columns gives 2 rows, 7 gives 3.
            animationParams.rowsCount = (count + columns - 1) / columns;

            // Positions are counted from the last child, so the last row fills first and any short
            // row is the first one. With 7 children in 3 columns, index 0 lands at row 0, column
            // 2; index 1 at row 1, column 0; and index 6 at row 2, column 2.
            final int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;

        } else {
            // Any other layout manager, or a missing adapter, gets the superclass behaviour.
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
