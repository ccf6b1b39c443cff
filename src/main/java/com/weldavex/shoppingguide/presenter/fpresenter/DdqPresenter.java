/*
 * Builds the timed-rush tab from the rounds answer. loadData shows the loading view, requests the
 * rounds and, on a good answer, passes them to showRounds. showRounds builds one strip tab per
 * round, hands rounds and tabs to IndexDdqFragment, and moves its pager to the round under way. A
 * status other than 0, null data or a thrown error leads to showError, unless the tab's views are
 * already gone.
 */
package com.weldavex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.weldavex.shoppingguide.model.RushBuyRoundBean;
import com.weldavex.shoppingguide.model.response.BaseResponse;
import com.weldavex.shoppingguide.presenter.fpresenter.contract.DdqPresenterContract;
import com.weldavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.weldavex.shoppingguide.ui.fragment.view.DdqView;
import com.weldavex.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.weldavex.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The timed-rush tab: loads the rounds (r=ddq/rounds) into the tab's pager, one round page each,
 * and its strip, one tab each (the round's time over its state, value = the round), then selects
 * the round under way. A failure shows the tab's error view, whose button loads again.
 */
public class DdqPresenter implements DdqPresenterContract {

    private final DdqView view;

    public DdqPresenter(DdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // The listener is set again on every load, and each set replaces the one before.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Only the raw response is taken here, without ApiRequests.data, so the status check
        // happens in the handler below.
        ApiRequests.api()
                .getRushBuyRounds(ApiRequests.params(view.getHostActivity(), "ddq/rounds"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(BaseResponse<List<RushBuyRoundBean>> response) {
                        // The tab's view may be gone by the time the answer comes.
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        // A status other than 0 or missing data counts as a failure, just like a
                        // thrown error.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError();
                            return;
                        }
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("DdqPresenter_loadData---->" + throwable);
                        // The error view is shown only while the tab's loading view still exists.
                        if (view.getLoadingLayout() != null) {
                            showError();
                        }
                    }
                });
    }

    @Override
    public void onPageSelected(int position, String value) {
        // Selecting a page only logs the position and the round's value.
        Logger.debug("DdqPresenter_onPageSelected---->" + position + " round " + value);
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        List<TabIndicator> indicators = new ArrayList<>();
        // The index stays 0 when no round is rushing, so the first round is selected. For an empty
        // list the strip is empty and item 0 is asked for.
        int rushing = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            TabIndicator indicator = new TabIndicator();
            indicator.setTitle(round.getRound_show());
            indicator.setSubTitle(round.getStatus_text());
            indicator.setValue(round.getRound());
            indicators.add(indicator);
            // If several rounds are rushing, the last one wins. For statuses done, rushing,
            // coming, the index ends at 1.
            if (round.getStatus() == RushBuyRoundBean.STATUS_RUSHING) {
                rushing = i;
            }
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        // The pages are replaced before the pager is moved, so the index refers to the new rounds.
        IndexDdqFragment.updateRounds(rounds, indicators);
        IndexDdqFragment.getViewPager().setCurrentItem(rushing, false);
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
