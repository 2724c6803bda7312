/*
 * Feeds a list with plain strings, building each row in code as a bare TextView rather than
 * inflating a layout. updateList swaps the list and the matches flag together and then calls
 * notifyDataSetChanged so the list redraws. getView reads both values on every bind, so rows bound
 * after an update show the new text and colour.
 */
package com.daldedex.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List of search strings: the search history, or the entries matching the typed text.
 */
public class SearchAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;
    /** True when items are matches of the typed text, false for the history. */
    private boolean matches;

    public SearchAdapter(Context context, ArrayList<String> items, boolean matches) {
        this.context = context;
        this.items = items;
        this.matches = matches;
    }

    public void updateList(ArrayList<String> items, boolean matches) {
        this.items = items;
        this.matches = matches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built or updated with null, and
        // getItem is then never asked for a row.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id points at a different string once updateList replaces
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        // A row is built only when there is no recycled view to reuse; the holder is kept in the
        // view's tag so later binds skip the setup.
        if (convertView == null) {
            TextView text = new TextView(context);
            // 12 dp converted to pixels: at density 2.0 this is 24 px, and the cast drops any
            // fraction, so 1.5 × 12 = 18.0 gives 18.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new TextViewHolder();
            holder.text = text;
            convertView = text;
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        holder.text.setText(getItem(position));
        // History entries are grey, matches black.
        holder.text.setTextColor(matches ? Color.BLACK : Color.GRAY);
        return convertView;
    }
}
