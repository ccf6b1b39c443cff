/*
 * Builds one equal-width text choice per label, and each label's index is the order value it
 * stands for. A click on a choice other than the current one selects it through setOrder and then
 * tells the listener. setOrder called from code only restyles the choices, so the listener hears
 * only of picks the user makes.
 */
package com.weldavex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort bar above a goods list: default, newest, most sold, cheapest. Its order values are the
 * API's sort values (0..3); a tap on another choice selects it and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    public static final int ORDER_DEFAULT = 0;
    public static final int ORDER_NEWEST = 1;
    public static final int ORDER_SALES = 2;
    public static final int ORDER_PRICE = 3;
    /**
     * Indexed by the order constants, so their values must stay 0..3 in this order.
     */
    private static final String[] LABELS = {"综合", "最新", "销量", "价格"};

    /** Told when the user picks another order. */
    public interface OnOrderChangeListener {
        void onOrderChanged(int order);
    }

    private final List<TextView> choices = new ArrayList<>();
    private OnOrderChangeListener listener;
    private int order = ORDER_DEFAULT;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            TextView choice = new TextView(context);
            choice.setText(LABELS[i]);
            choice.setGravity(Gravity.CENTER);
            final int value = i;
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeat tap on the selected choice does nothing.
                    if (value != order) {
                        setOrder(value);
                        if (listener != null) {
                            listener.onOrderChanged(value);
                        }
                    }
                }
            });
            // Zero width with weight 1 shares the bar equally among the four choices.
            addView(choice, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            choices.add(choice);
        }
        // Starts on the default order without calling the listener, which is not set yet.
        setOrder(ORDER_DEFAULT);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public int getOrder() {
        return order;
    }

    public TextView getChoice(int order) {
        // Throws IndexOutOfBoundsException for an order outside 0..3.
        return choices.get(order);
    }

    /** Selects an order without telling the listener. */
    public void setOrder(int order) {
        // An order outside 0..3 is stored, but it leaves every choice unselected and in the normal
        // colour.
        this.order = order;
        for (int i = 0; i < choices.size(); i++) {
            choices.get(i).setSelected(i == order);
            choices.get(i).setTextColor(i == order ? Color.rgb(0xF5, 0x4A, 0x3C) : Color.rgb(0x33, 0x33, 0x33));
        }
    }
}
