package com.weldavex.shoppingguide.ui.fragment.base;

/**
 * A page inside a parent fragment's pager: it gets its visibility from the parent's pager adapter.
 */
public abstract class BaseChildFragment extends BaseFragment {

    /** Reloads the page from the start; a parent's refresh calls it. Pages that reload override it. */
    public void initData() {
    }
}
