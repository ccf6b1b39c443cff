package com.weldavex.shoppingguide.ui.fragment.iview;

import android.widget.TextView;

import com.weldavex.shoppingguide.model.RushBuyRoundBean;

/**
 * One round's page of the timed-rush tab: its round and the list's views. The extra texts are the
 * float count's current and total; null where a page has none.
 */
public interface IndexDdqListView extends BannerGoodsListView {

    RushBuyRoundBean getRushBuyRound();

    TextView getExtraFirstTextView();

    TextView getExtraSecondTextView();
}
