/*
 * Shows the personal page of the index screen and forwards its taps and visibility changes to a
 * PersonalPresenter. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView. initView sizes the zoom header and registers this fragment as the click listener
 * for twelve rows. It then marks the fragment prepared and calls lazyLoad, which asks the
 * presenter for data only when the page is both visible and prepared. The presenter reaches the
 * widgets through the IndexPersonalView getters, and onClick turns each row id into one presenter
 * call.
 */
package com.weldavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.fragment.contract.IndexPersonalView;
import com.weldavex.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.weldavex.shoppingguide.util.common.DensityUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 我的Fragment
 */

public class IndexPersonalFragment extends BaseFragment implements
        IndexPersonalView, View.OnClickListener {

    /**
     * Returns true for every key code except back. The event argument is not consulted, so the
     * result depends on keyCode alone.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Each id here must equal the one the generated ViewBinder reads for the same field, because
     * that binder's own ids do the lookup at run time.
     */
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    /**
     * Set only in initPresenter. Every presenter call below uses it without a null check, so
     * initPresenter must run before any of them.
     */
    private PersonalPresenter presenter;

    /**
     * Stores tag in the arguments under the key "tag", so the value stays with the fragment when
     * the system recreates it.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVisible() {
        // Reports the page start to both statistics services and then notifies the presenter.
        // getActivity() must be non-null here because the context is taken from it.
        super.onVisible();
        // The page name here must equal the one in onInvisible so the start and end reports pair up.
        StatService.onPageStart(getActivity().getApplicationContext(), "我的页面");
        StatAgent.onPageStart(IndexPersonalFragment.this.getClass().getSimpleName() + "_" + "我的页面");
        presenter.onPageVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end is reported only when isLoaded is set, so no end is sent while isLoaded is
        // false.
        if (isLoaded) {
            StatService.onPageEnd(getActivity().getApplicationContext(), "我的页面");
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Calls presenter.initData only when isVisible and isPrepared are both true. initView
        // calls this right after it sets isPrepared, so if the page is not yet visible at that
        // moment, nothing loads from that call.
        if (isVisible && isPrepared) {
            presenter.initData();
            isVisible = true;
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the view to container itself.
        // The result goes into the inherited rootView field rather than being returned.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    protected void initView() {
        // Changes the logo's own params object in place and then passes that same object to the
        // zoom view as its header size. Both end up with full width and a height of 150 dp
        // converted to pixels for this screen. This needs the logo to be bound already and inside
        // its layout.
        ViewGroup.LayoutParams params = imagePersonalTopLogo
                .getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px(getActivity(), 150.0);
        zoomScrollViewPersonal.setHeaderLayoutParams(params);
        // Every row routes through onClick, which switches on the view id. A row registered here
        // without a matching case there falls to the default branch and does nothing.
        linearToMyOrder.setOnClickListener(IndexPersonalFragment.this);
        linearToMycar.setOnClickListener(IndexPersonalFragment.this);
        linearToLogistics.setOnClickListener(IndexPersonalFragment.this);
        linearToAfterSale.setOnClickListener(IndexPersonalFragment.this);
        linearPersonalFoot.setOnClickListener(IndexPersonalFragment.this);
        linearPersonalSuggestion.setOnClickListener(IndexPersonalFragment.this);
        linearPersonalService.setOnClickListener(IndexPersonalFragment.this);
        linearPersonalAboutUs.setOnClickListener(IndexPersonalFragment.this);
        linearPersonalClearCache.setOnClickListener(IndexPersonalFragment.this);
        linearPersonalShare.setOnClickListener(IndexPersonalFragment.this);
        linearPersonalUpdateOld.setOnClickListener(IndexPersonalFragment.this);
        linearPersonalUpdatePro.setOnClickListener(IndexPersonalFragment.this);
        // The flag must be set before lazyLoad, or its guard rejects the call even when the page
        // is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the IndexPersonalView, so the presenter reads and updates the
        // widgets through the getters below.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view that super returns, so the fields are set only after
        // super.onCreateView has finished.
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        // After unbind every bound field is null, so the getters return null until the view is
        // created again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Each getter hands the presenter a bound widget. They return null before binding and after
     * onDestroyView.
     */
    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public LinearLayout getProVersionLayout() {
        return linearVersionNamePro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public TextView getProNotificationView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getProVersionRemindView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getProVersionNameView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getOldNotificationView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getOldVersionNameView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getOldVersionRemindView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one presenter call. The four trade rows pass a code to toTradePage:
        // linear_to_myorder sends 30002 and linear_to_mycar sends 30001. Four personal rows pass a
        // code to toPersonalPage. Clear cache, share and the two update rows each call their own
        // method.
        switch (v.getId()) {
            case R.id.linear_to_myorder:

                presenter.toTradePage(30002);

                break;
            case R.id.linear_to_mycar:
                presenter.toTradePage(30001);
                break;
            case R.id.linear_to_logistics:

                presenter.toTradePage(30003);

                break;
            case R.id.linear_to_after_sale:
                presenter.toTradePage(30004);
                break;
            case R.id.linear_personal_foot:
                presenter.toPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.toPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.toPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.updateOldVersion();
                break;
            case R.id.linear_personal_update_pro:
                presenter.updateProVersion();
                break;
            case R.id.linear_personal_about_us:
                presenter.toPersonalPage(20008);
                break;
            default:
                break;
        }
    }
}
