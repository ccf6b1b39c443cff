/*
 * Copies the eight views RushBuyGoodsListFragment declares with @Bind from a source into its
 * fields, and clears them again. It matches the nine-nine binder, except that relativeEmptyBase
 * under R.id.relative_empty_base takes the place of the order view. bind fetches each id with
 * finder.findRequiredView, which throws an exception naming the quoted field if the id is missing.
 * castView then casts the view to the field's type.
 */
package com.weldavex.shoppingguide.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;

public class RushBuyGoodsListFragment$$ViewBinder<T extends com.weldavex.shoppingguide.ui.fragment.RushBuyGoodsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is found and cast before the next lookup, so a missing or mistyped view stops
    // binding at that field and leaves the rest unset.
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = (com.weldavex.shoppingguide.ui.widget.BetterRecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = (android.widget.ImageView) finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = (android.widget.TextView) finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = (android.widget.Button) finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = (android.widget.LinearLayout) finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = (android.widget.LinearLayout) finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    // The empty-state container is bound last; getEmptyBaseLayout later hands it to the presenter.
    view = finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'");
    target.relativeEmptyBase = (android.widget.RelativeLayout) finder.castView(view, R.id.relative_empty_base, "field 'relativeEmptyBase'");
  }

  /**
   * Nulls exactly the fields bind set, so the fragment keeps no view references after its view is
   * gone.
   */
  @Override
  public void unbind(T target) {
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.linearLoading = null;
    target.relativeEmptyBase = null;
  }
}
