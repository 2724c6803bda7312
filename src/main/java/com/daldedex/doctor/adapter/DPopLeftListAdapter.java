/*
 * Single-choice list whose rows are drawn from each item's select flag: the selected row gets a
 * white background and primary-coloured text, the others the department background and black text.
 * A click clears the flag on every item of the shared list, sets it on the clicked item, redraws
 * all rows and reports the row position to the listener. setOnItemSelectedListener must be called
 * before any click, since the listener is called without a null check.
 */
package com.daldedex.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.MedicalEntities;

import java.util.List;

public class DPopLeftListAdapter extends BaseQuickAdapter<MedicalEntities.DataBean, BaseViewHolder> {

    Context context;
    /**
     * The same list as the adapter data, so clearSelection resets the very flags the rows are
     * drawn from.
     */
    List<MedicalEntities.DataBean> items;
    DPopLeftListAdapter.OnLeftItemSelectedListener listener;


    public void setOnItemSelectedListener(DPopLeftListAdapter.OnLeftItemSelectedListener listener) {
        this.listener = listener;
    }

    public DPopLeftListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MedicalEntities.DataBean> data) {
        super(layoutResId, data);
        this.items = data;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MedicalEntities.DataBean item) {
        holder.setText(R.id.tv_LvLeft, item.getName());
        if (item.isSelect()) {
            holder.setBackgroundColor(R.id.bg_layout, Color.WHITE);
            holder.setTextColor(R.id.tv_LvLeft, context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.setBackgroundColor(R.id.bg_layout, context.getResources().getColor(R.color.bg_departments));
            holder.setTextColor(R.id.tv_LvLeft, Color.BLACK);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
                item.setSelect(true);
                notifyDataSetChanged();
                listener.onLeftItemSelected(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Clears the flags without redrawing; the click handler follows it with notifyDataSetChanged.
     */
    public void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(false);
        }
    }

    public interface OnLeftItemSelectedListener {
        void onLeftItemSelected(int position);
    }
}
