package com.weldavex.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.shoppingguide.adapter.NineNineGoodsListAdapter;

/**
 * A goods grid's scrolling and its host page's float button: while the list moves the button
 * counts "position / total" goods, at rest it offers the way back to the top (a tap scrolls there);
 * it shows once the list is past its first rows. The float views belong to the host page and are
 * shared by its lists, so they are asked for anew each time, and the list in view takes them over
 * in {@link #showPosition}. When the last item comes into view the next page is asked for.
 */
abstract class GoodsGridScroller extends RecyclerView.OnScrollListener {

    /** The float button shows once the last item in view is this far down. */
    static final int FLOAT_SHOW_POSITION = 6;

    private final RecyclerView recycler;
    private final GridLayoutManager layoutManager;
    private final NineNineGoodsListAdapter adapter;

    GoodsGridScroller(RecyclerView recycler, final GridLayoutManager layoutManager, final NineNineGoodsListAdapter adapter) {
        this.recycler = recycler;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        // The banner and the empty row take the whole width; goods take one column each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == NineNineGoodsListAdapter.TYPE_GOODS ? 1 : layoutManager.getSpanCount();
            }
        });
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(this);
    }

    abstract RelativeLayout floatButton();

    abstract LinearLayout countLayout();

    abstract LinearLayout toTopLayout();

    abstract TextView currentText();

    abstract TextView totalText();

    /** The last item is in view: load the next page if there is one. */
    abstract void onEndReached();

    /** Takes the float views over for this list and shows its position (the last item in view). */
    void showPosition(int position) {
        if (floatButton() == null) {
            return;
        }
        floatButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                floatButton().setVisibility(View.GONE);
            }
        });
        showCount(false);
        updateCount(position);
    }

    private void updateCount(int position) {
        int current = Math.max(0, Math.min(position + 1 - adapter.getHeaderCount(), adapter.getGoodsCount()));
        currentText().setText(String.valueOf(current));
        totalText().setText(String.valueOf(adapter.getGoodsCount()));
        floatButton().setVisibility(position >= FLOAT_SHOW_POSITION ? View.VISIBLE : View.GONE);
    }

    private void showCount(boolean moving) {
        countLayout().setVisibility(moving ? View.VISIBLE : View.GONE);
        toTopLayout().setVisibility(moving ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (floatButton() != null) {
            showCount(newState != RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A layout pass reports (0, 0); only a real scroll of this list counts.
        if (dx == 0 && dy == 0) {
            return;
        }
        int last = layoutManager.findLastVisibleItemPosition();
        if (floatButton() != null) {
            updateCount(last);
        }
        if (last >= adapter.getItemCount() - 1) {
            onEndReached();
        }
    }
}
