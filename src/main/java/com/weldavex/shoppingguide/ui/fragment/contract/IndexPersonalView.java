package com.weldavex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The personal tab: the header logo, the cache row, the share row, the old and pro version rows
 * (version name, remind text, notification badge) and the download status row.
 */
public interface IndexPersonalView {

    Activity getHostActivity();

    ImageView getTopLogoView();

    TextView getCacheSizeView();

    LinearLayout getProVersionLayout();

    LinearLayout getDownloadStatusLayout();

    TextView getDownloadStatusView();

    TextView getProNotificationView();

    TextView getProVersionRemindView();

    TextView getProVersionNameView();

    TextView getOldNotificationView();

    TextView getOldVersionNameView();

    TextView getOldVersionRemindView();

    LinearLayout getShareLayout();

    LinearLayout getUpdateOldLayout();

    LinearLayout getUpdateProLayout();
}
