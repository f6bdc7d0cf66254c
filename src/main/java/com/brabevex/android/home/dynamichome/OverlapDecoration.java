package com.brabevex.android.home.dynamichome;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.util.DimensionUtils;

/**
 * Pulls the second row up so that it overlaps the first one.
 */
public final class OverlapDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Views that are being removed can report a position of -1, and those fall through with no
        // offset.
        final int itemPosition = parent.getChildAdapterPosition(view);

        // 25dp is converted with the view's own context on every call, so the overlap is the same
        // size on every screen density.
        final int OFFSET = DimensionUtils.dpToPx(25.f, view.getContext());

        if (itemPosition == 0) {
            // The first row keeps its offsets
        } else if (itemPosition == 1) {
            // Overlap the second row onto the first one
            outRect.set(0, -OFFSET,0, 0);
        }
    }
}
