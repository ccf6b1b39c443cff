/*
 * Binds the fragment's annotated view fields by looking up each resource ID in the source and
 * casting the found view to the field's type, and clears those same fields on unbind. bind and
 * unbind must cover the same fields, so a field added to one needs a matching line in the other.
 */
package com.weldavex.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;

public class IndexTodayNewsFragment$$ViewBinder<T extends IndexTodayNewsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description text if the ID is missing from the source.
   * Each missing view stops binding right there, so fields later in the list stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by ID, then castView to the field's declared type.
    // The quoted description only feeds the error message.
    view = finder.findRequiredView(source, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
    target.imageTitleTodayLogo = finder.castView(view, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
    view = finder.findRequiredView(source, R.id.linear_title_search_rec, "field 'linearTitleSearchRec'");
    target.linearTitleSearchRec = finder.castView(view, R.id.linear_title_search_rec, "field 'linearTitleSearchRec'");
    view = finder.findRequiredView(source, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
    target.linearIndexTitleLogo = finder.castView(view, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
    view = finder.findRequiredView(source, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
    target.tvTitleTodayHotSearchDesc = finder.castView(view, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
    view = finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    target.linearTodayDeploy = finder.castView(view, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
    target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    // The ID and field names differ here. The description uses the field name, so an error points
    // at dragFloatViewBase and not at the layout ID.
    view = finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    target.dragFloatViewBase = finder.castView(view, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    view = finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
    target.linearFloatClose = finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
    view = finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
    target.imageFloatContent = finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
    // viewCutLineIndicator is declared as a plain View, so the found view is assigned directly
    // with no cast.
    view = finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
    target.viewCutLineIndicator = view;
    // The description keeps the field's underscore name exactly as declared.
    view = finder.findRequiredView(source, R.id.web_wg_index_effects, "field 'web_wg_index_effects'");
    target.web_wg_index_effects = finder.castView(view, R.id.web_wg_index_effects, "field 'web_wg_index_effects'");
    view = finder.findRequiredView(source, R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'");
    target.relative_web_effects_bac = finder.castView(view, R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'");
  }

  /**
   * Nulls exactly the fields set in bind. The static views assigned in inflateLayout are
   * untouched and stay referenced.
   */
  @Override public void unbind(final T target) {
    // Clearing follows the order used in bind. If a field is removed from bind but kept here, it
    // is just set to null. If one is added to bind but not here, its view stays referenced after
    // unbind.
    target.imageTitleTodayLogo = null;
    target.linearTitleSearchRec = null;
    target.linearIndexTitleLogo = null;
    target.tvTitleTodayHotSearchDesc = null;
    target.linearTodayDeploy = null;
    target.linearTab = null;
    target.tab = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.dragFloatViewBase = null;
    target.linearFloatClose = null;
    target.imageFloatContent = null;
    target.viewCutLineIndicator = null;
    target.web_wg_index_effects = null;
    target.relative_web_effects_bac = null;
  }
}
