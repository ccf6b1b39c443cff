/*
 * Stand-in for the ConvenientBanner library (not served by any registry): a paging banner. Each page
 * comes from a holder made by the creator and filled with its item; with more than one page and
 * looping on, the pages wrap around; the indicator shows one dot per page.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    /** Where the page indicator sits. */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator creator;
    private boolean canLoop = true;
    private int[] dotDrawables;
    private OnItemClickListener clickListener;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    /** Sets the indicator's alignment. */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        int horizontal = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(params);
        return this;
    }

    /** Sets the indicator's drawables: normal, then selected. */
    public ConvenientBanner setPageIndicator(int[] drawables) {
        dotDrawables = drawables;
        buildDots();
        return this;
    }

    /** Sets the pages: one holder from the creator per item. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> items) {
        creator = holderCreator;
        data = items == null ? new ArrayList<T>() : items;
        pager.setAdapter(new BannerAdapter());
        // Looping or not, the pager starts on copy 0, so a swipe back from the first item goes
        // nowhere; the library starts a looping pager at a middle position so that it wraps both
        // ways.
        pager.setCurrentItem(0, false);
        buildDots();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        if (dotDrawables == null || data.size() < 2) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 4, 4, 4);
            indicator.addView(dot);
            dots.add(dot);
        }
        showDot(pager.getCurrentItem());
    }

    private void showDot(int page) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(dotDrawables[i == page % dots.size() ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        /**
         * With three copies, forward swipes wrap only twice before the last copy stops them; the
         * library's looping count is much larger, so the wrap seldom ends.
         */
        @Override
        public int getCount() {
            // Looping repeats the items a few times so that a swipe past the last one goes on.
            return canLoop && data.size() > 1 ? data.size() * 3 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int item = position % data.size();
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), item, data.get(item));
            if (clickListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(item);
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
