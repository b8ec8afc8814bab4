package com.garrilix.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the rows of a vertical list: {@code spacing} px below every row but the last,
 * {@code edge} px above the first and below the last; with {@code includeEdge} the last row also
 * gets the spacing.
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int edge;
    private final boolean includeEdge;

    public LinearSpacingItemDecoration(int spacing, int edge, boolean includeEdge) {
        this.spacing = spacing;
        this.edge = edge;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view on its way out reads -1 here, so it gets the plain spacing below.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.top = position == 0 ? edge : 0;
        boolean last = position == count - 1;
        // Example: with spacing 8 and edge 16, the first row gets 16 above, middle rows 8 below,
        // and the last 16 below, or 24 with includeEdge.
        outRect.bottom = last ? edge + (includeEdge ? spacing : 0) : spacing;
    }
}
