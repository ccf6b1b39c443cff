/*
 * Copies the eight views NineNineListFragment declares with @Bind from a source into its fields,
 * and clears them again. bind looks up each id with finder.findRequiredView, which in ButterKnife
 * throws an exception naming the quoted field when the id is absent. castView then casts the found
 * view to the field's type. unbind sets the same eight fields back to null.
 */
package com.weldavex.shoppingguide.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;

public class NineNineListFragment$$ViewBinder<T extends com.weldavex.shoppingguide.ui.fragment.NineNineListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for every lookup, and each id is found and cast before the
   * next. The first missing or wrongly typed view therefore stops binding and leaves all later
   * fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list field is bound to the id swipe_target rather than to an id named after the field,
    // so the layout must give the recycler view that id.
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
    view = finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'");
    target.orderView = (com.weldavex.shoppingguide.ui.widget.GoodsListOrderByView) finder.castView(view, R.id.order_view_nine_nine_list, "field 'orderView'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = (android.widget.LinearLayout) finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the fragment holds no view
   * references once its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.orderView = null;
    target.linearLoading = null;
  }
}
