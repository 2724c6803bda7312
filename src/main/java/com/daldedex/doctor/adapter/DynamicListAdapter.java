/*
 * Lists categories as draggable, swipeable rows, each with a delete button. A tap on delete
 * removes the row from the adapter and the item from dataList, then reports the item to the
 * listener set through setOnItemDeleteListener. A swipe goes through the same path.
 */
package com.daldedex.doctor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.DynamicTitleEntities;

import java.util.List;

public class DynamicListAdapter extends BaseItemDraggableAdapter<DynamicTitleEntities.DataBean, BaseViewHolder> {
    private OnItemDeleteListener deleteListener;
    List<DynamicTitleEntities.DataBean> dataList;

    public DynamicListAdapter(@LayoutRes int layoutResId, @Nullable List<DynamicTitleEntities.DataBean> data) {
        super(layoutResId, data);
        // dataList holds the very list passed in.
        dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicTitleEntities.DataBean item) {
        holder.setText(R.id.tv_Title, item.getSCateName());
        TextView textView = holder.getView(R.id.tv_delete);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout position is read at click time rather than bind time, so it still
                // points at this row after earlier rows have been removed or moved.
                remove(holder.getLayoutPosition());
                dataList.remove(item);
                deleteListener.onItemDelete(item);
            }
        });
    }

    /** A row swiped away is dropped like a tap on its delete button. */
    @Override
    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        holder.itemView.findViewById(R.id.tv_delete).performClick();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener){
        deleteListener = onItemDeleteListener;
    }

    public interface OnItemDeleteListener{
        void onItemDelete(DynamicTitleEntities.DataBean dataBean);
    }
}
