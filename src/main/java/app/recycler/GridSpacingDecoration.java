/*
 * Sets per-item offsets for a grid RecyclerView so columns get even spacing, computing each item's
 * column from its adapter position modulo spanCount.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 网格布局的 SpacingDecoration
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // With edges, each column's left and right sum to spacing plus spacing/spanCount, and
            // neighbouring gaps add up to spacing; for spanCount 3 and spacing 30, the columns get
            // left/right of 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / this.spanCount;
            outRect.right = (column + 1) * spacing / this.spanCount;
            if (position < this.spanCount) {
                // Only the first row gets a top offset; every row gets a bottom offset, so rows
                // are spacing apart.
                outRect.top = spacing;
            }

            outRect.bottom = spacing;
        } else {
            // Without edges, the outer sides are 0 and inner gaps still sum to spacing; for
            // spanCount 3 and spacing 30, the columns get 0/20, 10/10 and 20/0.
            outRect.left = column * spacing / this.spanCount;
            outRect.right = spacing - (column + 1) * spacing / this.spanCount;
            // Here the spacing goes above every row except the first, and nothing goes below.
            if (position >= this.spanCount) {
                outRect.top = spacing;
            }

        }
    }


}
