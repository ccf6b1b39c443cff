/*
 * Drives the search screen. It fills three tag groups: hot words and categories from the API, and
 * search history from the device. While the keyword is typed it suggests related words, and it
 * turns a picked word into a search and a picked category into that category's goods. initData
 * starts the loads. initEvents creates the related-word adapter and adds the text watcher that
 * uses it. The hotWords, categories and history lists are replaced whole on each load, and the tag
 * listeners index them by position at tap time.
 */
package com.weldavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.adapter.SearchRelativeWordAdapter;
import com.weldavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.weldavex.shoppingguide.model.db.Today_Classify;
import com.weldavex.shoppingguide.model.response.BaseResponse;
import com.weldavex.shoppingguide.network.ApiService;
import com.weldavex.shoppingguide.network.ApiServiceFactory;
import com.weldavex.shoppingguide.network.RequestParamUtil;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.SearchFragmentPresenter;
import com.weldavex.shoppingguide.ui.activity.NineNieActivity;
import com.weldavex.shoppingguide.ui.fragment.contract.SearchFragmentView;
import com.weldavex.shoppingguide.util.log.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search screen: hot words and categories from the API, the history from the device, related
 * words while typing. Picking a word searches it; picking a category opens its goods.
 */
public class SearchFragmentPresenterImpl implements SearchFragmentPresenter {

    private static final String HOST = "http://mapi.guide.example/";

    private final SearchFragmentView view;
    /**
     * Start empty and are replaced, not changed in place, by each load, so the tag listeners
     * always index the list last given to their adapter.
     */
    private List<Goods_Search_Hot_New> hotWords = new ArrayList<>();
    private List<Today_Classify> categories = new ArrayList<>();
    private List<Goods_Search_Hot_New> history = new ArrayList<>();
    private SearchRelativeWordAdapter relativeWordAdapter;

    public SearchFragmentPresenterImpl(SearchFragmentView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        loadHotWords();
        loadCategories();
        // History is read from the device at once, while the two API loads answer later and in
        // either order.
        showHistory();
    }

    @Override
    public void initEvents() {
        relativeWordAdapter = new SearchRelativeWordAdapter(view.getHostActivity());
        view.getRelativeWordList().setAdapter(relativeWordAdapter);
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The related list's item at the tapped position is what gets searched, not the
                // typed text.
                view.performSearch(relativeWordAdapter.getItem(position));
            }
        });
        view.getKeywordEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke can send a related-words request; stale
                // answers are dropped in showRelatedWords.
                showRelatedWords(view.getKeyword());
            }
        });
        view.getKeywordEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // get their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    view.performSearch(view.getKeyword());
                    return true;
                }
                return false;
            }
        });
        View.OnClickListener searchKeyword = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.performSearch(view.getKeyword());
            }
        };
        // The search icon and the back text both search the typed keyword.
        view.getSearchIconLayout().setOnClickListener(searchKeyword);
        view.getSearchTvBackLayout().setOnClickListener(searchKeyword);
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored history is read back after clearing, so the group hides itself once
                // it is empty.
                Goods_Search_Hot_New.clearHistory(view.getHostActivity());
                showHistory();
            }
        });
        view.getHotTagLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // Position indexes hotWords as it stands at tap time, which is the list showWords
                // gave to this tag layout's adapter.
                view.performSearch(hotWords.get(position).getName());
                return true;
            }
        });
        view.getHistoryTagLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                view.performSearch(history.get(position).getName());
                return true;
            }
        });
        view.getCategoryTagLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // The category id is passed on as text.
                NineNieActivity.startCategory(view.getHostActivity(), String.valueOf(categories.get(position).getCid()));
                return true;
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        Activity activity = view.getHostActivity();
        // Saved before the search page opens, so the word is in the history when the screen is
        // refreshed.
        Goods_Search_Hot_New.saveHistory(activity, word);
        NineNieActivity.startSearch(activity, word.getName());
    }

    @Override
    public void refresh() {
        // With no related-word layout there is nothing to reset, so the history is not read again
        // either.
        if (view.getRelativeWordLayout() == null) {
            return;
        }
        // Hides the suggestions and rereads the history, which search may have added to.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        showHistory();
    }

    private void loadHotWords() {
        api().getSearchHotWords(params("search/hot"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        // A non-zero status or null data gives an empty list, which hides the hot
                        // group; a failed request below ends the same way.
                        hotWords = response.getStatus() == 0 && response.getData() != null
                                ? response.getData() : new ArrayList<Goods_Search_Hot_New>();
                        showWords(view.getHotListLayout(), view.getHotTagLayout(), hotWords);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("SearchFragmentPresenterImpl_loadHotWords---->" + throwable);
                        hotWords = new ArrayList<>();
                        showWords(view.getHotListLayout(), view.getHotTagLayout(), hotWords);
                    }
                });
    }

    private void loadCategories() {
        api().getSearchCategories(params("search/category"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        // Same rule as the hot words: no usable data gives an empty list and a
                        // hidden group.
                        categories = response.getStatus() == 0 && response.getData() != null
                                ? response.getData() : new ArrayList<Today_Classify>();
                        showCategories();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("SearchFragmentPresenterImpl_loadCategories---->" + throwable);
                        categories = new ArrayList<>();
                        showCategories();
                    }
                });
    }

    private void showCategories() {
        // The list field has already been replaced even when there is no tag layout to draw into.
        if (view.getCategoryTagLayout() == null) {
            return;
        }
        view.getCategoryTagLayout().setAdapter(new TagAdapter<Today_Classify>(categories) {
            @Override
            public View getView(FlowLayout parent, int position, Today_Classify category) {
                return tagView(parent, category.getName());
            }
        });
        // Only a non-empty category list shows its group.
        view.getCategoryListLayout().setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showHistory() {
        // The list from findHistory becomes the one the history tag listener indexes.
        history = Goods_Search_Hot_New.findHistory(view.getHostActivity());
        showWords(view.getHistoryListLayout(), view.getHistoryTagLayout(), history);
    }

    /** Fills a group's tags with the words; a group without words is hidden. */
    private void showWords(LinearLayout group, TagFlowLayout tags, List<Goods_Search_Hot_New> words) {
        // A null tag layout draws nothing and leaves the group's visibility as it was.
        if (tags == null) {
            return;
        }
        tags.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New word) {
                return tagView(parent, word.getName());
            }
        });
        group.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private View tagView(FlowLayout parent, String text) {
        // Each tag is its own view inflated from item_search_tag; attach is false because the tag
        // adapter adds it to the layout.
        TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
        tag.setText(text);
        return tag;
    }

    /** Shows the "search for" row and the words related to the typed text; no text hides them. */
    private void showRelatedWords(final String keyword) {
        // Empty text clears the suggestions and hides their row without sending a request.
        if (keyword.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            relativeWordAdapter.setData(null);
            return;
        }
        // The typed text shows at once in the search-for row, before any related words arrive.
        view.getSearchKeywordView().setText(keyword);
        view.getRelativeWordLayout().setVisibility(View.VISIBLE);
        api().getSearchRelatedWords(params("search/related", "keyword", keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<String>>>() {
                    @Override
                    public void call(BaseResponse<List<String>> response) {
                        // An answer for text typed over since is dropped.
                        if (keyword.equals(view.getKeyword())) {
                            // A non-zero status clears the list with null data instead of keeping
                            // older suggestions.
                            relativeWordAdapter.setData(response.getStatus() == 0 ? response.getData() : null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("SearchFragmentPresenterImpl_showRelatedWords---->" + throwable);
                        // A failure clears the suggestions only while its keyword is still the
                        // typed one.
                        if (keyword.equals(view.getKeyword())) {
                            relativeWordAdapter.setData(null);
                        }
                    }
                });
    }

    private ApiService api() {
        // Each request asks the factory for a service on HOST.
        return ApiServiceFactory.create(HOST);
    }

    /** The signed parameters of a route, with key/value pairs after it. */
    private Map<String, String> params(String route, String... pairs) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encodeParam(route));
        // Pairs are read two at a time as key then value, so an odd last element has no value and
        // is skipped. Example: ("keyword", "abc") adds keyword, while ("keyword") alone adds
        // nothing.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // Only values go through encodeParam; keys are used as given.
            params.put(pairs[i], RequestParamUtil.encodeParam(pairs[i + 1]));
        }
        // The route and all pairs are in the map before signParams sees it, with the host activity
        // passed alongside.
        return RequestParamUtil.signParams(params, view.getHostActivity());
    }
}
