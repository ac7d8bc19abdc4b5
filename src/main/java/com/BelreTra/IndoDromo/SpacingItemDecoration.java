package com.BelreTra.IndoDromo;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a RecyclerView apart by the given number of dp.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Half the spacing, in pixels: each of two neighbouring cells gives one half.
     */
    private final int halfSpacing;

    public SpacingItemDecoration(Context context, float dp) {
        halfSpacing = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
