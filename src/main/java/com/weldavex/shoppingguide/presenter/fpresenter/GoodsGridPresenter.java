package com.weldavex.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.weldavex.shoppingguide.adapter.NineNineGoodsListAdapter;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.response.ResponseGoodsList;
import com.weldavex.shoppingguide.ui.fragment.contract.GoodsGridView;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A goods grid filled from the API page by page (the next page when the last item comes into
 * view), and its host page's float button: while the list moves the button counts "position /
 * total" goods, at rest it offers the way back to the top (a tap scrolls there); it shows once the
 * list is past its first rows. The float views belong to the host page and are shared by its
 * lists, so they are asked for anew each time, and the list in view takes them over in
 * {@link #setPosition}.
 */
abstract class GoodsGridPresenter<V extends GoodsGridView> extends RecyclerView.OnScrollListener {

    public static final int LOAD_REFRESH = 70001;
    public static final int LOAD_FIRST = 70002;
    public static final int LOAD_MORE = 70003;
    /** The float button shows once the last item in view is this far down. */
    private static final int FLOAT_SHOW_POSITION = 6;
    private static final int PAGE_SIZE = 20;

    final V view;
    NineNineGoodsListAdapter adapter;
    private RecyclerView recycler;
    private GridLayoutManager layoutManager;
    private int currentPosition = 1;
    private int page = 1;
    private boolean hasMore;
    private Subscription goodsRequest;

    GoodsGridPresenter(V view) {
        this.view = view;
    }

    /** The float button's frame. */
    abstract RelativeLayout floatButton();

    /** The float button's to-top part. */
    abstract LinearLayout toTopLayout();

    abstract SwipeToLoadLayout swipeLayout();

    abstract LinearLayout errorLayout();

    /** The signed params of a page of the list's goods. */
    abstract Map<String, String> pageParams(int pageNo);

    /** The error view's reload button was tapped. */
    abstract void reload();

    /** An answer came; a list with a loading view hides it. */
    void hideLoading() {
    }

    /** The first page has no goods. */
    void onEmpty() {
    }

    /** Sets the list's current position (its last visible item) and shows it on the float count. */
    void setPosition(int position) {
        currentPosition = position;
        if (adapter != null) {
            showPosition(position);
        }
    }

    /** Sets the list up: adapter, scrolling, float button and reload button. */
    void prepareList() {
        adapter = new NineNineGoodsListAdapter(view.getHostActivity());
        recycler = view.getRecyclerView();
        layoutManager = view.getLayoutManager();
        // The banner and the empty row take the whole width; goods take one column each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == NineNineGoodsListAdapter.TYPE_GOODS ? 1 : layoutManager.getSpanCount();
            }
        });
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(this);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        showPosition(currentPosition);
    }

    /** Asks for a page of goods; type (a LOAD_ code) is told in the log. */
    void request(final int pageNo, final int type) {
        if (goodsRequest != null) {
            goodsRequest.unsubscribe();
        }
        goodsRequest = ApiRequests.api().getGoodsList(pageParams(pageNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        goodsRequest = null;
                        if (response.getStatus() == 0) {
                            showGoods(pageNo, response.getData());
                        } else {
                            showError(pageNo, type + " " + response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        goodsRequest = null;
                        showError(pageNo, type + " " + throwable);
                    }
                });
    }

    private void showGoods(int pageNo, List<GoodsNormalBean> goods) {
        hideLoading();
        errorLayout().setVisibility(View.GONE);
        swipeLayout().setRefreshing(false);
        page = pageNo;
        hasMore = goods != null && goods.size() >= PAGE_SIZE;
        if (pageNo == 1) {
            adapter.setGoods(goods);
            if (adapter.getGoodsCount() == 0) {
                onEmpty();
            }
        } else {
            adapter.addGoods(goods);
        }
    }

    private void showError(int pageNo, String message) {
        Logger.debug(getClass().getSimpleName() + "_error-->" + message);
        hideLoading();
        swipeLayout().setRefreshing(false);
        // A further page that fails is asked for again at the next scroll to the end.
        if (pageNo == 1) {
            errorLayout().setVisibility(View.VISIBLE);
        }
    }

    /** Takes the float views over for this list and shows its position (the last item in view). */
    private void showPosition(int position) {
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
        view.getCurrentNumText().setText(String.valueOf(current));
        view.getTotalNumText().setText(String.valueOf(adapter.getGoodsCount()));
        floatButton().setVisibility(position >= FLOAT_SHOW_POSITION ? View.VISIBLE : View.GONE);
    }

    private void showCount(boolean moving) {
        view.getFloatNumLayout().setVisibility(moving ? View.VISIBLE : View.GONE);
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
        // The last item is in view: load the next page if there is one.
        if (last >= adapter.getItemCount() - 1 && hasMore && goodsRequest == null) {
            request(page + 1, LOAD_MORE);
        }
    }
}
