/*
 * LinearLayoutManager that sizes the RecyclerView to fit its content by measuring every adapter
 * item during onMeasure. Each item is measured without constraints and its margins are added. The
 * sizes are summed along the orientation, while the first item alone sets the cross-axis size. An
 * exact parent spec then overrides the result for that axis.
 */
package com.brabevex.android.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExpansiveLayoutManager extends LinearLayoutManager {
    /**
     * Scratch array reused for every item: index 0 takes the width and index 1 the height, both
     * including margins.
     */
    private int[] measuredSizes = new int[2];

    protected ExpansiveLayoutManager() {
        super(null);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        // Every item is fetched and measured on every pass, so the cost grows with the item count.
        // With no items, both sizes stay 0.
        for (int i = 0; i < state.getItemCount(); i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.UNSPECIFIED), measuredSizes);

            // Example for a vertical list: two items 40 and 60 tall, with the first one 100 wide,
            // give a size of 100 x 100.
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width = width + measuredSizes[0];
                if (i == 0) {
                    height = measuredSizes[1];
                }
            } else {
                height = height + measuredSizes[1];
                if (i == 0) {
                    width = measuredSizes[0];
                }
            }
        }

        // Only EXACTLY replaces the computed width. AT_MOST and UNSPECIFIED keep the content total
        // even when it is larger than the spec size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    private void measureItem(RecyclerView.Recycler recycler, int pos, int widthSpec, int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(pos);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            // getChildMeasureSpec combines the unspecified parent spec, the padding and the item's
            // own layout width or height.
            view.measure(childWidthSpec, childHeightSpec);
            // Width includes the left and right margins. Height includes the top and bottom
            // margins.
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
            // The view goes back to the recycler after measuring, so the layout pass can reuse it.
            recycler.recycleView(view);
        }
    }
}
