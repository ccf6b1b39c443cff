package com.weldavex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every fragment: inflates the layout through {@link #inflateLayout}, makes the presenter
 * through {@link #initPresenter} before that, sets the views up through {@link #initView} once the
 * view exists, and turns the visibility hints (a pager's, or a hosting page's while it is in front)
 * into {@link #onVisible} / {@link #onInvisible}.
 * Loading is lazy: {@link #onVisible} runs {@link #lazyLoad}, and a fragment sets {@link #isPrepared}
 * at the end of its initView right before it calls its load gate itself.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Context context;
    protected View rootView;
    /** Shown to the user (the visibility hint). */
    protected boolean isVisible;
    /** The fragment's views are set up (set by the fragment at the end of initView). */
    protected boolean isPrepared;
    /** The page has been shown with its view ready, i.e. its first lazy load has run. */
    protected boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment outside a pager keeps the default hint (true) and counts as shown.
        isVisible = getUserVisibleHint();
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        markLoaded();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
            markLoaded();
        } else {
            boolean wasVisible = isVisible;
            isVisible = false;
            if (wasVisible) {
                onInvisible();
            }
        }
    }

    private void markLoaded() {
        if (isVisible && isPrepared) {
            isLoaded = true;
        }
    }

    /** Inflates the fragment's layout into {@link #rootView}. */
    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Sets the views up once they are bound. */
    protected void initView() {
    }

    /** Makes the presenter; runs before the view is made. */
    protected void initPresenter() {
    }

    /** Loads the page's data when it is shown and prepared. */
    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
