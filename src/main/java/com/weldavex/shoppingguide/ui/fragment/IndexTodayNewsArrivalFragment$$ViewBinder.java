/*
 * Binds the six view fields of IndexTodayNewsArrivalFragment by finding each layout id in source
 * through the ButterKnife finder and casting it to the field's type. unbind sets the same six
 * fields back to null.
 */
package com.weldavex.shoppingguide.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;

public class IndexTodayNewsArrivalFragment$$ViewBinder<T extends com.weldavex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list comes from swipe_target, the same id the category binder uses. Unlike that
        // binder, there is no order view or loading layout here, so the layout does not need those
        // ids.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'");
        target.recyclerNewsArrival = finder.castView(view, R.id.swipe_target, "field 'recyclerNewsArrival'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, so any field added to bind needs a matching null
        // here.
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
