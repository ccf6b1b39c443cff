/*
 * Shows today's picks in a grid: loadData fetches the goods and, only after they arrive, the
 * banners, and each answer is dropped once the list view is destroyed. initList must run before
 * loadData, because the callbacks use the adapter it creates. Its scroll listener switches the
 * float button between the count part while moving and the to-top part at rest, and passes the
 * last visible position to setScrollPosition. setScrollPosition writes the count as current over
 * total and shows the button from position 6 on.
 */
package com.weldavex.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.NewsArrivalListAdapter;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.TodayBannersBean;
import com.weldavex.shoppingguide.presenter.apresenter.YesterdayLoadPresenter;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.weldavex.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The Today picks list: today's picks from the API in a two-column grid under the page's banners,
 * yesterday's picks through the footer, and the Today tab's float button (count while scrolling,
 * to-top when resting).
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    /** The float button shows once the item in view is this far down the list. */
    private static final int FLOAT_SHOW_POSITION = 6;

    /**
     * Supplies the widgets and the host activity; its getters are read at each use.
     */
    private final NewsArrivalView view;
    private NewsArrivalListAdapter adapter;
    /**
     * The last position passed to setScrollPosition, set back to 0 when the to-top part is tapped.
     */
    private int scrollPosition;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new NewsArrivalListAdapter(view.getHostActivity());
        final GridLayoutManager layoutManager = view.getLayoutManager();
        // Rows the adapter marks as full span take every column and goods take one; with a span
        // count of 2, two goods share a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter's field when it runs, so it sees the adapter
                // created just above.
                return adapter.isFullSpan(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        RecyclerView recycler = view.getRecyclerNewsArrival();
        recycler.setAdapter(adapter);
        YesterdayLoadPresenter.attach(view.getHostActivity(), adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // At rest the to-top part shows; in any other state, dragging or settling, the
                // count part shows.
                boolean resting = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getTopLinearLayout().setVisibility(resting ? View.GONE : View.VISIBLE);
                view.getTopBottomLayout().setVisibility(resting ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls this with (0, 0) after a layout, so the count is
                // refreshed after a layout pass and not only after a scroll.
                setScrollPosition(layoutManager.findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void loadData() {
        ApiRequests.goods(view.getHostActivity(), "today/goods")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GoodsNormalBean>>() {
                    @Override
                    public void call(List<GoodsNormalBean> goods) {
                        // The page may have been destroyed while the request ran; then the answer
                        // is dropped and the view is not touched.
                        if (isViewGone()) {
                            return;
                        }
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        // Goods are set before the banners are asked for, so a failed banner
                        // request still leaves the goods on screen.
                        adapter.setGoods(goods);
                        // Banners are requested only after the goods succeed; a goods failure
                        // means no banner request.
                        loadBanners();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("NewsArrivalPresenterImpl_loadData-->" + throwable);
                        if (!isViewGone()) {
                            // Shown only while the page still exists; otherwise the failure is
                            // just logged.
                            showError();
                        }
                    }
                });
    }

    /** The header pictures and new-arrival banners; without them the list shows just the goods. */
    private void loadBanners() {
        ApiRequests.api().getTodayBanners(ApiRequests.params(view.getHostActivity(), "today/banner"))
                .map(ApiRequests.<TodayBannersBean>data())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TodayBannersBean>() {
                    @Override
                    public void call(TodayBannersBean banners) {
                        if (!isViewGone()) {
                            // A banner failure only logs, and the list keeps showing the goods
                            // without banners.
                            adapter.setBanners(banners.getHeader(), banners.getBanners());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("NewsArrivalPresenterImpl_loadBanners-->" + throwable);
                    }
                });
    }

    /** The page's view was destroyed (the pager let it go) while a request ran. */
    private boolean isViewGone() {
        // Relies on the view returning null for the recycler once the page's views are gone.
        return view.getRecyclerNewsArrival() == null;
    }

    private void showError() {
        // The refresh indicator is stopped first, so a failed pull-to-refresh does not keep
        // spinning behind the error view.
        view.getSwipeToLoadLayout().setRefreshing(false);
        final LinearLayout errorView = view.getErrorReloadLayout();
        errorView.setVisibility(View.VISIBLE);
        // The listener is replaced on each failure, and a tap hides the view before loading again.
        errorView.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                loadData();
            }
        });
    }

    /**
     * The float button shows the goods in view over the goods in the list, once the list is
     * scrolled far enough; its to-top part scrolls this list back and hides the button.
     */
    @Override
    public void setScrollPosition(int position) {
        // Kept for the visibility check below and reset by the to-top tap.
        scrollPosition = position;
        RelativeLayout floatBtn = view.getTopRelativeLayout();
        int total = adapter == null ? 0 : adapter.getGoodsCount();
        // The list position is turned into a goods count by removing the header rows and clamping
        // to [0, total]; with 2 headers, position 9 gives 8, or 5 when total is 5, and a header at
        // position 0 gives 0.
        int current = adapter == null ? 0 : Math.max(0, Math.min(total, position - adapter.getHeaderCount() + 1));
        view.getTopTitleView().setText(String.valueOf(current));
        view.getTopSubtitleView().setText("/" + total);
        // Tested against the raw list position, headers included, not against the goods count
        // shown.
        floatBtn.setVisibility(scrollPosition >= FLOAT_SHOW_POSITION ? View.VISIBLE : View.GONE);
        // The listener is set anew on every scroll event, replacing the previous one.
        view.getTopBottomLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerNewsArrival().scrollToPosition(0);
                // Reset so the stored position matches the scrolled-back list before the next
                // scroll event updates it.
                scrollPosition = 0;
                view.getTopRelativeLayout().setVisibility(View.GONE);
            }
        });
    }
}
