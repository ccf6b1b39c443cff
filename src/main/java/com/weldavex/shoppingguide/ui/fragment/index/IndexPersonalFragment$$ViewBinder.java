/*
 * Binds the views of the personal page to the fields of an IndexPersonalFragment and clears them
 * again. bind looks up each view by its resource id in the source, casts it to the field's
 * declared type and stores it in the field; unbind sets the same twenty-five fields to null. The
 * ids here must match the @Bind annotations on the fragment and the ids in its layout, because any
 * id missing from the source makes the whole bind fail. bind must run before any code reads the
 * fields, and after unbind every one of them is null.
 */
package com.weldavex.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;

/**
 * Generic over T so the binder also serves subclasses of the fragment. It writes the fields
 * directly, which works because they are package-private on the fragment and this class sits in
 * the same package.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object ButterKnife.bind was given, which in the shown code is the fragment's
     * root view, and finder knows how to search it. Every step is a required lookup.
     * findRequiredView throws when the id is not found, using the quoted description to name the
     * field in the message, and castView throws when the view is not of the target type. The
     * assignments run in order, so a failure leaves the earlier fields set and the later ones
     * untouched.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The view is cast to PullToZoomScrollViewEx rather than a platform type, so the layout
        // must declare that widget or a subclass of it at this id.
        target.zoomScrollViewPersonal = (PullToZoomScrollViewEx) finder.castView((View) finder.findRequiredView(source,
                R.id.zoom_scroll_view_personal, "field 'zoomScrollViewPersonal'"),
                R.id.zoom_scroll_view_personal, "field 'zoomScrollViewPersonal'");

        target.imagePersonalTopLogo = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'"),
                R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");

        target.linearToMyOrder = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_to_myorder, "field 'linearToMyOrder'"),
                R.id.linear_to_myorder, "field 'linearToMyOrder'");

        target.linearToMycar = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_to_mycar, "field 'linearToMycar'"),
                R.id.linear_to_mycar, "field 'linearToMycar'");

        target.linearToLogistics = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_to_logistics, "field 'linearToLogistics'"),
                R.id.linear_to_logistics, "field 'linearToLogistics'");

        target.linearToAfterSale = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_to_after_sale, "field 'linearToAfterSale'"),
                R.id.linear_to_after_sale, "field 'linearToAfterSale'");

        target.linearPersonalFoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_foot, "field 'linearPersonalFoot'"),
                R.id.linear_personal_foot, "field 'linearPersonalFoot'");

        target.linearPersonalSuggestion = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"),
                R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");

        target.linearPersonalService = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_service, "field 'linearPersonalService'"),
                R.id.linear_personal_service, "field 'linearPersonalService'");

        target.linearPersonalAboutUs = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"),
                R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");

        target.linearPersonalClearCache = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'"),
                R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");

        target.tvPersonalCacheSize = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'"),
                R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");

        target.linearPersonalShare = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_share, "field 'linearPersonalShare'"),
                R.id.linear_personal_share, "field 'linearPersonalShare'");

        // The Old and Pro groups that follow have the same shape. Each has a clickable row, a
        // version-name container, and three TextViews for the remind text, the version name and
        // the notification.
        target.linearPersonalUpdateOld = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"),
                R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");

        target.linearVersionNameOld = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_version_name_old, "field 'linearVersionNameOld'"),
                R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"),
                R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");

        target.tvPersonalVersionNameOld = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"),
                R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"),
                R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.linearPersonalUpdatePro = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"),
                R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");

        target.linearVersionNamePro = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_version_name_pro, "field 'linearVersionNamePro'"),
                R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"),
                R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");

        target.tvPersonalVersionNamePro = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"),
                R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"),
                R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");

        // This field is filled from id linear_download_status, the same id named in its @Bind
        // annotation on the fragment. A change to that id must be made here, in the annotation and
        // in the layout together.
        target.linearDownloadStatusPro = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_download_status, "field 'linearDownloadStatusPro'"),
                R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        // The field keeps its underscore name, and the description string quotes it exactly so
        // that a failed lookup names the real field.
        target.tv_personal_app_update_download_status = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"),
                R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
    }

    /**
     * Releases the view references so the fragment does not keep the destroyed view tree alive.
     * The fragment reaches this through ButterKnife.unbind in onDestroyView, and from then until
     * the next bind every getter on the fragment that returns one of these fields yields null.
     */
    @Override
    public void unbind(T target) {

        // The list mirrors bind field for field. A field added to bind but not here would keep
        // pointing at its old view after unbind.
        target.zoomScrollViewPersonal = null;
        target.imagePersonalTopLogo = null;
        target.linearToMyOrder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.tvPersonalCacheSize = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
    }

}
