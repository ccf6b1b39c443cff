package com.weldavex.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldavex.shoppingguide.util.common.DensityUtil;

/**
 * Spacing between goods cells: in a grid, a gap between the columns and below each row; in a
 * linear list, a gap below each row. Full-width items (headers, footers) get none. The type names
 * the list that uses it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.space = DensityUtil.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            if (params.getSpanSize() == spanCount) {
                return;
            }
            int column = params.getSpanIndex();
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        outRect.bottom = space;
    }
}
