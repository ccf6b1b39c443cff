/*
 * Loads the Today tab's title bar, categories and floating ad from the API; each request runs on
 * the io scheduler and its answer is handled on the main thread. loadClassify stores the
 * categories in the shared static list and rebuilds the pager and tab strip from it.
 * setPopGridData reuses the page titles that setupPager built, so it shows nothing until a
 * category answer has arrived. loadTodayGoods only fills the shared static goods list and never
 * touches the view. A failed title or category request shows the error view, whose button repeats
 * both requests.
 */
package com.weldavex.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.weldavex.shoppingguide.model.GoodsNormalBean;
import com.weldavex.shoppingguide.model.TodayFloatAdBean;
import com.weldavex.shoppingguide.model.TodayTitleBean;
import com.weldavex.shoppingguide.model.db.Today_Classify;
import com.weldavex.shoppingguide.model.response.BaseResponse;
import com.weldavex.shoppingguide.ui.activity.SearchActivity;
import com.weldavex.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.weldavex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.weldavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.weldavex.shoppingguide.ui.fragment.views.IndexTodayNewsView;
import com.weldavex.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.weldavex.shoppingguide.util.log.Logger;
import com.weldavex.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fills the Today tab: title bar, categories as pager pages behind the tab strip (page 0 the picks
 * list, then one page per category), the category pop, the floating ad and the search entry.
 */
public class IndexTodayNewsPresenter {

    /** The categories of the latest loadClassify; category i is page i + 1. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /** Today's goods of the latest loadTodayGoods. */
    public static List<GoodsNormalBean> todayGoodsList = new ArrayList<>();

    /**
     * Supplies the activity and every widget; its getters are called at each use rather than
     * cached here.
     */
    private final IndexTodayNewsView view;
    /**
     * Created by the first setupPager and kept, so a reload hands new pages to the adapter the
     * ViewPager already holds.
     */
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Titles in page order: index 0 is the picks title, index i is the name of category i - 1. The
     * pager, the tab strip and the pop grid all take their titles from here.
     */
    private final List<String> pageTitles = new ArrayList<>();

    public IndexTodayNewsPresenter(IndexTodayNewsView view) {
        this.view = view;
    }

    /**
     * Request parameters for the given API route, built by ApiRequests.params with the attached
     * activity.
     */
    private Map<String, String> params(String route) {
        return ApiRequests.params(view.getAttachedActivity(), route);
    }

    public void loadTitleInfo() {
        // ApiRequests.data() unwraps the response to its title bean before the subscriber sees it.
        ApiRequests.api().getTodayTitleInfo(params("today/title"))
                .map(ApiRequests.<TodayTitleBean>data())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TodayTitleBean>() {
                    @Override
                    public void call(TodayTitleBean title) {
                        ImageLoader.load(view.getAttachedActivity(), title.getLogo(), view.getImageTitleTodayLogo());
                        // The logo container is shown only once a title answer has arrived.
                        view.getLinearIndexTitleLogo().setVisibility(View.VISIBLE);
                        view.getTvTitleTodayHotSearchDesc().setText(title.getHot_search());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("IndexTodayNewsPresenter_loadTitleInfo-->" + throwable);
                        // A failed title request shows the same error view as a failed category
                        // request, and its button asks for both again.
                        showError();
                    }
                });
    }

    /**
     * Today's goods, kept in {@link #todayGoodsList}.
     */
    public void loadTodayGoods() {
        // A failure here only logs; no error view is shown, and todayGoodsList keeps its previous
        // contents.
        ApiRequests.goods(view.getAttachedActivity(), "today/goods")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GoodsNormalBean>>() {
                    @Override
                    public void call(List<GoodsNormalBean> goods) {
                        // The static field is replaced, not filled, so a list read from it earlier
                        // still holds the previous goods.
                        todayGoodsList = goods;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("IndexTodayNewsPresenter_loadTodayGoods-->" + throwable);
                    }
                });
    }

    public void loadClassify() {
        ApiRequests.api().getTodayClassify(params("today/classify"))
                .map(ApiRequests.<List<Today_Classify>>data())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Today_Classify>>() {
                    @Override
                    public void call(List<Today_Classify> classify) {
                        // Stored before setupPager, which loops over todayClassifyList and reads
                        // it by index for the tab values.
                        todayClassifyList = classify;
                        setupPager();
                        // Runs after setupPager, so the new pages and tab strip already exist when
                        // it is called.
                        IndexTodayNewsFragment.showPushedPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("IndexTodayNewsPresenter_loadClassify-->" + throwable);
                        // Both the title and category requests lead to the same error view.
                        showError();
                    }
                });
    }

    /**
     * Page 0 is the picks list, then one category page per category; the tab strip follows the
     * pager. A reload replaces the pages, so page i stays the page of category i.
     */
    private void setupPager() {
        Context context = view.getAttachedActivity();
        // Cleared first so a reload does not append to the previous titles; three categories
        // loaded twice would otherwise leave 8 titles for 4 pages.
        pageTitles.clear();
        List<Fragment> fragments = new ArrayList<>();
        String picksTitle = context.getString(R.string.today_picks_title);
        pageTitles.add(picksTitle);
        // The picks page is always page 0 and is given the host fragment.
        fragments.add(IndexTodayNewsArrivalFragment.newInstance(picksTitle, view.getBaseFragment()));
        for (Today_Classify classify : todayClassifyList) {
            pageTitles.add(classify.getName());
            // One page per category, built from its name and cid, in the order the API returned
            // them.
            fragments.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        // The first call creates the adapter and attaches it to the pager; later calls only swap
        // its data.
        if (pagerAdapter == null) {
            pagerAdapter = new BaseChildFragmentAdapter(view.getBaseFragment().getChildFragmentManager(), context);
            // A copy of pageTitles is passed, so the next clear() in setupPager does not empty the
            // list the adapter was given.
            pagerAdapter.setData(new ArrayList<>(pageTitles), fragments);
            view.getViewPager().setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setData(new ArrayList<>(pageTitles), fragments);
        }
        List<TabIndicator> indicators = new ArrayList<>();
        for (int i = 0; i < pageTitles.size(); i++) {
            TabIndicator indicator = new TabIndicator();
            indicator.setTitle(pageTitles.get(i));
            // The picks tab gets an empty value and tab i gets the cid of category i - 1; with
            // categories of cid 5 and 9 the values are "", "5", "9".
            indicator.setValue(i == 0 ? "" : todayClassifyList.get(i - 1).getCid() + "");
            indicators.add(indicator);
        }
        // Bound after the adapter has its pages, so the tab strip is built against the new page
        // set.
        view.getCustomTabLayout().setViewPager(view.getViewPager(), indicators);
        view.getViewCutLineIndicator().setVisibility(View.VISIBLE);
    }

    /**
     * The category pop's grid: one cell per page, so cell i selects page i.
     */
    public void setPopGridData() {
        // Given a copy of the titles, so a later setupPager clearing pageTitles does not change
        // the grid's list; before the first category answer the grid is empty.
        view.getGridTodayDeployPop().setAdapter(new ArrayAdapter<>(view.getAttachedActivity(),
                R.layout.item_today_pop_grid, R.id.tv_today_pop_grid_name, new ArrayList<>(pageTitles)));
    }

    public void loadFloatAd() {
        // This response is not unwrapped by ApiRequests.data(), so its status and data are checked
        // in the subscriber.
        ApiRequests.api().getTodayFloatAd(params("today/float_ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<TodayFloatAdBean>>() {
                    @Override
                    public void call(BaseResponse<TodayFloatAdBean> response) {
                        TodayFloatAdBean ad = response.getData();
                        // Hidden when the status is non-zero, the data is null, or the image URL
                        // is null or empty.
                        if (response.getStatus() != 0 || ad == null || TextUtils.isEmpty(ad.getImage())) {
                            view.getDragFloatView().setVisibility(View.GONE);
                            return;
                        }
                        ImageLoader.load(view.getAttachedActivity(), ad.getImage(), view.getImageFloatContent());
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                        // The close button only hides the view; a later loadFloatAd with a valid
                        // image shows it again.
                        view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getDragFloatView().setVisibility(View.GONE);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("IndexTodayNewsPresenter_loadFloatAd-->" + throwable);
                    }
                });
    }

    public void toSearch() {
        // Opens the search screen from the attached activity.
        SearchActivity.start(view.getAttachedActivity());
    }

    /**
     * A failed title or category request: the error view, whose button hides it and asks again.
     */
    private void showError() {
        // The button's listener is set anew on each failure, replacing the previous one.
        final LinearLayout errorView = view.getLinearErrorReload();
        errorView.setVisibility(View.VISIBLE);
        errorView.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                // Both requests run again even if only one of them failed.
                loadTitleInfo();
                loadClassify();
            }
        });
    }
}
