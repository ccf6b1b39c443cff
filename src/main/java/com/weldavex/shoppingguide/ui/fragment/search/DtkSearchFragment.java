/*
 * Search screen fragment that hands its bound views to a SearchFragmentPresenter and leaves
 * loading, event wiring, refreshing and searching to it. onCreateView binds the views after
 * super.onCreateView returns the root. initView sets the back button, marks the fragment prepared
 * and calls lazyLoad, which runs presenter.initData and initEvents once, when the fragment is both
 * visible and prepared. onResume asks the presenter to refresh, and performSearch copies a keyword
 * into both keyword views before passing a search record to the presenter. onVisible and
 * onInvisible report the start and end of the page to StatAgent.
 */
package com.weldavex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.SearchFragmentPresenter;
import com.weldavex.shoppingguide.ui.fragment.contract.SearchFragmentView;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.widget.CleanableEditText;
import com.weldavex.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, SearchFragmentView {
    /**
     * Page name passed to StatAgent.onPageStart, which is the simple class name
     * "DtkSearchFragment".
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Null until initPresenter runs, so lazyLoad, onResume and performSearch depend on that call
     * having happened first.
     */
    private SearchFragmentPresenter presenter;
    /**
     * Keeps initData/initEvents to one run per fragment instance, however often lazyLoad is
     * called.
     */
    private boolean dataLoaded = false;
    /**
     * The fields below are filled by ButterKnife in onCreateView and set to null in onDestroyView,
     * so the getters return null outside that window.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * The get methods let the presenter reach these views through the SearchFragmentView interface
     * without knowing the layout.
     */
    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onVisible sends onPageStart without a check. Here onPageEnd also depends on the
        // inherited isLoaded flag.
        if (isLoaded) {
            StatAgent.onPageEnd();
        }
    }

    public static DtkSearchFragment newInstance(String category_tag) {
        // The tag is kept in the arguments Bundle under "category_tag", which Android restores
        // when it re-creates the fragment; a constructor parameter would be lost then.
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the data once, after the view is visible and its listeners are set.
     */
    @Override
    protected void lazyLoad() {
        // Both orders lead here. If the fragment becomes visible first, the call from initView
        // does the load. If initView runs first, the load waits for a later lazyLoad while
        // visible.
        if (isVisible && isPrepared && !dataLoaded) {
            presenter.initData();
            presenter.initEvents();
            // This is set only after both presenter calls return. If either throws, the next
            // lazyLoad tries again.
            dataLoaded = true;
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers a click that arrives after unbind has cleared the field;
                // the activity is finished either way.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.toggleSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Set only after the listener is attached, so lazyLoad can never load data for a fragment
        // whose back button is not yet wired.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new com.weldavex.shoppingguide.presenter.fpresenter.SearchFragmentPresenterImpl(this);
    }

    @Override
    public CleanableEditText getKeywordEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchIconLayout() {
        return linearRightIconSearch;
    }

    /**
     * 获取搜索关键词
     */
    public String getKeyword() {
        // The text is trimmed, so "  shoes " gives "shoes". Once the view is unbound the result is
        // "".
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding needs the root view returned by super; any required id missing from
        // fragment_search_dtk makes this throw.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int index) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public Intent getIntent() {
        return activity.getIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound fields after super has finished tearing down the view, so the getters
        // return null from this point on.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    /**
     * 执行搜索
     *
     * @param keyword 搜索关键词
     */
    public void performSearch(String keyword) {
        // Null or empty input returns before any view or presenter is touched; the equals and
        // length checks both catch only the empty string.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }

        // One record carries the keyword as both name and describe, with act set to 1, and is what
        // presenter.search receives.
        Goods_Search_Hot_New goods = new Goods_Search_Hot_New();
        goods.setAct(1);
        goods.setName(keyword);
        goods.setDescribe(keyword);

        // 改变输入框和关键词文本内容
        edtSearchKeyword.setText("" + keyword);
        tvSearchKeyword.setText("" + keyword);
        // This must follow setText: for "shoe" the cursor moves to index 4, the end, and an index
        // past the current text length would throw.
        edtSearchKeyword.setSelection(keyword.length());
        // 执行搜索
        presenter.search(goods);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so the presenter must already exist when
        // the fragment first resumes.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        // Together with getRelativeWordList, this gives the presenter the container and list used
        // for related search words.
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }
}
