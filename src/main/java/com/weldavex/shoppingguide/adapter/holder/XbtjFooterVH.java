/*
 * Holds the footer row of a RecyclerView list and exposes the yesterday area and its load button.
 * When that button is tapped, it starts loading yesterday's data through YesterdayLoadPresenter.
 * The constructor binds views, stretches the row to full width and looks up both views.
 * bindLoadClick must then be called for the button to respond.
 */
package com.weldavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app418677.R;
import com.weldavex.shoppingguide.presenter.apresenter.YesterdayLoadPresenter;

/**
 * 描述：    xbtj 列表尾部，含加载昨日数据的按钮
 */

public class XbtjFooterVH extends RecyclerView.ViewHolder {

    /**
     * Static, so every footer instance shares these two views and each newly constructed footer
     * overwrites them with its own. They can be read through the class without a holder instance.
     */
    public static LinearLayout yesterdayLayout;//昨日区域
    public static Button loadYesterdayButton;


    private Context context;
    private Activity activity;

    public XbtjFooterVH(View itemView, Activity bind_activity) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        activity = bind_activity;
        context = activity.getApplicationContext();
        //设置Footer宽度占满父布局
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    /**
     * Calling this again only replaces the button's handler, so repeated binds still start one
     * load per tap.
     */
    public void bindLoadClick() {
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YesterdayLoadPresenter.loadYesterdayData();
            }
        });
    }

}
