/*
 * Drives the home tab. It inflates the layout, keeps the category pop-up, floating button and page
 * views in static fields, and hands loading work to an IndexTodayNewsPresenter. inflateLayout
 * fills the static views, onCreateView binds the instance fields through ButterKnife, and initView
 * wires listeners and starts the presenter loads. initPresenter must have set the static presenter
 * before initView or any static refresh call. The pop-up is opened and closed through
 * setPopVisible, with popStatus recording its state, and both back-key handling and push
 * navigation close it that way. onDestroyView unbinds the instance fields and clears the push flag
 * but leaves the static views in place.
 */
package com.weldavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.common.prefs.PushCidPrefs;
import com.weldavex.shoppingguide.model.db.Today_Classify;
import com.weldavex.shoppingguide.presenter.fpresenter.IndexTodayNewsPresenter;
import com.weldavex.shoppingguide.ui.activity.IndexActivity;
import com.weldavex.shoppingguide.ui.fragment.views.IndexTodayNewsView;
import com.weldavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.weldavex.shoppingguide.ui.widget.DragFloatView;
import com.weldavex.shoppingguide.ui.widget.HackyViewPager;
import com.weldavex.shoppingguide.ui.widget.MyGridView;
import com.weldavex.shoppingguide.ui.widget.XWebView;
import com.weldavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.weldavex.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab fragment: a category ViewPager, a pop-up category grid, a floating button and a
 * floating ad. Many views sit in static fields so the static methods below can reach them. Those
 * fields hold the views from the most recent inflateLayout.
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexTodayNewsView {

  /**
   * Set in inflateLayout. showPushedPage and selectPage use it to switch pages, and getViewPager
   * exposes it to the presenter side.
   */
  public static HackyViewPager viewPager;
  @Bind(R.id.linear_index_title_logo)
  LinearLayout linearIndexTitleLogo;
  @Bind(R.id.tv_title_today_hot_search_desc)
  TextView tvTitleTodayHotSearchDesc;
  @Bind(R.id.linear_today_deploy)
  LinearLayout linearTodayDeploy;
  @Bind(R.id.linear_tab)
  LinearLayout linearTab;
  /**
   * Static, so ButterKnife cannot bind it; inflateLayout looks it up by hand instead. The same
   * holds for the other static views.
   */
  private static ImageView imgTodayDeploy;
  @Bind(R.id.image_title_today_logo)
  ImageView imageTitleTodayLogo;
  private static LinearLayout layoutTodayPop;
  @Bind(R.id.linear_title_search_rec)
  LinearLayout linearTitleSearchRec;
  private static LinearLayout linearTitleTodayNew;
  private static LinearLayout linearFloatBtnNum;  // 浮动按钮计数选项
  private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal; // 浮动按钮计数 当前 总数
  private static LinearLayout linearFloatBtnToTop; // 浮动按钮 点击回顶部
  private static RelativeLayout relativeFloatBtn; // 浮动按钮

  private static MyGridView gridTodayDeployPop;
  private static TextView tvTodayChoseType;
  private static View viewPopClose;
  private static View viewCutLine;
  /**
   * Set to true only when showPushedPage finds the pop layout created and a push page pending.
   * Cleared again in onDestroyView().
   */
  public static boolean pushDisplayed = false;
  /**
   * Pop-up state: 0 means closed and 1 means open. setPopVisible sets it, and initView resets it
   * to 0 for each new view because the static keeps its old value across views.
   */
  private static int popStatus;
  /**
   * animRotate must already hold an animation before setPopVisible runs, because both branches
   * call reset() on it first. The deploy click handler loads it just before toggling.
   */
  private static Animation animRotate, animPop, animLayoutDismiss;
  @Bind(R.id.tab)
  FrameLayout tab;
  /**
   * Filled in initView from the inflated custom tab layout, so it is null before initView runs.
   */
  private CustomTabLayout customTabLayout;
  /**
   * Static and replaced in initPresenter. The static refresh methods need initPresenter to have
   * run first.
   */
  private static IndexTodayNewsPresenter presenter;
  /**
   * The attached activity, static so the static methods below can reach it; set in onAttach.
   */
  private static Activity baseActivity;

  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;

  /**
   * 底部滑出浮动广告控件
   */
  @Bind(R.id.drag_float_view_index_ad)
  DragFloatView dragFloatViewBase;
  @Bind(R.id.linear_float_close)
  LinearLayout linearFloatClose;
  @Bind(R.id.image_float_index_ad)
  ImageView imageFloatContent;

  /**
   * Fragment显隐状态监听器
   */
  private VisibilityListener visibilityListener;

  /**
   * 商品分类viewpager item 切割线
   */
  @Bind(R.id.view_cut_line_indicator)
  View viewCutLineIndicator;
  /**
   * 萤光效果
   */
  @Bind(R.id.web_wg_index_effects)
  XWebView web_wg_index_effects;
  @Bind(R.id.relative_web_effects_bac)
  RelativeLayout relative_web_effects_bac;

  /**
   * These static getters return views from the latest inflateLayout, or null if no layout has been
   * inflated yet.
   */
  public static View getViewCutLine() {
    return viewCutLine;
  }

  public static RelativeLayout getRelativeFloatBtn() {
    return relativeFloatBtn;
  }

  public static LinearLayout getLinearFloatBtnNum() {
    return linearFloatBtnNum;
  }

  public static TextView getTvFloatBtnNumCurrent() {
    return tvFloatBtnNumCurrent;
  }

  public static TextView getTvFloatBtnNumTotal() {
    return tvFloatBtnNumTotal;
  }

  public static LinearLayout getLinearFloatBtnToTop() {
    return linearFloatBtnToTop;
  }

  public static void refreshToday() {
    presenter.loadTodayGoods();
  }

  /**
   * Every call here goes through the static presenter, so initPresenter must already have run.
   */
  public static void refreshAll() {
    presenter.loadTitleInfo();
    presenter.loadTodayGoods();
    presenter.loadTodayGoods();
    presenter.loadClassify();
  }

  /**
   * 显示推送来的页面
   */
  public static void showPushedPage() {
    // Stays false while layoutTodayPop is still null, i.e. before inflateLayout runs, even if a
    // push page is pending.
    pushDisplayed = (layoutTodayPop != null && IndexActivity.hasPushPage);
    if (pushDisplayed) {
      setPopVisible(false); // 隐藏Pop
      List<Today_Classify> todayClassifyList = new ArrayList<>();
      // The list that is actually read is the presenter's static category list.
      todayClassifyList = IndexTodayNewsPresenter.todayClassifyList;
      Logger.debug("push-todayClassifyList-->" + todayClassifyList.size());
      int currentPage = 0;
      if (todayClassifyList != null && todayClassifyList.size() > 0) {
        // The pushed category ID read from prefs is compared as a string against each category's
        // getCid() turned into a string.
        String currentCid = PushCidPrefs.getPushCid(baseActivity.getApplicationContext());
        for (int i = 0; i < todayClassifyList.size(); i++) {
          String cid = todayClassifyList.get(i).getCid() + "";
          if (cid.equals(currentCid)) {
            // Page 0 sits before the category pages, so category index i maps to page i + 1. For
            // example, a match at index 2 opens page 3. With no match the page stays 0. The loop
            // does not break, so with duplicate IDs the last match wins.
            currentPage = i + 1;
          }
        }
      }
      Logger.debug("push-currentPage-->" + currentPage);
      // The flag is cleared before switching pages, so a repeated call does nothing until a new
      // push sets it again.
      IndexActivity.hasPushPage = false;
      viewPager.setCurrentItem(currentPage, true);
    }
  }

  /**
   * 选择页面后的跳转处理
   */
  private void selectPage(final int currentItem) {
    // Unlike push navigation, the grid position is used directly as the page index.
    setPopVisible(false); // 隐藏Pop
    viewPager.setCurrentItem(currentItem, true);
  }

  /**
   * 处理返回键
   */
  public static boolean handleBackKey(int keyCode, KeyEvent event) {
    // Back returns true when it closes an open pop-up and false when the pop-up is not shown,
    // leaving the key to the caller. Any other key code also returns true. layoutTodayPop must be
    // non-null, so inflateLayout must have run.
    boolean keyHandled = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (layoutTodayPop.isShown()) {
        setPopVisible(false);
      } else {
        keyHandled = false;
      }
    }
    return keyHandled;
  }

  private void initPopGrid() {
    // The presenter fills the grid before the click listener is attached. The listener is set
    // again on each opening.
    presenter.setPopGridData();
    gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        selectPage(position);
        // Choosing a category hides the floating button along with the pop-up.
        relativeFloatBtn.setVisibility(View.GONE);
      }
    });
  }

  private void onSearchClicked() {
    // The stat event is sent first, then the pop-up closes before the presenter navigates to
    // search.
    StatAgent.onEvent(baseActivity, "linear_click_index_to_search", "index_to_search");
    setPopVisible(false);
    presenter.toSearch();
  }

  /**
   * Create a new instance of IndexTodayNewsFragment, providing "tag" as an argument.
   */
  public static IndexTodayNewsFragment newInstance(String tag) {
    // The tag is stored in the arguments under the key "tag".
    IndexTodayNewsFragment f = new IndexTodayNewsFragment();
    Bundle args = new Bundle();
    args.putString("tag", tag);
    f.setArguments(args);
    return f;
  }

  /**
   * Opening always runs the rotate and show animations and hides the floating button. Closing acts
   * only when the pop-up is shown, so repeated close calls do nothing.
   */
  private static void setPopVisible(boolean show) {
    if (show) {
      // 显示分类Pop，按钮向上旋转180度
      animRotate.reset();
      animRotate = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_rorate_deploy_0_180);
      imgTodayDeploy.startAnimation(animRotate);

      // 展示Pop
      layoutTodayPop.setVisibility(View.VISIBLE);
      animPop = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_pop_rdgp_show);
      layoutTodayPop.startAnimation(animPop);
      tvTodayChoseType.setVisibility(View.VISIBLE);
      popStatus = 1;
      //隐藏浮动按钮
      relativeFloatBtn.setVisibility(View.GONE);
    } else {
      if (layoutTodayPop.isShown()) {
        // 隐藏分类Pop，按钮向下旋转180度
        animRotate.reset();
        animRotate = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_rorate_deploy_180_360);
        imgTodayDeploy.startAnimation(animRotate);
        animPop = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_pop_rdgp_dismiss);
        layoutTodayPop.startAnimation(animPop);
        animLayoutDismiss = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_pop_layout_dismiss);
        // The layout stays VISIBLE while the dismiss animation plays. onAnimationEnd sets it to
        // GONE only once the animation finishes.
        animPop.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            tvTodayChoseType.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            viewPopClose.setClickable(true);
            layoutTodayPop.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        });
        // popStatus goes to 0 right away, before the dismiss animation ends, so a quick second tap
        // opens the pop-up again.
        popStatus = 0;
      }
    }
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // The listener hears about every visibility change, but the stat page end is recorded only
    // after initView has set isPrepared.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(false);
    }
    if (isPrepared) {
      StatAgent.onPageEnd();
      Logger.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }
  }

  @Override
  protected void lazyLoad() {
  }

  /**
   * initView needs the static views from inflateLayout, the bound fields and the presenter. The
   * custom tab is inflated without attaching and then added to the tab frame.
   */
  @Override
  protected void initView() {
    // 加入分类自定义滑动标签
    tab.addView(LayoutInflater.from(getActivity()).inflate(
        R.layout.layout_indicator_custom_tab_new, tab, false));
    customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
    // 分类滑动标签样式设置
    customTabLayout.setTabTextSize(13, 13); // 分别设置normal和select的字体大小

    // Loading starts here, once the listeners' target views exist. loadFloatAd fills the floating
    // ad views reached through the getters.
    presenter.loadTitleInfo();
    presenter.loadTodayGoods();
    presenter.loadClassify();
    // 浮动广告功能
    presenter.loadFloatAd();
    linearTitleSearchRec.setOnClickListener(this);
    popStatus = 0;

    viewPopClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        setPopVisible(false);
      }
    });
    // 点击Pop空白处关闭
    layoutTodayPop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        setPopVisible(false);
      }
    });
    linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // 分类按钮旋转
        animRotate = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_rorate_deploy_0_180);
        imgTodayDeploy.setAnimation(animRotate);

        // popStatus decides the toggle: 0 fills the grid and opens, 1 closes and clears the
        // pager's focusable flag.
        if (popStatus == 0) {
          //设置页面选择Pop数据
          initPopGrid();
          // 展示Pop
          setPopVisible(true);
        } else if (popStatus == 1) {
          // 隐藏Pop
          setPopVisible(false);
          viewPager.setFocusable(false);
        }

      }
    });
    // 背景透明
    web_wg_index_effects.setBackgroundColor(0);
    web_wg_index_effects.setWebChromeClient(new IndexTodayNewsWebChromeClient(this));
    // isPrepared is set last, so onInvisible records no page end until setup is complete.
    isPrepared = true;
  }

  @Override
  public void initPresenter() {
    // Each call replaces the static presenter, which the static refresh methods and the pop-up
    // grid then use.
    presenter = new IndexTodayNewsPresenter(this);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binding runs on the root view the base class returns, which fills the @Bind fields.
    ButterKnife.bind(this, rootView);
    Logger.debug("IndexTodayNewsFragment_onCreateView---->");
    return rootView;
  }

  @Override
  public LinearLayout getLinearIndexTitleLogo() {
    return linearIndexTitleLogo;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The base class's activity is copied into the static so static methods such as setPopVisible
    // and showPushedPage can load animations and read prefs.
    baseActivity = activity;
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // The page name is the class's simple name plus a fixed suffix, and onInvisible ends the same
    // page.
    StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
    Logger.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(true);
    }
  }

  @Override
  public TextView getTvTitleTodayHotSearchDesc() {
    return tvTitleTodayHotSearchDesc;
  }

  @Override
  protected void inflateLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // Each inflation replaces every static view, so the statics always point at the most recent
    // layout.
    rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
    viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

    layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
    imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
    gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
    tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
    viewPopClose = rootView.findViewById(R.id.view_pop_close);

    tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
    tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
    linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
    linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);

    relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

    linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
    viewCutLine = rootView.findViewById(R.id.view_cut_line);
  }

  @Override
  public ImageView getImageTitleTodayLogo() {
    return imageTitleTodayLogo;
  }

  @Override
  public Activity getAttachedActivity() {
    return baseActivity;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind nulls only the @Bind fields. The static views and the presenter remain set.
    ButterKnife.unbind(this);
    PushCidPrefs.setPushCid(baseActivity.getApplicationContext(), "-1"); // 重置推送页面的分类id
    // With pushDisplayed false and the stored category reset, a later view starts with no push
    // shown.
    pushDisplayed = false;
    Logger.debug("IndexTodayNewsFragment_onDestroyView---->");
  }

  @Override
  public BaseFragment getBaseFragment() {
    return this;
  }

  @Override
  public MyGridView getGridTodayDeployPop() {
    return gridTodayDeployPop;
  }

  @Override
  public LinearLayout getLinearFloatClose() {
    return linearFloatClose;
  }

  @Override
  public ImageView getImageFloatContent() {
    return imageFloatContent;
  }

  @Override
  public View getViewCutLineIndicator() {
    return viewCutLineIndicator;
  }

  @Override
  public void onClick(View v) {
    // The search row is the only view that uses this fragment as its click listener. Every other
    // view gets its own anonymous listener.
    switch (v.getId()) {
      case R.id.linear_title_search_rec:
        onSearchClicked();
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.debug("IndexTodayNewsFragment_onResume---->");
  }

  @Override
  public HackyViewPager getViewPager() {
    return viewPager;
  }

  @Override
  public CustomTabLayout getCustomTabLayout() {
    return customTabLayout;
  }

  @Override
  public LinearLayout getLinearErrorReload() {
    return linearErrorReload;
  }

  @Override
  public DragFloatView getDragFloatView() {
    return dragFloatViewBase;
  }

  /**
   * Fragment显隐监听接口
   */
  public interface VisibilityListener {

    /**
     * Called with true from onVisible and false from onInvisible, but only when a listener has
     * been set.
     */
    void onVisibilityChanged(boolean isVisible);
  }
}
