/*
 * Reserves a strip to the right of and below every item in getItemOffsets, and onDraw then paints
 * those strips with the single Paint set up in the constructor, so the offsets and the drawn
 * rectangles must use the same two sizes.
 */
package com.brabevex.android.home;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Draws thin lines of one colour between the cells of a grid: a vertical line right of each cell, a horizontal one below it. */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int verticalWidth;
    private final int horizontalHeight;
    private final Paint paint = new Paint();

    public GridDividerDecoration(int verticalWidth, int horizontalHeight, int color) {
        this.verticalWidth = verticalWidth;
        this.horizontalHeight = horizontalHeight;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Left and top stay 0, so the gap before an item comes from its left or upper neighbour,
        // and the first column and first row get no line before them.
        outRect.set(0, 0, verticalWidth, horizontalHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // This rect runs down to bottom plus horizontalHeight so it also fills the corner
            // square shared by both strips. With both sizes 2 and an item ending at right 100 and
            // bottom 50, it covers x 100 to 102 and y from top to 52.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + verticalWidth, child.getBottom() + horizontalHeight, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + horizontalHeight, paint);
        }
    }
}
