/*
 * Holds the related words of the search screen as one text row each. setData replaces the whole
 * list and then asks the list view to redraw, and getView fills each row from that same list.
 */
package com.weldavex.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app418677.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's related words, one text row each.
 */
public class SearchRelativeWordAdapter extends BaseAdapter {

    private final Context context;
    /**
     * This is the adapter's own list, so changes to the caller's list show only after the next
     * setData call.
     */
    private final List<String> words = new ArrayList<>();

    public SearchRelativeWordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        words.clear();
        // A null argument leaves the list empty.
        if (data != null) {
            words.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public String getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever setData reorders the words.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the root of item_search_relative_word to be a TextView, whether the row
        // is reused or newly inflated.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_search_relative_word, parent, false));
        row.setText(words.get(position));
        return row;
    }
}
