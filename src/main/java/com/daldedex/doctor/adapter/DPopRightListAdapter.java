/*
 * The same single-choice pattern as the left list, but the selected row is marked by primary text
 * colour and a visible iv_Right view instead of a background. A click clears every select flag in
 * the shared list, marks the clicked item, redraws and passes the layout position to the listener,
 * which must be set first.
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

public class DPopRightListAdapter extends BaseQuickAdapter<MedicalEntities.DataBean, BaseViewHolder> {

    Context context;
    List<MedicalEntities.DataBean> items;
    OnRightItemSelectedListener listener;


    public void setOnItemSelectedListener(OnRightItemSelectedListener listener) {
        this.listener = listener;
    }

    public DPopRightListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MedicalEntities.DataBean> data) {
        super(layoutResId, data);
        this.items = data;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MedicalEntities.DataBean item) {
        holder.setText(R.id.tv_LvLeft, item.getName());
        if (item.isSelect()) {
            holder.setTextColor(R.id.tv_LvLeft, context.getResources().getColor(R.color.colorPrimary));
            holder.setVisible(R.id.iv_Right, true);
        } else {
            holder.setTextColor(R.id.tv_LvLeft, Color.BLACK);
            holder.setVisible(R.id.iv_Right, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
                item.setSelect(true);
                notifyDataSetChanged();
                listener.onItemSelected(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Changes only the data flags; a redraw is needed before the rows show it.
     */
    public void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(false);
        }
    }

    public interface OnRightItemSelectedListener {
        void onItemSelected(int position);
    }
}
